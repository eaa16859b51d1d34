// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
// An answer that finds no listener yet waits for setAdListener. show() of a loaded ad reports
// it displayed and then dismissed, as if the user closed it at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private AdError answer;
    private boolean answered;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
        Ad.answer(this::report, 0);
    }

    public void loadAd() {
        Ad.answer(() -> {
            answer = Ad.check(placementId);
            answered = true;
            report();
        }, ANSWER_DELAY_MS);
    }

    private void report() {
        if (!answered || adListener == null || destroyed) return;
        answered = false;
        loaded = answer == null;
        if (loaded) adListener.onAdLoaded(this);
        else adListener.onError(this, answer);
    }

    public void show() {
        if (!loaded || destroyed) return;
        loaded = false;
        final InterstitialAdListener shownTo = adListener;
        Ad.answer(() -> {
            shownTo.onInterstitialDisplayed(this);
            shownTo.onInterstitialDismissed(this);
        }, 0);
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
