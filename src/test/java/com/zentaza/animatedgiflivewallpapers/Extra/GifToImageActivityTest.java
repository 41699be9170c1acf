/*
 * Robolectric tests run GifToImageActivity end to end. Each writes a file into a mounted Pictures
 * folder, clicks select, and passes the permission screen and photo picker by building their
 * activities from the intents the app started. It then clicks Next and reads the snackbar. A
 * three-frame GIF must yield three PNGs in Pictures/GifFrames, with the first and last equal and
 * the middle different; a still PNG must yield the error snackbar with "Try again" and no folder.
 */
package com.zentaza.animatedgiflivewallpapers.Extra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.zentaza.animatedgiflivewallpapers.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import me.iwf.photopicker.PhotoPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class GifToImageActivityTest {
    /** 1x1 GIF of three frames: black, white, black. */
    public static final byte[] GIF = HexFormat.of().parseHex("47494638396101000100800000000000ffffff" + frame("44") + frame("4c") + frame("44") + "3b");
    /**
     * Bytes for the still-image case, which the activity must refuse to split.
     */
    private static final byte[] PNG = HexFormat.of().parseHex("89504e470d0a1a0a0000000d4948445200000001000000010802000000907753de"
            + "0000000c49444154789c63f8cfc0000003010100c9fe92ef0000000049454e44ae426082");
    private Application app;
    private File pictures;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Mounted so the Pictures folder is usable for writing the inputs and reading the frames.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A device starts the manifest's providers before the app; Robolectric does not.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
    }

    @Test
    public void eachFrameOfThePickedGifIsSavedAsPng() throws Exception {
        Files.write(new File(pictures, "cat.gif").toPath(), GIF);
        GifToImageActivity a = Robolectric.buildActivity(GifToImageActivity.class).setup().get();
        a.findViewById(R.id.bt_select_gif).performClick();
        // Nothing is granted beforehand, so the click opens the permission screen; the second test
        // grants first and goes straight to the picker.
        allowInTedPermission();
        pick(a, "cat.gif");
        ImageView preview = a.findViewById(R.id.imageView_priview);
        // The preview loads asynchronously, so this waits until the ImageView holds a GifDrawable.
        await(() -> preview.getDrawable() instanceof GifDrawable);
        assertTrue(preview.isShown());

        a.findViewById(R.id.btNext).performClick();
        assertEquals(a.getString(R.string.gif_are_converted), snackbar(a));
        // Files are named after the source plus _index.png with the index from 0, so three frames
        // give _0, _1 and _2.
        File[] frames = new File(pictures, "GifFrames").listFiles();
        assertEquals(3, frames.length);
        byte[] first = read("cat.gif_0.png");
        assertArrayEquals(first, read("cat.gif_2.png"));
        assertFalse(java.util.Arrays.equals(first, read("cat.gif_1.png")));
        // no frame file is left open
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().contains("GifFrames"));
        }
    }

    @Test
    public void aStillImageEndsInTheErrorWithTryAgain() throws Exception {
        Files.write(new File(pictures, "sea.png").toPath(), PNG);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GifToImageActivity a = Robolectric.buildActivity(GifToImageActivity.class).setup().get();
        a.findViewById(R.id.bt_select_gif).performClick();
        pick(a, "sea.png");
        a.findViewById(R.id.btNext).performClick();
        assertEquals(a.getString(R.string.Error), snackbar(a));
        TextView action = a.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Try again", action.getText().toString());
        // The failed conversion leaves no GifFrames folder behind.
        assertFalse(new File(pictures, "GifFrames").exists());
    }

    /** Allows what the TedPermission screen the app opened asks for; returns what it asked. */
    public static String[] allowInTedPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity consumes the intent, so this must be called once for each
        // permission screen the app opened.
        TedPermissionActivity ask = Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Grants in the shadow app first, so checks made after the callback see the permissions;
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return request.requestedPermissions;
    }

    /** Ticks the file in the photo picker the activity opened and hands its answer back. */
    private void pick(GifToImageActivity a, String name) {
        // Takes the picker intent from the started activities, so nothing else may be started
        // between the click and this call.
        Intent open = shadowOf(app).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the name, ignoring case, and the
        // first match is taken to be that file's checkbox.
        picker.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((CheckBox) found.get(0)).setChecked(true);
        found.clear();
        picker.getWindow().getDecorView().findViewsWithText(found, picker.getString(R.string.stubs_picker_done), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Delivers the picker's result to the activity as the answer to the original request
        // intent.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    private String snackbar(Activity a) throws InterruptedException {
        // The snackbar is shown asynchronously, so this waits for its text view to exist.
        await(() -> a.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) a.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private static String frame(String pixel) {
        return "21f904000a0000002c0000000001000100000202" + pixel + "0100";
    }

    private byte[] read(String frame) throws Exception {
        return Files.readAllBytes(new File(pictures, "GifFrames/" + frame).toPath());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds of 20 ms sleep plus a main-looper idle, about 6 s; it never
        // asserts, so callers check the condition themselves.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
