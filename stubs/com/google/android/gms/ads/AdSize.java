// Stand-in for the Google Mobile Ads SDK's banner size: an empty ad view has no size to keep.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width ignored, unlike SDK.
        return new AdSize();
    }
}
