/*
 * Holds two compile-time int constants for other code to reference by name.
 */
package app.wallpaper;

public final class LayoutIds {

    public static final int firstResId = 2131361920;

    public static final int secondResId = 2131362470;
}
