/*
 * Hosts SybeZaFragment in R.id.container of the activity_buy_gif layout. onActivityResult only
 * forwards to the superclass, which dispatches results on to fragments.
 */
package com.zentaza.animatedgiflivewallpapers.downlaoder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.sybeza.SybeZaFragment;

import com.zentaza.animatedgiflivewallpapers.R;

public class ImageRecylerViewActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gif);
        Log.d("BuyGifActivityTAG", "onCreate");
        // Any exception while adding SybeZaFragment into R.id.container is printed and
        // swallowed. The activity then stays open without the fragment.
        try {
            // The replace is committed on every onCreate, including re-creation after a
            // configuration change, so a restored fragment is swapped for a fresh one.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new SybeZaFragment())
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
