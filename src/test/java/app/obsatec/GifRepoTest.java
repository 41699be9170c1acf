/*
 * Checks that the GIF grid is first filled from a file-backed online store and later from what was
 * saved locally. A temporary folder holds two JSON documents whose gif urls point at a local
 * MediaServer. MainActivity must show both, and tapping the second must open the preview with its
 * url. The documents are then deleted, and a new MainActivity must still list two items. tearDown
 * clears the store property and stops the server.
 */
package app.obsatec;

import static com.zentaza.animatedgiflivewallpapers.Extra.GifToImageActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sybeza.GifDatabase;

import com.zentaza.animatedgiflivewallpapers.Extra.GifToImageActivityTest;
import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.FullScreenPrevieActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.MediaServer;

@RunWith(RobolectricTestRunner.class)
public class GifRepoTest {
    private MediaServer server;

    @After
    public void tearDown() {
        System.clearProperty("firestore.dir");
        server.stop();
    }

    @Test
    public void theCatalogueComesFromTheOnlineStoreOnceThenFromTheLocalCache() throws Exception {
        // The database is a static kept across tests: this test opens its own, empty one.
        Field database = GifDatabase.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        GifDatabase.init(RuntimeEnvironment.getApplication());
        File media = Files.createTempDirectory("media").toFile();
        Files.write(new File(media, "cat.gif").toPath(), GifToImageActivityTest.GIF);
        // Port 0 lets the server take any free port; baseUrl reports the one chosen.
        server = MediaServer.start(media, 0);
        File store = Files.createTempDirectory("firestore").toFile();
        File gifs = new File(store, "com.example.animatedgiflivewallpapers/gifs/0");
        gifs.mkdirs();
        for (String id : new String[]{"1", "2"}) {
            // The ?1 and ?2 queries keep the two urls distinct. gif is the key of a Gif row, so
            // identical urls would merge into one item.
            Files.writeString(new File(gifs, id + ".json").toPath(), "{\"gif\":\"" + server.baseUrl() + "/files/cat.gif?" + id + "\"}");
        }
        System.setProperty("firestore.dir", store.getPath());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.mainGifList);
        // The catalogue loads off the main thread, so the test polls until both items arrive.
        await(() -> grid.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView makes it create child views. Without this,
        // getChildAt would return null. Child 1 is the second item, whose url ends in ?2.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 900);
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenPrevieActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/cat.gif?2", preview.getStringExtra("image"));

        // The store is emptied: the next start shows what was saved.
        for (File f : gifs.listFiles()) {
            f.delete();
        }
        // The database static is not reset again, so these two items can only come from what the
        // first activity saved.
        RecyclerView again = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.mainGifList);
        await(() -> again.getAdapter().getItemCount() == 2);
        assertEquals(2, again.getAdapter().getItemCount());
    }
}
