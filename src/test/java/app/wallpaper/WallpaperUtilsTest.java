/*
 * Robolectric tests cover MainActivity's rate and feedback actions under strict activity
 * resolution, then WallpaperUtils' preference storage and file-type checks. handler() registers a
 * resolvable activity for one exact action and URI, so only intents the test chose can start.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void handler(String action, String uri) {
        // The ResolveInfo points at this app's ApplicationInfo with a made-up activity name;
        // Robolectric matches the intent's action and data exactly as given.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = app.getApplicationInfo();
        info.activityInfo.name = "Handler";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action, Uri.parse(uri)), info);
    }

    @Test
    public void rateFallsBackToTheWebAndFeedbackNeedsAMailApp() {
        // With checking on, starting an intent that nothing resolves throws, so the app must check
        // for a handler before launching.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        // Only the web page is registered, so the rate button is expected to open it as the
        // fallback.
        handler(Intent.ACTION_VIEW, web);
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            a.findViewById(R.id.mainBtRate).performClick();
            assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
            // With no mail handler yet, feedback starts nothing and does not throw.
            a.onFeedbackSubmitted("hello");
            assertNull(shadowOf(a).getNextStartedActivity());
            // Once a mailto SENDTO handler exists, the feedback text travels in EXTRA_TEXT.
            handler(Intent.ACTION_SENDTO, "mailto:");
            a.onFeedbackSubmitted("hello");
            assertEquals("hello", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void preferencesAndFileTypes() {
        // Fresh preferences give empty lists for both screens.
        assertTrue(WallpaperUtils.getWallpaperList(app).isEmpty());
        assertTrue(WallpaperUtils.getLockScreenWallpaperList(app).isEmpty());
        WallpaperUtils.saveWallpaperList(app, List.of("/a.gif", "/b.jpg"));
        WallpaperUtils.saveLockScreenWallpaperList(app, List.of("/c.png"));
        assertEquals(List.of("/a.gif", "/b.jpg"), WallpaperUtils.getWallpaperList(app));
        assertEquals(List.of("/c.png"), WallpaperUtils.getLockScreenWallpaperList(app));
        WallpaperUtils.saveWallpaperCounter(app, 3);
        // A negative counter is kept exactly as stored.
        WallpaperUtils.saveLockScreenCounter(app, -1);
        assertEquals(3, WallpaperUtils.getWallpaperCounter(app));
        assertEquals(-1, WallpaperUtils.getLockScreenCounter(app));
        // The change time reads 30 until one is saved.
        assertEquals(30, WallpaperUtils.getChangeTime(app));
        WallpaperUtils.saveChangeTime(app, 15);
        assertEquals(15, WallpaperUtils.getChangeTime(app));

        // Extension checks ignore case, but a query string after the extension defeats them.
        assertTrue(WallpaperUtils.isGif("x.GIF") && !WallpaperUtils.isGif("x.gif?x=1"));
        for (String image : new String[]{"a.png", "a.JPEG", "a.jpg"}) assertTrue(WallpaperUtils.isImage(image));
        for (String video : new String[]{"a.mp4", "a.webm", "a.3gp", "a.MKV"}) assertTrue(WallpaperUtils.isVideo(video));
        // A .gif counts as neither an image nor a video.
        assertFalse(WallpaperUtils.isImage("a.gif") || WallpaperUtils.isVideo("a.gif"));
    }
}
