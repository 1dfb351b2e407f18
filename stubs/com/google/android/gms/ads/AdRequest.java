// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): the members the
// launcher calls, and no ad ever loads; a load reports "no fill" to its listener.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /**
         * The extras are ignored in this stub.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
