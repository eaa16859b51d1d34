// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
