/*
 * The real initialize starts the Mobile Ads SDK's setup, whereas this stub returns at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here: initialize does nothing and
 * no ad is ever loaded or shown.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
