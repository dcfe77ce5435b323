/*
 * Holds a mutable three-component float vector that starts at zero, can be copied, and can be
 * filled with the negation of an array's first three values.
 */
package app.geometry;

public class Vector3
{
	public float x;
	public float y;
	public float z;

	public Vector3() {
		this.x = 0.0f;
		this.y = 0.0f;
		this.z = 0.0f;
	}

	/**
	 * Copies the fields one by one, so a null template throws NullPointerException.
	 */
	public Vector3(Vector3 template){
		this.x = template.x;
		this.y = template.y;
		this.z = template.z;
	}

	@Override
	public Vector3 clone() {
		return new Vector3(this);
	}
	
	/**
	 * Reads only indices 0 to 2, so an array shorter than three throws
	 * ArrayIndexOutOfBoundsException and extra elements are ignored. For example, {1, -2, 0} gives
	 * (-1, 2, -0).
	 */
	public Vector3 setNegated(float[] values) {
		this.x = -values[0];
		this.y = -values[1];
		this.z = -values[2];
		return this;
	}

	@Override
	public boolean equals(Object otherObject) {
		boolean result = otherObject != null && otherObject instanceof Vector3;
		if (result) {
			if (this == otherObject) {
				result = true;
			} else {
				Vector3 point = (Vector3)otherObject;
				result = this.x == point.x && this.y == point.y && this.z == point.z;
			}
		}
		return result;
	}
}
