/*
 * Shows a dialog with two buttons. No sends the user back to MainActivity: it uses the
 * photo-picker action with the URL extra set to "N/A" and clears the activities above
 * MainActivity. Yes finishes the activity that hosts the dialog.
 */
package app.sybeza;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.activtys.MainActivity;

public class DownloadMoreFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download_more, container, false);
        final TextView totalDownload = (TextView) root.findViewById(R.id.tvDownloadMore);
        final Button btYes = (Button) root.findViewById(R.id.btYes);
        Button btNo = (Button) root.findViewById(R.id.btNo);
        btNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // MainActivity reads this extra through the same companion key, and "N/A" is the
                // value it gets here in place of a real URL.
                intent.putExtra(MainActivity.Companion.getExtraUrlKey(), "N/A");
                intent.setAction(MainActivity.Companion.getPhotoPickerAction());
                // CLEAR_TOP brings an existing MainActivity to the front and finishes every
                // activity stacked above it, so the screen that opened this dialog goes away.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        btYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) { // close activity
                // Any exception from finish() or from getActivity(), including a null result, is only
                // logged.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return root;
    }
}
