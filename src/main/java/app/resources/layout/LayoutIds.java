/*
 * Holds one fixed layout resource identifier as an int constant.
 */
package app.resources.layout;

/**
 * Resource identifiers.
 */
public abstract class LayoutIds {
	public static final int sampleLayoutId = 2131231104;

}
