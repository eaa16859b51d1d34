// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
// A loaded banner shows its placement id on a blue band.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        Ad.answer(() -> {
            AdError error = Ad.check(placementId);
            if (error == null) {
                TextView banner = new TextView(getContext());
                banner.setText("Facebook ad " + placementId);
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.WHITE);
                banner.setBackgroundColor(0xFF1565C0);
                banner.setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
                removeAllViews();
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            if (adListener == null) return;
            if (error == null) adListener.onAdLoaded(this);
            else adListener.onError(this, error);
        }, ANSWER_DELAY_MS);
    }
}
