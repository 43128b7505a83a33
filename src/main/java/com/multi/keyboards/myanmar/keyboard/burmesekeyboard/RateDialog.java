/*
 * Shows a rating prompt whose constructor decides whether to appear, based on a launch counter and
 * a rated flag kept in RatingPrefs. Each construction shows the dialog when the count is a
 * multiple of the given number and no rating is recorded, then increments the count. onCreate
 * fills the layout's title, message and two buttons. onClick either closes the dialog or opens
 * this app's store page and marks the app rated.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.RatingPrefs;

public class RateDialog extends Dialog implements View.OnClickListener {

    private static String rateMessage="Please Take a Moment To Rate Us On The Play Store";
    private static String TAG = RateDialog.class.getName();
    private static String laterLabel="Not Now";
    private static  String rateLabel="Rate Now";
    private static String titleMessage="Enjoying Our Keyboard?";
    Button positiveButton;
    Button negativeButton;
    TextView titleView;
    TextView messageView;
    RatingPrefs ratingPrefs;
    Context context;

    public RateDialog(Context context,int etrNum) {
        super(context);

        this.context = context;

        ratingPrefs = new RatingPrefs(context);

        // The check uses the count before it is incremented. With etrNum 6, stored counts 0, 6, 12
        // and so on show the prompt. An etrNum of 0 makes the modulo throw ArithmeticException.
        if((ratingPrefs.getLaunchCount()%etrNum == 0 ) && !ratingPrefs.isRated())
        {
            // show() can throw, for example when the context's window is gone. The error is
            // logged, and the count is still incremented afterwards.
            try {
                show();
            }catch(Exception ex) {
                Log.e(TAG, ex.toString());
            }
        }

        ratingPrefs.incrementLaunchCount();
    }

    @Override
    public void onClick(View view) {

        try
        {
            switch(view.getId())
            {
                case R.id.btn_negative: this.cancel();
                    break;

                case R.id.btn_positive:


                    try {
                        ((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+((Activity)context).getPackageName())));

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText((Activity)context, " unable to find market app", Toast.LENGTH_LONG).show();
                    }


                    // Set after the launch attempt whether or not it succeeded. Once the flag is
                    // true, the constructor no longer shows the prompt.
                    if(ratingPrefs != null)
                        ratingPrefs.setRated(true);

                    this.cancel();

                    break;
            }
        }
        catch (RuntimeException ex)
        {
            Log.d(TAG, ex.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // requestWindowFeature has to come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.khmerkeyboard_fragment_review_dialog);
        titleView       = (TextView) findViewById(R.id.text_title);
        messageView     = (TextView) findViewById(R.id.text_msg);

        positiveButton  = (Button) findViewById(R.id.btn_positive);
        negativeButton  = (Button) findViewById(R.id.btn_negative);

        titleView.setText(titleMessage);
        messageView.setText(rateMessage);

        positiveButton.setText(rateLabel);
        negativeButton.setText(laterLabel);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);



    }
}
