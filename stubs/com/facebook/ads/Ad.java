// Stand-in for com.facebook.ads.Ad (Facebook Audience Network): an ad the listener is told about.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
