// Stand-in for the native ad template view: an empty view until a native ad is set, which the ads
// stand-in never delivers.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing, unlike the real template.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
