// Stand-in for the ad SDK's start-up call (the ad network is not reached here): it starts nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * The application id is ignored.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
