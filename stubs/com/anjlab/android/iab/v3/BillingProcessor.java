// Stand-in for anjlab android-inapp-billing-v3 (not served here): nothing is owned and purchases fail, unless a test sets a purchase.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static volatile PurchaseInfo testPurchase;
    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: makes productId owned (null: nothing owned). */
    public static void setTestPurchase(String productId) {
        testPurchase = productId == null ? null : new PurchaseInfo(new PurchaseData(productId));
    }

    public void initialize() {
        mainHandler.post(handler::onBillingInitialized);
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        PurchaseInfo purchase = testPurchase;
        return purchase != null && purchase.purchaseData.productId.equals(productId) ? purchase : null;
    }

    /** Returns whether the purchase went through; the answer is posted on the main looper. */
    public boolean purchase(Activity activity, String productId) {
        PurchaseInfo purchase = getPurchaseInfo(productId);
        if (purchase != null) {
            mainHandler.post(() -> handler.onProductPurchased(productId, purchase));
        } else {
            mainHandler.post(() -> handler.onBillingError(BILLING_RESPONSE_RESULT_ERROR, null));
        }
        return purchase != null;
    }
}
