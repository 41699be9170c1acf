/*
 * Shows an error alert as soon as the activity is created, with its title, icon and message taken
 * from resources, and finishes the activity when the positive button is pressed. No layout is set,
 * so the dialog is all the activity displays. Dismissing the dialog any other way leaves the
 * activity open, because only the button calls finish.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.zentaza.animatedgiflivewallpapers.R;

public class errorDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setIcon(R.drawable.ic_error_black_24dp)
                .setMessage(R.string.error_message_for_low_fram)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int num) {
                        finish();
                    }
                })
                .show();


    }
}
