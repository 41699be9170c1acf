/*
 * Tints a background colour by elevation when a theme preference is on. The context constructor
 * reads the enabled flag, the primary, overlay and surface colours and the display density.
 * compositeIfEnabled changes only colours that equal the surface colour once made opaque.
 * compositeOverlay blends the primary colour in by an elevation-based fraction, may add the
 * overlay colour at a small fixed alpha, and restores the input's alpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import ui.styles.PreferenceKeys;
import ui.styles.BoolPreferences;
import ui.styles.IntPreferences;

public class ElevationOverlay {
    /**
     * Math.round(5.1) gives 5, out of 255.
     */
    private static final int OVERLAY_ALPHA = (int) Math.round(5.1d);
    private final int overlayColor;
    private final int primaryColor;
    private final float density;
    private final int surfaceColor;
    private final boolean themeEnabled;

    public ElevationOverlay(Context context) {
        this(BoolPreferences.getBool(context, PreferenceKeys.THEME_ENABLED, false),
                IntPreferences.getInt(context, PreferenceKeys.PRIMARY_COLOR, 0),
                IntPreferences.getInt(context, PreferenceKeys.OVERLAY_COLOR, 0),
                IntPreferences.getInt(context, PreferenceKeys.SURFACE_COLOR, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlay(boolean themeEnabled, int primaryColor, int overlayColor, int surfaceColor, float displayDensity) {
        this.themeEnabled = themeEnabled;
        this.primaryColor = primaryColor;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.density = displayDensity;
    }

    public boolean isThemeEnabled() {
        return themeEnabled;
    }

    public int compositeIfEnabled(int backgroundColor, float elevation) {
        if (!this.themeEnabled || !isSurfaceColor(backgroundColor)) {
            return backgroundColor;
        }
        return compositeOverlay(backgroundColor, elevation);
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaFraction = calculateOverlayAlpha(elevation);
        int backgroundAlpha = Color.alpha(backgroundColor);
        int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor = IntPreferences.blendColors(opaqueBackgroundColor, this.primaryColor, overlayAlphaFraction);
        // The overlay step is skipped at zero elevation and when no overlay colour (0) is stored.
        if (overlayAlphaFraction > 0.0f && this.overlayColor != 0) {
            compositeColor = IntPreferences.compositeColors(compositeColor, ColorUtils.setAlphaComponent(this.overlayColor, OVERLAY_ALPHA));
        }
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    public float calculateOverlayAlpha(float elevation) {
        if (this.density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        float elevationDp = elevation / this.density;
        // Elevation arrives in pixels and is converted to dp. For example, 8 px at density 2 gives
        // 4 dp; log1p(4) ≈ 1.609, times 4.5 is about 7.24, plus 2 is 9.24, and dividing by 100
        // gives about 0.092. The 1.0 cap applies only once log1p(dp) reaches about 21.8.
        return Math.min(((float) Math.log1p(elevationDp) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }

    private boolean isSurfaceColor(int color) {
        // The input's alpha is ignored, so a translucent surface colour still matches, while
        // surfaceColor is compared exactly as stored.
        return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
    }
}
