/*
 * Tests MainActivity's home and lock rotation buttons end to end. Each button opens
 * PhotoPickerActivity for a result, the picked paths are saved to that rotation's list with its
 * counter at 0, and the rotation worker is queued. WorkManager runs on synchronous test executors,
 * so the first worker run has already happened when the result is handled, and queuedDelay() sees
 * only the next run, delayed by the interval. picker() reads the next activity started for a
 * result and checks that it is the picker.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import static com.zentaza.animatedgiflivewallpapers.WallTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.work.*;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.WorkManger.ChangeTheWallpaperWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import me.iwf.photopicker.PhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityRotationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Synchronous executors: enqueued work runs during the call that enqueues it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
    }

    /** The first run went at once (synchronous test executors), so the rotation's next run waits the interval. */
    private long queuedDelay(String name) throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        // Exactly one run exists, and it is waiting.
        assertEquals(List.of(WorkInfo.State.ENQUEUED), work.stream().map(WorkInfo::getState).toList());
        return work.get(0).getInitialDelayMillis();
    }

    private static Intent picker(MainActivity main) {
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    @Test
    public void homeRotationSavesThePickedImageAndGifAndStartsItsWorker() throws Exception {
        // The picker lists image files from the public Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File gif = write(new File(pictures, "a.gif"), gif(4, 2, RED)), png = png(new File(pictures, "b.png"), 0xff0000ff);
        // An MP4 written beside the images must not be listed.
        write(new File(pictures, "c.mp4"), new byte[8]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainBtHomeRotation).performClick();
        Intent pick = picker(main);

        // The picker is built from the intent MainActivity sent, so its result can go back through
        // receiveResult below.
        PhotoPickerActivity chooser = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        List<String> listed = new ArrayList<>();
        View done = null;
        // Walks the whole view tree, recording each checkbox's label and clicking every checkbox
        // and clickable view. This selects each listed file and, as the result code shows,
        // finishes the picker with RESULT_OK.
        for (View v : views(chooser.getWindow().getDecorView())) {
            if (v instanceof CheckBox) listed.add(((CheckBox) v).getText().toString());
            if (v instanceof CheckBox || v.hasOnClickListeners()) (done = v).performClick();
        }
        assertEquals(List.of("a.gif", "b.png"), listed);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        // Saved in the picker's order, with the GIF before the PNG.
        assertEquals(List.of(gif.getPath(), png.getPath()), WallpaperUtils.getWallpaperList(app));
        assertEquals(0, WallpaperUtils.getWallpaperCounter(app));
        // No interval was saved in this test, and the next run waits 30 minutes.
        assertEquals(30 * 60_000, queuedDelay(ChangeTheWallpaperWorker.companion.getTag()));
    }

    @Test
    public void thePickerActionOpensThePickerAndTheLockRotationKeepsItsOwnList() throws Exception {
        // As DownloadMoreFragment sends it, to a new main screen and to the one already open.
        Intent fromDownload = new Intent(app, MainActivity.class).setAction(MainActivity.Companion.getPhotoPickerAction())
                .putExtra(MainActivity.Companion.getExtraUrlKey(), "N/A");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, fromDownload).setup();
        picker(c.get());
        picker(c.newIntent(fromDownload).get());

        c.get().findViewById(R.id.mainBtLockRotation).performClick();
        ArrayList<String> picked = new ArrayList<>(List.of(write(new File(app.getFilesDir(), "l.gif"), gif(4, 2, RED)).getPath()));
        // The result carries the picked paths under the SELECTED_PHOTOS extra.
        shadowOf(c.get()).receiveResult(picker(c.get()), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));

        assertEquals(picked, WallpaperUtils.getLockScreenWallpaperList(app));
        // The lock pick leaves the home list empty.
        assertEquals(List.of(), WallpaperUtils.getWallpaperList(app));
        assertEquals(0, WallpaperUtils.getLockScreenCounter(app));
        assertEquals(30 * 60_000, queuedDelay("ChangeTheLockWallpaperWorkerTAG"));
    }
}
