/*
 * Counts taps on the text, copy and share actions in three static counters. At set counts it shows
 * the shared interstitial from AdManager if it has finished loading, then starts loading a new
 * one. The counters start at zero and advance whether or not an ad was shown.
 */
package com.fendetro.attitudestatus.classes;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class Utils {

    public static void loadInterstitial(Context context) {
        adManager = AdManager.getInstance();
        InterstitialAd interstitialAd = adManager.getAd();
        // A new ad is requested only after one is shown, so an ad that is still loading is passed
        // over and the counter moves on.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            AdManager.createAd(context);
        }
    }

    public static int text;
    public static int copy;
    public static int share;




    /**
     * Starting from 0, an ad is tried on the 3rd and 8th calls; the reset to 1 then spaces later
     * tries alternately 2 and 5 calls apart.
     */
    public static void onClickText(Context context) {
        if (text == 2) {
            loadInterstitial(context);
            text++;
        } else if (text == 7) {
            loadInterstitial(context);
            text = 1;
        } else {
            text++;
        }
    }


    /**
     * Starting from 0, an ad is tried on the 2nd and 5th calls; because the reset lands on 1, the
     * very next call tries again, giving gaps of 1 and 3.
     */
    public static void onClickCopy(Context context) {
        if (copy == 1) {
            loadInterstitial(context);
            copy++;
        } else if (copy == 4) {
            loadInterstitial(context);
            copy = 1;
        } else {
            copy++;
        }
    }

    public static void onClickShare( Context context) {
        if (share == 1) {
            loadInterstitial(context);
            share++;
        } else if (share == 4) {
            loadInterstitial(context);
            share = 1;
        } else {
            share++;
        }
    }


    static AdManager adManager;

}
