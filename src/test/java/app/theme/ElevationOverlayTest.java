/*
 * Tests ElevationOverlay.compositeIfEnabled against values written to the default preferences.
 * With the theme off, the colour comes back unchanged. With it on, only the surface colour
 * changes, and only at an elevation above 0. A higher elevation gives a lighter result, and the
 * input's alpha is kept. A green overlay colour then pulls the result toward green.
 */
package app.theme;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.styles.PreferenceKeys;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayTest {
    @Test
    public void offByDefaultThenOverlaysOnlyTheSurface() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        int surface = 0xFF121212;
        // THEME_ENABLED is unset, so even at elevation 24 the surface comes back unchanged.
        assertEquals(surface, new ElevationOverlay(app).compositeIfEnabled(surface, 24f));

        prefs.edit()
                .putBoolean(PreferenceKeys.THEME_ENABLED, true)
                .putInt(PreferenceKeys.PRIMARY_COLOR, Color.WHITE)
                .putInt(PreferenceKeys.SURFACE_COLOR, surface).commit();
        ElevationOverlay on = new ElevationOverlay(app);
        // A colour other than the surface is returned as is.
        assertEquals(0xFF336699, on.compositeIfEnabled(0xFF336699, 24f));
        assertEquals(surface, on.compositeIfEnabled(surface, 0f));
        int low = on.compositeIfEnabled(surface, 2f), high = on.compositeIfEnabled(surface, 24f);
        // The red channel starts at 0x12; elevation 2 raises it, and elevation 24 raises it
        // further.
        assertTrue(0x12 < Color.red(low) && Color.red(low) < Color.red(high));
        int translucent = on.compositeIfEnabled(0x80121212, 24f);
        assertEquals(0x80, Color.alpha(translucent));
        // The half-transparent surface still gets the overlay: it keeps alpha 0x80 and gets the
        // same red as the opaque case.
        assertEquals(Color.red(high), Color.red(translucent));

        prefs.edit().putInt(PreferenceKeys.OVERLAY_COLOR, Color.GREEN).commit();
        int tinted = new ElevationOverlay(app).compositeIfEnabled(surface, 24f);
        // Compared with the white overlay at the same elevation, green comes out higher and red
        // lower.
        assertTrue(Color.green(tinted) > Color.green(high) && Color.red(tinted) < Color.red(high));
    }
}
