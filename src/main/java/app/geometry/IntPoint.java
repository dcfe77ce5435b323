/*
 * Holds a mutable pair of int coordinates that defaults to the origin. The copy helpers build new
 * instances, while the setters overwrite fields in place and return this so calls can be chained.
 */
package app.geometry;

public class IntPoint {

    public int x;
    public int y;

    public IntPoint() {
        this(0, 0);
    }

    public IntPoint(int x, int y) {
        super();
        this.x = x;
        this.y = y;
    }

    public IntPoint(IntPoint template) {
        this(template.x, template.y);
    }

    public static IntPoint fromFloats(float x, float y) {
        // Narrowing casts truncate toward zero, so 2.7f becomes 2 and -2.7f becomes -2. NaN
        // becomes 0, and values beyond the int range clamp to Integer.MIN_VALUE or
        // Integer.MAX_VALUE.
        return new IntPoint((int) x, (int) y);
    }

    public static IntPoint copyOf(IntPoint template) {
        return new IntPoint(template);
    }

    @Override
    public IntPoint clone() {
        return new IntPoint(this.x, this.y);
    }

    public IntPoint setXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public IntPoint setFrom(IntPoint template) {
        this.x = template.x;
        this.y = template.y;
        return this;
    }

    @Override
    public boolean equals(Object otherObject) {
        // Subclass instances pass the instanceof test, so a subclass object with the same
        // coordinates compares equal.
        boolean result = otherObject != null && otherObject instanceof IntPoint;
        if (result) {
            if (this == otherObject) {
                result = true;
            } else {
                IntPoint point = (IntPoint) otherObject;
                result = this.x == point.x && this.y == point.y;
            }
        }
        return result;
    }

}
