/*
 * Holds one compile-time integer constant, resId, for other classes to read.
 */
package app.resources;

public final class LayoutResource {

    public static final int resId = 2131558569;
}
