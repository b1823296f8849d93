// Stand-in for the Mobile Ads SDK's AdListener, written for this project: no ad service is
// reached here. Only the member that play overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
