/*
 * Shows a dialog with a text field and a send button, and hands the entered text to the host
 * activity. onAttach keeps the host as the listener only when it implements OnFeedbackListener. A
 * click on send reads the field, notifies that listener and dismisses the dialog, and onDetach
 * clears the listener so any later notification does nothing.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zentaza.animatedgiflivewallpapers.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackFragment extends androidx.fragment.app.DialogFragment {
    private final String tag;
    public Map<Integer, View> viewCache;
    private OnFeedbackListener listener;

    public FeedbackFragment() {
        this.viewCache = new LinkedHashMap();
        this.tag = "EnterFeedBackFragment";
    }

    private static final void submitFeedback(FeedbackFragment fragment, EditText etFeedBack, View view) {

        // If the field was not found, String.valueOf receives null and the listener gets the
        // four-letter text "null" rather than a null reference; an empty field gives an empty
        // string.
        String feedbackText = String.valueOf(etFeedBack != null ? etFeedBack.getText() : null);

        // notify host activity
        fragment.notifyFeedback(feedbackText);

        // close dialog
        fragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_enter_feed_back, container, false);
        EditText etFeedBack = (EditText) rootView.findViewById(R.id.editTextUserFeedBack);
        Button btSendFeedBack = (Button) rootView.findViewById(R.id.btSendFeedback);
        // The send button is not null-checked, so the layout must contain btSendFeedback or this
        // line throws.
        btSendFeedBack.setOnClickListener((view) -> {
            FeedbackFragment.submitFeedback(this, etFeedBack, view);
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    // --- interface for host activity to handle feedback ---
    public interface OnFeedbackListener {
        void onFeedbackSubmitted(String feedback);
    }

    /**
     * The text is checked for null before the listener lookup, so a null argument throws even when
     * no host listener is attached.
     */
    public final void notifyFeedback(String feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        OnFeedbackListener l = this.listener;
        if (l != null) {
            l.onFeedbackSubmitted(feedback);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OnFeedbackListener) {
            this.listener = (OnFeedbackListener) context;
        }
    }
}
