/*
 * Lets the user pick how often the wallpaper changes. Both the change-wallpaper row and the
 * interval text open ChangeWallpaperTimeFragment through showIntervalDialog. The chosen minutes
 * arrive in onTimeSelected, which saves them through WallpaperUtils, updates the label and shows a
 * toast. The wallpaper count taken in onCreate decides whether the current wallpaper is also
 * cleared. In that case a snackbar asks the user to choose wallpapers again, and its Ok action
 * closes the activity.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.settings.ChangeWallpaperTimeFragment;
import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SettingsActivty extends AppCompatActivity implements ChangeWallpaperTimeFragment.OnTimeSelectedListener {
    private final String logTag = "SettingsActivtyTAG";
    private TextView wallpaperIntervalView;
    /**
     * Stays -1 when WallpaperUtils returns no list; like 0 or 1, that keeps onTimeSelected from
     * clearing the wallpaper.
     */
    private int wallpaperCount = -1;
    /**
     * Views found by id, filled lazily by findCachedView; ids that are not found are never stored,
     * so each lookup for them searches the layout again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private static final void onChangeWallpaperClick(SettingsActivty activity, View view) {
        activity.showIntervalDialog();
    }

    private static final void onIntervalViewClick(SettingsActivty activity, View view) {
        activity.showIntervalDialog();
    }

    private static final void onSnackbarOkClick(SettingsActivty activity, View view) {
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_activty);
        List<String> wallList = WallpaperUtils.getWallpaperList(getApplicationContext());
        if (wallList != null) {
            wallpaperCount = wallList.size();
        }
        wallpaperIntervalView = (TextView) findViewById(R.id.tvChangeWallpaperEvery);
        if (wallpaperIntervalView != null) {
            // The saved interval is shown with a literal suffix here, while onTimeSelected uses
            // the R.string.Mints resource instead.
            wallpaperIntervalView.setText(WallpaperUtils.getChangeTime(getApplicationContext()) + " Mints");
        }
        findCachedView(R.id.tvChangeWallpaper).setOnClickListener(view -> SettingsActivty.onChangeWallpaperClick(SettingsActivty.this, view));
        if (wallpaperIntervalView != null) {
            wallpaperIntervalView.setOnClickListener(view -> SettingsActivty.onIntervalViewClick(SettingsActivty.this, view));
        }
    }
    /**
     * Returns null when the id is neither cached nor in the layout; onCreate calls
     * setOnClickListener directly on the result.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(id, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }
    @Override
    public void onTimeSelected(int selectedTime) {
        // The interval is stored before the UI changes, and a failing clear() below is swallowed,
        // so it does not undo the save.
        WallpaperUtils.saveChangeTime(this, selectedTime);
        if (wallpaperIntervalView != null) {
            wallpaperIntervalView.setText(selectedTime + getString(R.string.Mints));
        }
        Toast.makeText(this, "Wallpaper will be changed after " + selectedTime + " Mints", Toast.LENGTH_LONG).show();
        // With several wallpapers chosen, the current one is cleared and the user must choose them again
        if (wallpaperCount > 1) {
            try {
                WallpaperManager.getInstance(getApplicationContext()).clear();
            } catch (Exception e) {
            }
            Objects.requireNonNull(wallpaperIntervalView);
            Snackbar.make(wallpaperIntervalView, "Please choose wallpapers again ", Snackbar.LENGTH_INDEFINITE).setAction("Ok", view -> SettingsActivty.onSnackbarOkClick(SettingsActivty.this, view)).show();
        }
    }
    public final void showIntervalDialog() {
        DialogFragment fragment = new ChangeWallpaperTimeFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomTheme_Dialog_Min_Hight);
        fragment.show(getSupportFragmentManager(), null);
    }

}
