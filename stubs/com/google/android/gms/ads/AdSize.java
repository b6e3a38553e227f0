// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads): the banner size.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
