/*
 * Holds two fixed integer id constants that differ by one.
 */
package app.res;

public final class ResIds {
    public static final int firstId = 2131230852;
    public static final int secondId = 2131230853;
}
