/*
 * Pairs a view with a private copy of a touch point and a pointer id, which defaults to 1. The
 * point is copied on construction, so later changes to the caller's point do not reach it, but
 * getPoint hands out the internal instance itself.
 */
package app.timing;

import android.view.View;

import app.geometry.FloatPoint;
import camera.Releasable;

public class ViewHandle implements Releasable {
    private View view;
    private FloatPoint point;
    private int pointerId;

    public ViewHandle(View view, FloatPoint point) {
        this(view, point, 1);
    }

    public ViewHandle(View view, FloatPoint point, int pointerId) {
        super();
        this.view = view;
        // copyOf reads the argument's fields, so a null point throws NullPointerException.
        this.point = FloatPoint.copyOf(point);
        this.pointerId = pointerId;
    }

    @Override
    public void release() {
        this.view = null;
    }

    public int getPointerId() {
        return pointerId;
    }

    public View getView() {
        return view;
    }

    /**
     * The view argument is not consulted, and the stored point is returned as is.
     */
    public FloatPoint getPoint(View view) {
        return point;
    }

    public void setCoordinates(float x, float y) {
        point.x = x;
        point.y = y;
    }

    @Override
    protected void finalize() throws Throwable {
        view = null;
        point = null;
        super.finalize();
    }

    public void setPointerId(int pointerId) {
        // Zero and negative ids are ignored, and the previous id is kept.
        if (pointerId > 0) {
            this.pointerId = pointerId;
        }
    }
}
