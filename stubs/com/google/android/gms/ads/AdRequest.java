// Stand-in for the Google Mobile Ads SDK: a plain stand-in that reaches no ad service. A load
// answers a short time later on the main looper: loaded for a non-empty unit id, else failed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    static final long ANSWER_DELAY_MS = 200;

    /** Runs the ad network's answer later on the main looper, never inside the caller's call. */
    static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ANSWER_DELAY_MS);
    }

    static boolean fills(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
