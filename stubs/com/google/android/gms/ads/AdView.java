// Stand-in for the Google Mobile Ads SDK: a plain stand-in that reaches no ad service. A load
// answers a short time later on the main looper: loaded for a non-empty unit id, else failed.
// A loaded banner shows its unit id on a green band.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final String unit = adUnitId;
        AdRequest.answer(() -> {
            if (!AdRequest.fills(unit)) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("Google ad " + unit);
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFF2E7D32);
            banner.setHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}
