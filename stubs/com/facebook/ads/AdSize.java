// Stand-in for com.facebook.ads.AdSize (Facebook Audience Network): the banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
