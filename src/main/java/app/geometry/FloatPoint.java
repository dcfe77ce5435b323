/*
 * Holds a mutable pair of float coordinates. The factory and copy helpers each build a new
 * instance, while the setters overwrite fields in place and return this so calls can be chained.
 */
package app.geometry;

public class FloatPoint {
	public float x;
	public float y;

	public FloatPoint(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}

	public static FloatPoint of(float x, float y) {
		return new FloatPoint(x, y);
	}

	public static FloatPoint copyOf(FloatPoint template) {
		return new FloatPoint(template);
	}

	@Override
	public FloatPoint clone() {
		return new FloatPoint(this.x, this.y);
	}

	public FloatPoint setXY(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public FloatPoint setFrom(FloatPoint template) {
		this.x = template.x;
		this.y = template.y;
		return this;
	}

	@Override
	public boolean equals(Object otherObject) {
		boolean result = otherObject != null && otherObject instanceof FloatPoint;
		if (result) {
			if (this == otherObject) {
				result = true;
			} else {
				FloatPoint point = (FloatPoint) otherObject;
				// Compares with primitive ==, so a NaN coordinate never matches a distinct object,
				// while 0.0f and -0.0f count as equal.
				result = this.x == point.x && this.y == point.y;
			}
		}
		return result;
	}

    /**
     * Delegates to the two-float constructor, so a null template throws NullPointerException.
     */
    public FloatPoint(FloatPoint template) {
        this(template.x, template.y);
    }

}
