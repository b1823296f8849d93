// Stand-in for the Mobile Ads SDK's AdRequest, written for this project: no ad service is
// reached here. A request carries nothing; only the members that play calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
