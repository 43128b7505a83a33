package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.Context;

/**
 * Decides when an ad may be due: only once the user has interacted with the app.
 */
public class AdGate {

    public AdGate(Context context) {
    }

    public boolean shouldShowAd() {
        // Null means no interaction has been recorded yet and counts as false, the same as an
        // explicit false.
        return Boolean.TRUE.equals(KeyboardSwitchFragment.userInteracted);
    }
}
