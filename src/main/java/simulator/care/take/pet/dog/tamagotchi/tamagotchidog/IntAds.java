package simulator.care.take.pet.dog.tamagotchi.tamagotchidog;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Holds one interstitial in a static field shared by all callers. start() replaces it and begins a
 * load. The ad is built on the application context, so it keeps no finished screen alive.
 */
public class IntAds {
    static InterstitialAd mInterstitialAd;
    String App_id = "ca-app-pub-0000000000000000~0000000000";

    public void start(Context context) {
        MobileAds.initialize(context, App_id);
        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.ind_id));
        requestNewInterstitial();
    }

    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing until start() has run and the load has finished.
     */
    public static void showInt() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
