// Stand-in for com.mopub.mobileads.MoPubErrorCode (MoPub): why a banner load failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
