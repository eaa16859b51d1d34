// Stand-in for the Facebook Audience Network SDK: a plain stand-in that reaches no ad service. A
// load answers a short time later on the main looper: loaded for a non-empty placement id, else
// an error.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
