/*
 * Shows a dialog of wallpaper change intervals and reports the chosen number of minutes to the
 * host activity. onCreate loads the saved interval through WallpaperUtils.getChangeTime.
 * onCreateView binds the radio buttons, wires the radio group to update selectedMinutes, and
 * checks the button that matches the loaded value. Pressing save passes selectedMinutes to the
 * listener captured in onAttach and then dismisses the dialog. The listener is set only when the
 * hosting context implements OnTimeSelectedListener, and onDetach clears it again.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.wallpaper.WallpaperUtils;

import com.zentaza.animatedgiflivewallpapers.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangeWallpaperTimeFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Nothing in this class adds entries, and onDestroyView is the only place that clears it.
     */
    public Map<Integer, View> viewCache;
    /**
     * Holds the host activity only when it implements the interface; while it is null,
     * notifySelected drops the selection.
     */
    private OnTimeSelectedListener listener;

    private RadioButton radio5Min;
    private RadioButton radio10Min;
    private RadioButton radio15Min;
    private RadioButton radio30Min;
    private RadioButton radio1Hour;
    private RadioButton radio1Day;
    private Button saveButton;
    /**
     * Holds one of 5, 10, 15, 30, 60 or 1440 when it is set by a radio button, but a saved value
     * loaded in onCreate may be anything.
     */
    private int selectedMinutes = 30;  // default

    public ChangeWallpaperTimeFragment() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * The anonymous radio-group listener uses this static setter to write the field.
     */
    public static final void setSelectedMinutes(ChangeWallpaperTimeFragment fragment, int minutes) {
        fragment.selectedMinutes = minutes;
    }

    /**
     * Reports whatever selectedMinutes holds at click time, so a dialog closed without touching
     * the radios reports the value loaded in onCreate.
     */
    private static final void onSaveClicked(ChangeWallpaperTimeFragment fragment, View view) {

        // notify host activity
        fragment.notifySelected(fragment.selectedMinutes);

        // dismiss dialog
        fragment.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an attached activity, selectedMinutes keeps its default of 30.
        Activity ctx = getActivity();
        if (ctx != null) {
            Context applicationContext = ctx.getApplicationContext();
            if (applicationContext != null) {
                this.selectedMinutes = WallpaperUtils.getChangeTime(applicationContext);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // --- inflate layout ---
        View rootView = inflater.inflate(R.layout.change_wallpaper_picker_fragment, container, false);

        // --- find RadioGroup & RadioButtons ---
        RadioGroup radioGroup = rootView.findViewById(R.id.radioGroupsChangeWallpaperTime);

        // Each id must exist in the inflated layout; a missing one leaves its field null, and the
        // pre-select step below then throws when the saved interval matches that button.
        this.radio10Min = (RadioButton) rootView.findViewById(R.id.radio10Mints);
        this.radio15Min = (RadioButton) rootView.findViewById(R.id.radio15Mints);
        this.radio1Day = (RadioButton) rootView.findViewById(R.id.radio1Day);
        this.radio30Min = (RadioButton) rootView.findViewById(R.id.radio30Mints);
        this.radio5Min = (RadioButton) rootView.findViewById(R.id.radio5Mint);
        this.radio1Hour = (RadioButton) rootView.findViewById(R.id.radio1Hour);

        // --- find Save button ---
        this.saveButton = (Button) rootView.findViewById(R.id.btSavechangeWallpaperTime);

        // --- RadioGroup listener ---
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to minutes. For example, radio1Hour gives 60 and
                // radio1Day gives 1440 (24 × 60). Any other id, such as -1 when the group is
                // cleared, leaves selectedMinutes unchanged.
                switch (checkedId) {
                    case R.id.radio5Mint:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 5);
                        break;
                    case R.id.radio10Mints:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 10);
                        break;
                    case R.id.radio15Mints:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 15);
                        break;
                    case R.id.radio30Mints:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 30);
                        break;
                    case R.id.radio1Hour:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 60);
                        break;
                    case R.id.radio1Day:
                        ChangeWallpaperTimeFragment.setSelectedMinutes(ChangeWallpaperTimeFragment.this, 1440);
                        break;
                    default:
                        break;
                }
            }
        });

        // --- Save button listener ---
        try {
            Button button = this.saveButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btSavechangeWallpaperTime");
            }

            button.setOnClickListener((view) -> {
                ChangeWallpaperTimeFragment.onSaveClicked(this, view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // --- pre-select current saved interval ---
        RadioButton selectedRadio = null;
        // A saved value outside the six choices, for example 45, returns the view with no button
        // checked, and selectedMinutes stays 45 until the user picks one.
        switch (this.selectedMinutes) {
            case 5:
                selectedRadio = this.radio5Min;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio5Mint");
                }
                break;
            case 10:
                selectedRadio = this.radio10Min;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio10Mints");
                }
                break;
            case 15:
                selectedRadio = this.radio15Min;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio15Mints");
                }
                break;
            case 30:
                selectedRadio = this.radio30Min;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio30Mints");
                }
                break;
            case 60:
                selectedRadio = this.radio1Hour;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio1Hour");
                }
                break;
            case 1440:
                selectedRadio = this.radio1Day;
                if (selectedRadio == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radio1Day");
                }
                break;
            default:
                return rootView;
        }

        // The group listener is already registered, so checking the button here triggers it and
        // writes the same minutes back.
        selectedRadio.setChecked(true);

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
        // Drops the host reference taken in onAttach, so later notifySelected calls do nothing.
        this.listener = null;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    // --- interface for host activity ---
    public interface OnTimeSelectedListener {
        void onTimeSelected(int minutes);
    }

    /**
     * Forwards the value only while a host implementing the interface is attached.
     */
    public final void notifySelected(int minutes) {
        OnTimeSelectedListener l = this.listener;
        if (l != null) {
            l.onTimeSelected(minutes);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, so selections are
        // never reported.
        if (context instanceof OnTimeSelectedListener) {
            this.listener = (OnTimeSelectedListener) context;
        }
    }
}
