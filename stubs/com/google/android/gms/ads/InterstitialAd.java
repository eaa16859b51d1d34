// Stand-in for the Google Mobile Ads SDK: a plain stand-in that reaches no ad service. A load
// answers a short time later on the main looper: loaded for a non-empty unit id, else failed.
// show() of a loaded ad reports it opened and then closed, as if the user closed it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        final String unit = adUnitId;
        AdRequest.answer(() -> {
            loaded = AdRequest.fills(unit);
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdRequest.answer(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
