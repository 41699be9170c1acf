package ui.styles;

/**
 * Keys of the theme values in the app's default preferences.
 */
public class PreferenceKeys {
    public static final String THEME_ENABLED = "theme_enabled";
    public static final String PRIMARY_COLOR = "theme_primary_color";
    public static final String OVERLAY_COLOR = "theme_overlay_color";
    public static final String SURFACE_COLOR = "theme_surface_color";
}
