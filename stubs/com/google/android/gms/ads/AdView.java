// Stand-in for the Google Mobile Ads SDK's banner view: an empty view, as no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
            }

    public void setAdSize(AdSize adSize) {
            }

    /**
     * Loads nothing, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
