/*
 * Checks that the app starts under its own application class and that MainActivity shows every
 * entry button with text, along with the fragment container. It also pins the numeric value of the
 * tvChangeWallpaper id, which LayoutIds.firstResId must equal, and checks that the settings
 * screen's view under that id has a click listener.
 */
package com.zentaza.animatedgiflivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.wallpaper.LayoutIds;

import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;
import com.zentaza.animatedgiflivewallpapers.activtys.SettingsActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherComesUpWithItsEntries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof application);
        // try-with-resources closes the controller, which destroys the activity after the checks.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            int[] entries = {R.id.mainBtBrowse, R.id.mainBtVideos, R.id.mainBtGifToImages, R.id.mainBtSettings,
                    R.id.mainBtHomeRotation, R.id.mainBtLockRotation, R.id.mainBtFeedback, R.id.mainBtRate};
            for (int id : entries) {
                Button b = a.findViewById(id);
                // isShown needs the button and all its ancestors visible and attached to a window.
                assertTrue(b.isShown() && b.getText().length() > 0);
            }
            assertTrue(a.findViewById(R.id.fragment_container) != null);
        }
    }

    @Test
    public void pinnedIdKeepsItsNumber() {
        // A resource change that shifts this generated id fails here, as does a
        // LayoutIds.firstResId that no longer matches it.
        assertEquals(2131361920, R.id.tvChangeWallpaper);
        assertEquals(LayoutIds.firstResId, R.id.tvChangeWallpaper);
        try (ActivityController<SettingsActivty> c = Robolectric.buildActivity(SettingsActivty.class).setup()) {
            // The lookup goes through the LayoutIds value, so it checks that the number still
            // reaches the settings text view.
            TextView v = c.get().findViewById(LayoutIds.firstResId);
            assertTrue(v.hasOnClickListeners());
        }
    }
}
