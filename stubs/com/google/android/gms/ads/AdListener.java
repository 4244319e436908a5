// Stand-in for Google Mobile Ads' listener: the ad calls onAdClosed when it is dismissed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
