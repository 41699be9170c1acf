/*
 * Runs the in-app purchase of the ad-free product and reports the outcome through the activity
 * result, handing the launching intent back each time. onCreate builds and initializes the billing
 * processor with this activity as its handler. onBillingInitialized then either finishes with
 * RESULT_OK, when a purchase record for the product already exists, or starts the purchase flow.
 * The outcome of that flow arrives in onProductPurchased, and billing errors finish with
 * RESULT_CANCELED.
 */
package com.zentaza.animatedgiflivewallpapers.activtys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

import com.zentaza.animatedgiflivewallpapers.R;

public final class BuyAdFreeVersionActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private BillingProcessor billingProcessor;
    private final String adFreeProductId = "0remove_ads";
    private final String logTag = "BuyAdFreeVersionTAG";

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        Log.d(logTag, "onProductPurchased");
        // OK when details are present and their purchase product id matches ignoring case, or when
        // the reported productId equals the id exactly; any other purchase finishes as CANCELED.
        if (details != null && this.adFreeProductId.equalsIgnoreCase(details.purchaseData.productId) || this.adFreeProductId.equals(productId)) {
            setResult(Activity.RESULT_OK, getIntent());
        } else {
            setResult(Activity.RESULT_CANCELED, getIntent());
        }
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ad_free_version);
        this.billingProcessor = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        this.billingProcessor.initialize();
    }

    @Override
    public void onBillingInitialized() {
        PurchaseInfo listingDetails;
        Log.d(logTag, "onBillingInitialized");
        BillingProcessor billingClient = this.billingProcessor;
        if (billingClient != null) {
            listingDetails = billingClient.getPurchaseInfo(this.adFreeProductId);
        } else {
            listingDetails = null;
        }
        // An existing record for the product means it was already bought, so the purchase flow is
        // skipped.
        if (listingDetails != null && this.adFreeProductId.equalsIgnoreCase(listingDetails.purchaseData.productId)) {
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        } else if (billingClient != null) {
            billingClient.purchase(this, this.adFreeProductId);
        }
    }
}
