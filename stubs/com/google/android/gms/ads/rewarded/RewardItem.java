// Stand-in for Google Mobile Ads (not served here): ads never fill, so no reward is ever earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
