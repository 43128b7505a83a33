package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils;

import android.app.Activity;
import android.content.Context;

import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KeyboardSwitchFragment;

/**
 * Screen helpers: restarting a screen so a new theme shows, and recording that the user acted.
 */
public class ActivityUtils {

    public static void refresh(Activity activity) {
        // Finishes first and restarts with the same intent, extras included, so the screen is
        // rebuilt and picks up the current theme.
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    public static void onUserAction(Context context) {
        // Sets the static flag that AdGate.shouldShowAd reads.
        KeyboardSwitchFragment.userInteracted = true;
    }

    public static void onOptionSelected(Activity activity) {
        onUserAction(activity);
    }
}
