// Stand-in for the Google Mobile Ads SDK class of this name: no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
