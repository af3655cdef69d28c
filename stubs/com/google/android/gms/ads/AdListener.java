// Stand-in for the ads SDK (not served here): the callbacks an ad request answers with.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
