/*
 * Receives the dialog broadcast sent from the keyboard-enable screen and opens AlertDialogActivity
 * in response.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Keyboard_DialogReceiver extends BroadcastReceiver {

    /**
     * Called when the BroadcastReceiver is receiving an Intent broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent intent1 = new Intent(context, AlertDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
