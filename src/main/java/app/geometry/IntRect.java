/*
 * Holds a mutable rectangle as four int edges, stored exactly as given with no ordering check
 * between left and right or top and bottom. The no-argument constructor gives an all-zero
 * rectangle, the copy helpers build new instances, and setFrom overwrites this one in place and
 * returns it.
 */
package app.geometry;

public class IntRect {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public IntRect() {
		this(0, 0, 0, 0);
	}

	public IntRect(int left, int top, int right, int bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public IntRect(IntRect template) {
		this(template.left, template.top, template.right, template.bottom);
	}

	public static IntRect of(int left, int top, int right, int bottom) {
		return new IntRect(left, top, right, bottom);
	}

	public static IntRect copyOf(IntRect template) {
		return new IntRect(template);
	}

	@Override
	public IntRect clone() {
		return new IntRect(this.left, this.top, this.right, this.bottom);
	}

	/**
	 * Copies all four edges into this instance rather than allocating a new one, so every other
	 * holder of this reference sees the new values.
	 */
	public IntRect setFrom(IntRect template) {
		this.left = template.left;
		this.top = template.top;
		this.right = template.right;
		this.bottom = template.bottom;
		return this;
	}

	@Override
	public boolean equals(Object otherObject) {
		boolean result = otherObject != null && otherObject instanceof IntRect;
		if (result) {
			if (this == otherObject) {
				result = true;
			} else {
				IntRect rect = (IntRect) otherObject;
				// Equal only when every edge matches, so two empty rectangles at different places,
				// such as (0,0,0,0) and (5,5,5,5), are unequal.
				result = this.left == rect.left && this.top == rect.top &&
						this.right == rect.right && this.bottom == rect.bottom;
			}
		}
		return result;
	}

}
