// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the members the
// launcher calls, and no ad ever loads; a load reports "no fill" to its listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
