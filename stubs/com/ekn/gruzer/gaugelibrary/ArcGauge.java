/*
 * Stand-in for the gauge library (not served here): a plain view that draws its value as an arc
 * from minValue to maxValue, in the colour of the range the value falls in, with the value in its middle.
 */
package com.ekn.gruzer.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcGauge extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final List<Range> ranges = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private double minValue;
    private double maxValue = 100;
    private double value;

    public ArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addRange(Range range) {
        ranges.add(range);
        invalidate();
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        invalidate();
    }

    /** The colour of the first range that holds the value, grey when none does. */
    int valueColor() {
        for (Range range : ranges) {
            if (value >= range.getFrom() && value <= range.getTo()) {
                return range.getColor();
            }
        }
        return Color.GRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float side = Math.min(getWidth(), getHeight()) - stroke;
        arc.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, paint);

        double share = (value - minValue) / (maxValue - minValue);
        paint.setColor(valueColor());
        canvas.drawArc(arc, START_ANGLE, (float) (SWEEP_ANGLE * Math.max(0, Math.min(1, share))), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(stroke * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
