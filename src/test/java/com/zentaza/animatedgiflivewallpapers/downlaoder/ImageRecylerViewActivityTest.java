/*
 * Drives the wallpaper browser end to end under Robolectric against a MediaServer that serves a
 * temporary folder. The folder holds twelve numbered PNGs, "red car.png", a gif in "nature" and a
 * png in "girls". setUp points the app's "server_settings" preference at that server, and each
 * test reaches the grid through browse(), which enters from MainActivity's browse button. The
 * tests then tap, search, download or buy, and check the activities that get started. Server
 * requests are counted from the "Url: " lines logged under the FirebaseCrashlytics tag. await and
 * idle advance the main looper while also sleeping in real time, so background loading threads can
 * progress between checks.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.BuyAdFreeVersionActivity;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import app.sybeza.SearchResult;
import server.MediaServer;

/** Jobs 9, 11 and 12: browse, search and download from the local wallpaper site; buy ad-free. */
@RunWith(RobolectricTestRunner.class)
public class ImageRecylerViewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server, its base URL and the site folder are rebuilt for every test by setUp.
     */
    private MediaServer server;
    private String base;
    private File site;

    @Before
    public void setUp() throws Exception {
        site = tmp.newFolder("site");
        // The %02d pattern yields p01.png to p12.png, which are exactly the twelve items that
        // browse() waits for on the first page.
        for (int i = 1; i <= 12; i++) image(new File(site, String.format("p%02d.png", i)), "png");
        image(new File(site, "red car.png"), "png");
        image(new File(site, "nature/leaf.gif"), "gif");
        image(new File(site, "girls/g.png"), "png");
        server = MediaServer.start(site, 0);
        // The base URL is read back from the running server. Every expected URL and every counted
        // fetch is built from it.
        base = server.baseUrl();
        // commit writes synchronously, so the URL is stored before any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                .edit().putString("wallpaper_site_url", base).commit();
        // nextPageUrl is static, so it is reset to keep one test's paging state out of the next.
        SearchResult.nextPageUrl = "";
    }

    @After
    public void tearDown() {
        server.stop();
        // The test purchase is cleared so that the cancelled-purchase path in later tests is not
        // turned into a successful one.
        BillingProcessor.setTestPurchase(null);
        // Glide keeps a process-wide instance, so it is torn down between tests.
        Glide.tearDown();
    }

    @Test
    public void startPageFillsGridAndStripThenLoadsNextPageOnce() throws Exception {
        Activity a = browse();
        RecyclerView grid = a.findViewById(R.id.myRecyclerView);
        RecyclerView strip = a.findViewById(R.id.myRecyclerViewCategorie);
        // The first page fills the grid with its twelve PNGs. The category strip holds a single
        // entry.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(1, strip.getAdapter().getItemCount());
        await(() -> strip.findViewHolderForAdapterPosition(0) != null);
        assertEquals("nature", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.itemCategoryName)).getText().toString());
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Scrolling to the last of the twelve items triggers the next page. Its result leaves the
        // adapter with one item, "red car.png".
        grid.scrollToPosition(11);
        await(() -> grid.getAdapter().getItemCount() == 1);
        // An extra 300 ms gives a duplicate request time to appear, so the count of exactly 1
        // proves page 2 was fetched only once.
        idle(300);
        assertEquals(1, fetches("/wallpapers?page=2"));
        Intent open = tap(a, grid);
        // The space in the file name arrives encoded as %20. A PNG is passed on with filetype 2.
        assertEquals(base + "/files/red%20car.png", open.getStringExtra("EXTRA_DOWNLOAD_URL"));
        assertEquals(2, open.getIntExtra("filetype", -1));
    }

    @Test
    public void categoryTapLoadsItsPage() throws Exception {
        Activity a = browse();
        RecyclerView grid = a.findViewById(R.id.myRecyclerView);
        RecyclerView strip = a.findViewById(R.id.myRecyclerViewCategorie);
        await(() -> strip.findViewHolderForAdapterPosition(0) != null);
        // Tapping the only category, "nature", replaces the grid with that folder's single gif.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> grid.getAdapter().getItemCount() == 1);
        idle(300);
        Intent open = tap(a, grid);
        assertEquals(base + "/files/nature/leaf.gif", open.getStringExtra("EXTRA_DOWNLOAD_URL"));
        // A gif is passed on with filetype 1, where a PNG gets 2.
        assertEquals(1, open.getIntExtra("filetype", -1));
        // The grid was never scrolled here, so page 2 must not have been fetched.
        assertEquals(0, fetches("/wallpapers?page=2"));
    }

    @Test
    public void searchDialogEmptyQueryNoResultAndRetryAfterFailure() throws Exception {
        Activity a = browse();
        RecyclerView grid = a.findViewById(R.id.myRecyclerView);
        TextView message = a.findViewById(R.id.tv_message);
        // fetches() matches by prefix, so a count of 0 for "/photos/search" shows that an empty
        // query sent no search request at all.
        search(a, "");
        assertEquals(0, fetches("/photos/search"));
        search(a, "red car");
        await(() -> grid.getAdapter().getItemCount() == 1);
        // The space in the query is sent as "+", and the request is made only once.
        assertEquals(1, fetches("/photos/search?utf8=✓&q=red+car"));
        assertEquals(base + "/files/red%20car.png", tap(a, grid).getStringExtra("EXTRA_DOWNLOAD_URL"));
        search(a, "zebra");
        await(() -> message.getVisibility() == View.VISIBLE);
        // When a search finds nothing, the message view shows the no-result text followed by the
        // quoted query.
        assertEquals(a.getString(R.string.no_search_result) + " 'zebra'", message.getText().toString());
        // a failed load offers a retry that repeats it
        File moved = new File(tmp.getRoot(), "away");
        // Moving the "nature" folder away makes the category request fail, which should bring up a
        // control labelled with the retry text.
        assertTrue(new File(site, "nature").renameTo(moved));
        RecyclerView strip = a.findViewById(R.id.myRecyclerViewCategorie);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> find(a.getWindow().getDecorView(), a.getString(R.string.error_try_again)) != null);
        // The folder is restored before the retry is clicked, so the repeated load succeeds and
        // the error message is hidden again.
        assertTrue(moved.renameTo(new File(site, "nature")));
        find(a.getWindow().getDecorView(), a.getString(R.string.error_try_again)).performClick();
        await(() -> grid.getAdapter().getItemCount() == 1 && message.getVisibility() != View.VISIBLE);
        assertEquals(base + "/files/nature/leaf.gif", tap(a, grid).getStringExtra("EXTRA_DOWNLOAD_URL"));
    }

    @Test
    public void downloadPreviewsDownloadsScansAndAsksForMore() throws Exception {
        // External storage is reported as mounted, and the Downloads directory is given 100000
        // total, free and available blocks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 100_000, 100_000, 100_000);
        // Robolectric binds no service by itself: hand it the real FileDownloadService's binder.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                bind.getComponent(), Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind)
                        .create().get().onBind(bind));
        // the service's handler takes over FileDownloader's only receiver: give it back to the app side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // tap() on a fresh browse opens the first grid item, p01.png, in the download activity.
        Intent open = tap(browse(), null);
        DownloadActivity d = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
        View button = d.findViewById(R.id.btn_downlaod);
        // The download button is not visible straight away, so the test waits for it before
        // clicking.
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // A finished download shows the "downloadMore" dialog fragment, with the progress bar at
        // 100.
        await(() -> d.getSupportFragmentManager().findFragmentByTag("downloadMore") != null);
        assertEquals(100, ((NumberProgressBar) d.findViewById(R.id.numberPrograssBar)).getProgress());
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        // The saved copy gets a ".jpg" name even though the source is a PNG, and its byte length
        // equals the source file's.
        assertTrue(files[0].getName().endsWith(".jpg"));
        assertEquals(new File(site, "p01.png").length(), files[0].length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
        // below API 30, without the storage permission a tap only asks for it (request 321)
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 29 for just this click. The finally block restores it so a failure
        // cannot leave a fake level for later code.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            button.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(321, shadowOf(d).getLastRequestedPermission().requestCode);
        // The permission request replaces the download, so the Downloads folder still holds one
        // file.
        assertEquals(1, files[0].getParentFile().listFiles().length);
        // after an earlier denial (rationale due) a tap asks again
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        shadowOf(d.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            button.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // With a rationale due, the tap must record a new permission request object rather than
        // leave the earlier one in place.
        assertNotSame(asked, shadowOf(d).getLastRequestedPermission());
        // the storage permission's grant (request 321) starts a download too
        d.onRequestPermissionsResult(321, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        File dir = files[0].getParentFile();
        // The grant starts a second download. The test waits until both a second file and a second
        // scanned path exist.
        await(() -> dir.listFiles().length == 2 && ShadowMediaScannerConnection.getSavedPaths().size() == 2);
        View more = ((DialogFragment) d.getSupportFragmentManager().findFragmentByTag("downloadMore")).requireView();
        // "No" starts MainActivity with its photo-picker action, and "Yes" finishes the download
        // activity.
        more.findViewById(R.id.btNo).performClick();
        Intent pick = shadowOf(d).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(MainActivity.Companion.getPhotoPickerAction(), pick.getAction());
        more.findViewById(R.id.btYes).performClick();
        assertTrue(d.isFinishing());
        FileDownloader.getImpl().unBindService(); // its connection is static: leave none to later tests
    }

    @Test
    public void removeAdsFromMenuCancelledThenBought() throws Exception {
        Activity a = browse();
        // The "No fill" log line shows that an ad request was made and answered before any
        // purchase.
        await(() -> logged("GIFRecylerviewFragment", "No fill"));
        String url = tap(a, null).getStringExtra("EXTRA_DOWNLOAD_URL");
        // With no test purchase set, the purchase activity returns RESULT_CANCELED and a
        // "Transaction error" text appears.
        assertEquals(Activity.RESULT_CANCELED, buy(a));
        idle(50);
        assertNotNull(find(a.getWindow().getDecorView(), "Transaction error"));
        // In both the cancelled and the bought case, the returned result leads the browser to open
        // the download activity for the URL that was tapped before buying.
        assertEquals(url, downloadOpened(a));
        assertFalse(ads(a));
        BillingProcessor.setTestPurchase("0remove_ads");
        assertEquals(Activity.RESULT_OK, buy(a));
        assertEquals(url, downloadOpened(a));
        assertTrue(ads(a));
        // The log is cleared so that only a newly browsed screen's ad attempts are seen. After the
        // purchase, none should be logged.
        ShadowLog.clear();
        browse();
        idle(100);
        assertFalse(logged("GIFRecylerviewFragment", "No fill"));
    }

    /**
     * Opens the remove-ads menu item and expects BuyAdFreeVersionActivity to be started for a
     * result. It runs that activity until it finishes, then feeds its result code and intent back
     * to the caller and returns the code.
     */
    private int buy(Activity a) throws Exception {
        shadowOf(a).clickMenuItem(R.id.action_remove_ads);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BuyAdFreeVersionActivity.class.getName(), req.intent.getComponent().getClassName());
        BuyAdFreeVersionActivity b = Robolectric.buildActivity(BuyAdFreeVersionActivity.class, req.intent).setup().get();
        idle(10);
        assertTrue(b.isFinishing());
        int code = shadowOf(b).getResultCode();
        shadowOf(a).receiveResult(req.intent, code, shadowOf(b).getResultIntent());
        return code;
    }

    private static String downloadOpened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("EXTRA_DOWNLOAD_URL");
    }

    /**
     * Reads the "removeAds" flag, which is false when it has never been written.
     */
    private static boolean ads(Activity a) {
        return a.getSharedPreferences("Ads", Context.MODE_PRIVATE).getBoolean("removeAds", false);
    }

    /**
     * Clicks MainActivity's browse button, then builds the activity from the intent that the click
     * started. It returns only once the first twelve items are in the grid.
     */
    private Activity browse() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainBtBrowse).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(ImageRecylerViewActivity.class, i).setup().get();
        RecyclerView grid = a.findViewById(R.id.myRecyclerView);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 12);
        return a;
    }

    /**
     * Opens the search dialog, which lives in the child fragment manager of the fragment in
     * R.id.container. It enters the query, fires the keyboard search action and clicks the search
     * button. Afterwards the dialog fragment must be gone.
     */
    private void search(Activity a, String query) throws Exception {
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_search));
        idle(10);
        Fragment host = ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("bookSearchDialogFragment");
        EditText box = dialog.requireDialog().findViewById(R.id.search_queary);
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // a keyboard action without a key event
        dialog.requireDialog().findViewById(R.id.btSearch).performClick();
        idle(10);
        assertNull(host.getChildFragmentManager().findFragmentByTag("bookSearchDialogFragment"));
    }

    /** Taps the first grid item and returns the intent it starts. */
    private static Intent tap(Activity a, RecyclerView grid) throws Exception {
        // Passing null as the grid makes tap() look the grid up by its id.
        RecyclerView g = grid != null ? grid : a.findViewById(R.id.myRecyclerView);
        await(() -> g.findViewHolderForAdapterPosition(0) != null);
        g.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Counts log messages that start with "Url: " plus the base URL plus the path. A path prefix
     * therefore also counts requests that carry more query text.
     */
    private long fetches(String path) {
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .filter(l -> l.msg.startsWith("Url: " + base + path)).count();
    }

    /**
     * A message matches only when it is exactly equal, not a prefix.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> msg.equals(l.msg));
    }

    /**
     * A depth-first search that returns the first TextView whose text matches, ignoring case. It
     * returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void image(File f, String format) throws Exception {
        // Parent folders are created first, so that files inside subfolders such as "nature" can
        // be written.
        f.getParentFile().mkdirs();
        // Writes a blank 40 by 30 RGB image in the given format.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, f);
    }

    /**
     * Works in 10 ms steps, each advancing the looper and then sleeping. A duration that is not a
     * multiple of 10 rounds up, so 5 ms makes one full step.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries at most 500 steps of 10 ms, about 5 seconds, and the final assertion fails the
        // test if the condition never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) idle(10);
        assertTrue(done.getAsBoolean());
    }
}
