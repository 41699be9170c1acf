// Stand-in for anjlab android-inapp-billing-v3 (not served here): nothing is owned and purchases fail, unless a test sets a purchase.
package com.anjlab.android.iab.v3;

public class PurchaseData {
    public final String productId;

    public PurchaseData(String productId) {
        this.productId = productId;
    }
}
