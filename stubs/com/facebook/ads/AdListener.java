// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
