/*
 * Stand-in for the ad service's listener, under the names the activities call. The ad service
 * can't be had here; no ad is ever loaded, so none of these callbacks is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }
}
