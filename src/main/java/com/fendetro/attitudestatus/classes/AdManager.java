/*
 * Keeps one process-wide interstitial ad in a static field. createAd builds it with the unit id
 * from string resources and starts loading it, while getAd returns it through a lazily created
 * singleton. getAd returns null until createAd has run at least once.
 */
package com.fendetro.attitudestatus.classes;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fendetro.attitudestatus.R;

public class AdManager {

    private static AdManager adManager;
    Context context;
    static InterstitialAd ad;

    public static AdManager getInstance() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }


    /**
     * Each call replaces the shared ad, so any caller still holding the earlier object keeps a
     * separate instance.
     */
    public static void createAd(Context context) {
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getResources().getString(R.string.INTERSTITIAL));
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // Start loading the ad in the background.
        ad.loadAd(adRequest);
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
