/*
 * Resolves this app's launcher activity through the package manager, starts it and lays its window
 * out at 720x1280. It then draws the window into a bitmap and writes that bitmap as a PNG,
 * checking only that the file is non-empty.
 */
package com.zentaza.animatedgiflivewallpapers;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** README's start: launches the manifest's launcher activity and saves a picture of its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // setPackage limits the query to activities of this application.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first resolved activity is taken; the cast is unchecked.
        Class<? extends AppCompatActivity> launcher =
                (Class<? extends AppCompatActivity>) Class.forName(found.get(0).activityInfo.name);
        try (ActivityController<? extends AppCompatActivity> c = Robolectric.buildActivity(launcher, main).setup()) {
            View root = c.get().getWindow().getDecorView();
            // EXACTLY specs force the decor view to the full 720x1280 size before layout and
            // drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The output path can be set with the start.png system property; otherwise it is
            // target/start-screen.png.
            File out = new File(System.getProperty("start.png", "target/start-screen.png"));
            try (FileOutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            assertTrue(out.length() > 0);
        }
    }
}
