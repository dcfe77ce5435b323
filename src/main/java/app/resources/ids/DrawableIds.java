/*
 * Holds three fixed drawable resource identifiers as compile-time int constants.
 */
package app.resources.ids;

/**
 * Resource identifiers.
 */
public abstract class DrawableIds {
	public static final int firstDrawableId = 2131230901;
	public static final int secondDrawableId = 2131231041;
	public static final int thirdDrawableId = 2131231109;

}
