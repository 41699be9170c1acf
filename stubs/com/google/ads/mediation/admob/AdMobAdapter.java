// Stand-in for the AdMob mediation adapter (not served here): only used as a Class token for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
