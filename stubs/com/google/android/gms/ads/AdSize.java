// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the members the
// launcher calls, and no ad ever loads; a load reports "no fill" to its listener.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
