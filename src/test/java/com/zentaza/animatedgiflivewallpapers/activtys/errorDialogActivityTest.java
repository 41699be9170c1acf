/*
 * Starts the error-dialog activity under Robolectric with an explicit intent and takes the most
 * recently shown dialog. It checks that the dialog is showing and that its message matches a
 * string resource. It then clicks the positive button and expects the activity to be finishing.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zentaza.animatedgiflivewallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: the error dialog shows its message and OK closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class errorDialogActivityTest {

    @Test
    public void showsDialogAndOkFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), errorDialogActivity.class);
        errorDialogActivity a = Robolectric.buildActivity(errorDialogActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.error_message_for_low_fram),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The activity is checked as not finishing before the click, so the finish that is checked
        // afterwards can only come from the button.
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effects may be posted to the main looper, so the looper is drained before
        // the activity's finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
