/*
 * Robolectric tests drive MainActivity's video search screen against a local MediaServer that
 * serves 21 one-byte .mp4 files from a temporary folder. Each test stores the server URL in the
 * "server_settings" preferences, opens MainActivity, clicks the videos button, then polls with
 * until() while the network work runs off the main thread. The helpers top, grid and count read
 * whichever SearchVideosFragment is currently in fragment_container, so assertions follow the back
 * stack. The cases cover the first page and the preview, paging, new queries pushed as fragments,
 * typing, and network and HTTP failures.
 */
package app.videos.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.myapplication.room.DataBaseModule;
import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.FullScreenPrevieActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MediaServer;

@RunWith(RobolectricTestRunner.class)
public class SearchVideosFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MediaServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void serve() throws Exception {
        File dir = tmp.getRoot();
        // %02d zero-pads the names to nature01..nature20, which gives 20 "nature" matches; the
        // tests expect a first page of 15 and 5 more after load-more.
        for (int i = 1; i <= 20; i++) Files.write(new File(dir, String.format("nature%02d.mp4", i)).toPath(), new byte[]{1});
        Files.write(new File(dir, "forest.mp4").toPath(), new byte[]{1});
        // Port 0 lets the server pick a free port; baseUrl() gives the address the tests hand to
        // the app.
        server = MediaServer.start(dir, 0);
        clear(DataBaseModule.class, "instance");
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    /** Statics outlive a test's Application under Robolectric: the next test must not reuse them. */
    private static void clear(Class<?> owner, String field) throws Exception {
        // getDeclaredField finds private fields declared on that exact class, and setting a static
        // field ignores the instance argument, so null is fine there.
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void close() {
        // controller stays null if a test fails before open(); in the network test it ends up
        // holding the second activity opened.
        if (controller != null) controller.close();
        server.stop();
    }

    private MainActivity open(String apiUrl) {
        // commit() writes synchronously, so MainActivity reads the new URL during setup().
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                .edit().putString("video_api_url", apiUrl).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.mainBtVideos).performClick();
        // Runs whatever the click queued on the main looper, so the fragment is in place before
        // top() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each of up to 300 rounds sleeps 10 ms of real time for background threads and advances
        // 20 ms of looper time for posted work, about 3 s of real time at most.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // On timeout the message carries the latest toast, which shows what the app reported
        // instead of results.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private static View top(MainActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Fails fast if any other screen is on top, so every helper reads the search fragment.
        assertTrue(f instanceof SearchVideosFragment);
        return f.requireView();
    }

    private static RecyclerView grid(MainActivity a) {
        return top(a).findViewById(R.id.videoRvVideos);
    }

    private static int count(MainActivity a) {
        RecyclerView.Adapter<?> adapter = grid(a).getAdapter();
        // Before the first response is bound there is no adapter, which counts as zero results.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void videoButtonShowsMatchingVideosAndATapOpensThePreview() throws Exception {
        MainActivity a = open(server.baseUrl());
        // 15 is the first page of the 20 "nature" files, and "nature" is the default query, as the
        // next line checks.
        until(() -> count(a) == 15);
        assertEquals("nature", ((SearchView) top(a).findViewById(R.id.videoSearchView)).getQuery().toString());
        assertEquals(View.INVISIBLE, top(a).findViewById(R.id.videoProgressSearch).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid(a).getLayoutManager()).getSpanCount());

        // Position 0 must already be laid out to have a holder; the click starts the preview with
        // the file's full /files/ URL as the "image" extra.
        grid(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenPrevieActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/nature01.mp4", started.getStringExtra("image"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndANewQueryOpensOnTop() throws Exception {
        MainActivity a = open(server.baseUrl());
        until(() -> count(a) == 15);
        View more = top(a).findViewById(R.id.videoBtLoadMore);
        // Load-more stays hidden until the grid reaches its end, and the oversized smooth scroll
        // takes it to the bottom.
        assertEquals(View.INVISIBLE, more.getVisibility());
        grid(a).smoothScrollBy(0, 100000);
        until(() -> more.getVisibility() == View.VISIBLE);

        more.performClick();
        // 15 on the first page plus the 5 remaining nature files.
        until(() -> count(a) == 20);
        // Waits until row 15 has a view, so the appended items are laid out before the next click.
        until(() -> ((GridLayoutManager) grid(a).getLayoutManager()).findViewByPosition(15) != null);
        // No further page exists, so a second click leaves 20 items and the load-more spinner
        // hidden.
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, count(a));
        assertEquals(View.INVISIBLE, top(a).findViewById(R.id.videoProgressLoadMore).getVisibility());

        View first = top(a);
        ((SearchView) first.findViewById(R.id.videoSearchView)).setQuery("forest", false);
        until(() -> top(a) != first && count(a) == 1);
        assertEquals("forest", ((SearchView) top(a).findViewById(R.id.videoSearchView)).getQuery().toString());
        assertEquals(2, a.getSupportFragmentManager().getBackStackEntryCount());
        // The DAO query runs on another thread because Room rejects main-thread queries unless
        // allowMainThreadQueries is set; get() blocks for the answer.
        assertEquals("forest", Executors.newSingleThreadExecutor().submit(() ->
                DataBaseModule.getInstance(a).searchDao().getLastSearch().getQuery()).get());

        // Back pops the "forest" fragment, and the very same first view returns, so the earlier
        // fragment kept its view on the back stack.
        a.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(a) == first);
    }

    @Test
    public void eachTypedCharacterKeepsTheTextAndOpensAFragmentForItsOwnQuery() throws Exception {
        MainActivity a = open(server.baseUrl());
        until(() -> count(a) == 15);
        // search_src_text is the EditText inside SearchView, and each setText acts like typing
        // another character.
        EditText box = top(a).findViewById(androidx.appcompat.R.id.search_src_text);
        box.setText("f");
        box.setText("fo");
        assertEquals("fo", box.getText().toString());
        until(() -> count(a) == 1);
        List<Fragment> stack = a.getSupportFragmentManager().getFragments();
        // Three entries: the first results plus one each for "f" and "fo".
        assertEquals(3, a.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("f", ((SearchView) stack.get(1).requireView().findViewById(R.id.videoSearchView)).getQuery().toString());
        assertEquals("fo", ((SearchView) top(a).findViewById(R.id.videoSearchView)).getQuery().toString());

        // back on the first results, load more appends there instead of opening their query on top
        a.getOnBackPressedDispatcher().onBackPressed();
        // Two backs return to the first results, where load-more appends its 5 items and pushes
        // nothing, leaving one back-stack entry.
        a.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        top(a).findViewById(R.id.videoBtLoadMore).performClick();
        until(() -> count(a) == 20);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void networkFailureOffersRetryAndOtherErrorsToastTheirCode() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so
        // connecting fails with a network error.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        MainActivity a = open("http://127.0.0.1:" + port);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The URL is changed before retry so the retried request reaches the real server; the
        // click must also dismiss the sheet.
        RuntimeEnvironment.getApplication().getSharedPreferences("server_settings", Context.MODE_PRIVATE)
                .edit().putString("video_api_url", server.baseUrl()).commit();
        sheet.findViewById(R.id.btRetry).performClick();
        assertFalse(sheet.isShowing());
        until(() -> count(a) == 15);
        controller.close();

        // The /missing path makes the server answer 404; the app toasts the code, shows no
        // results, and opens no new dialog, so the latest one is still the old sheet.
        MainActivity b = open(server.baseUrl() + "/missing");
        until(() -> "404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(b));
        assertTrue(ShadowDialog.getLatestDialog() == sheet);
    }
}
