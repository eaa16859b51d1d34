// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    long ANSWER_DELAY_MS = 200;

    /** Runs the ad network's answer later on the main looper, never inside the caller's call. */
    static void answer(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    static AdError check(String placementId) {
        return placementId == null || placementId.isEmpty() ? new AdError("No placement id") : null;
    }
}
