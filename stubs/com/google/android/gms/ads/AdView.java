// Stand-in for the ad SDK's banner view (the ad network is not reached here): an empty view that
// the layout inflates. It loads no ad and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, no size or unit-id check.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
