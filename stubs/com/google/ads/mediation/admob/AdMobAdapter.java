// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the members the
// launcher calls, and no ad ever loads; a load reports "no fill" to its listener.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
