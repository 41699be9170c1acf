/*
 * Registers a mail activity so that a mailto SENDTO intent can resolve. The test opens the
 * feedback dialog from MainActivity, types a message and presses send. It then checks that a
 * SENDTO mail intent carrying the text was started and that the dialog fragment is gone.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @Test
    public void theTypedFeedbackGoesIntoAMailAndTheDialogCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // A mail app is installed.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        // CATEGORY_DEFAULT is needed because an implicit startActivity only matches filters that
        // declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity must be registered before a filter can be added for it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainBtFeedback).performClick();
        // Idling the main looper commits the show() transaction, so the dialog fragment exists
        // under the "feedback" tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("feedback")).requireDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.editTextUserFeedBack)).setText("Nice app");
        dialog.findViewById(R.id.btSendFeedback).performClick();
        // Idling again lets the dismissal finish before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The data is a bare "mailto:" with no address in the uri.
        assertEquals("mailto:", sent.getDataString());
        assertEquals("Nice app", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("feedback"));
    }
}
