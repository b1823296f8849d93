// Stand-in for the Mobile Ads SDK's InterstitialAd, written for this project: no network and no
// ad service. loadAd reports a loaded blank ad to the listener on the main thread after it has
// returned, and show() logs under the tag "InterstitialAd" that the ad unit's interstitial was
// shown. Only the members that play calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public final class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        Log.i(TAG, "interstitial of ad unit " + adUnitId + " shown");
    }
}
