/*
 * Tests the interval setting of SettingsActivty. The saved interval is shown as text, and the view
 * with LayoutIds.firstResId opens a dialog with the current choice checked. Saving a new choice
 * stores it, updates the text and shows a toast. Because a list of two wallpapers was saved,
 * saving also clears the system wallpaper, and a snackbar asks for the wallpapers to be chosen
 * again.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.wallpaper.LayoutIds;
import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.ShadowSystemWallpaper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemWallpaper.class)
public class SettingsActivtyTest {

    /**
     * Idles the main looper so the pending dialog fragment is added, then takes the newest
     * fragment as the dialog; the cast throws if that fragment is not a DialogFragment.
     */
    private static View shownDialog(SettingsActivty settings) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = settings.getSupportFragmentManager().getFragments();
        return ((DialogFragment) shown.get(shown.size() - 1)).requireView();
    }

    @Test
    public void theIntervalIsShownChangedAndSavedAndSeveralWallpapersMustBeChosenAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two entries in the home list; the files themselves are never created.
        WallpaperUtils.saveWallpaperList(app, List.of("/sdcard/a.png", "/sdcard/b.gif"));
        WallpaperManager wallpaper = WallpaperManager.getInstance(app);
        // A bitmap set here lets the clearing show up as null.
        wallpaper.setBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        SettingsActivty settings = Robolectric.buildActivity(SettingsActivty.class).setup().get();
        TextView every = settings.findViewById(R.id.tvChangeWallpaperEvery);
        // With nothing saved, 30 is shown.
        assertEquals("30 Mints", every.getText().toString());

        settings.findViewById(LayoutIds.firstResId).performClick();
        View dialog = shownDialog(settings);
        assertTrue(((RadioButton) dialog.findViewById(R.id.radio30Mints)).isChecked());
        dialog.findViewById(R.id.radio10Mints).performClick();
        dialog.findViewById(R.id.btSavechangeWallpaperTime).performClick();
        // Runs the work queued by the save before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, WallpaperUtils.getChangeTime(app));
        assertEquals("10 Mints", every.getText().toString());
        assertEquals("Wallpaper will be changed after 10 Mints", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        TextView snackbar = settings.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Please choose wallpapers again ", snackbar.getText().toString());

        // The interval text also opens the dialog, now with the new choice checked.
        every.performClick();
        assertTrue(((RadioButton) shownDialog(settings).findViewById(R.id.radio10Mints)).isChecked());
    }
}
