/*
 * Holds one fixed view resource identifier as an int constant.
 */
package app.viewmodel;

/**
 * Resource identifiers.
 */
public abstract class ViewIds {
    public static final int viewModelLayoutId = 2131231107;

}
