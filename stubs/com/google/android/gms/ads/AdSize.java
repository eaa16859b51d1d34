// Stand-in for the Google Mobile Ads SDK: a plain stand-in that reaches no ad service. A load
// answers a short time later on the main looper: loaded for a non-empty unit id, else failed.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
