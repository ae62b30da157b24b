/*
 * Stand-in for the ad service's full-screen ad, under the names the activities call. It keeps the
 * last request but never has an ad loaded, so the code's show-if-loaded paths show nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Never true. */
    public boolean isLoaded() {
        return false;
    }

    /** There is no loaded ad to show. */
    public void show() {
    }
}
