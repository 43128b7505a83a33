package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Started by Keyboard_DialogReceiver over the input-method settings: tells the user to turn this
 * keyboard on in that list; its button closes it.
 */
public class AlertDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enable Myanmar Keyboard");
        builder.setMessage("Turn on Myanmar Keyboard in the list of keyboards, then come back.");
        // Not cancelable, so back and outside taps leave it up. Only the button dismisses it.
        builder.setCancelable(false);
        builder.setPositiveButton("Got it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing the activity, not just dismissing the dialog, so no empty screen stays
                // over the settings list.
                finish();
            }
        });
        builder.create().show();
    }
}
