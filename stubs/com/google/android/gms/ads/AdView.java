// Stand-in for Google's mobile ads SDK, which is not served here: a banner shows a plain
// placeholder instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
