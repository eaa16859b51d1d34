// Stand-in for the Google Mobile Ads SDK: a plain stand-in that reaches no ad service. A load
// answers a short time later on the main looper: loaded for a non-empty unit id, else failed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
