/*
 * Shows the screen that asks the user to enable this app's keyboard, with looping and entrance
 * animations on its views. Tapping the enable area plays a short animation, then either shows an
 * interstitial ad or goes straight to the system input method settings; closing the ad leads to
 * the same settings step. When settings returns, onActivityResult checks whether this package now
 * has an enabled input method. If it does, BottomActivity is started and the current activity
 * finishes.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class KeyboardEnableFragment extends Fragment {

    private ImageView handImage;
    TextView topTextView, bottomTextView;
    private InterstitialAd interstitialAd;

    public static KeyboardEnableFragment newInstance() {
        KeyboardEnableFragment fragment = new KeyboardEnableFragment();
        return fragment;
    }

    public KeyboardEnableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new interstitial is created and loaded on every onCreateView, so it may still be
        // loading when the user taps.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());// load ad

        View view = inflater.inflate(R.layout.khmerkeyboard_activity_keyboard_enable, container, false);
        handImage = (ImageView) view.findViewById(R.id.act_keyboard_iv_hand);

        Animation myFadeInAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        YoYo.with(Techniques.Pulse).delay(2000).repeat(100).playOn(handImage);


        // Constructing RateDialog with 6 may show the rating prompt, and it increments the stored
        // launch count either way.
        RateDialog rateDialog = new RateDialog(getActivity(), 6);
        RelativeLayout layoutEnable = view.findViewById(R.id.layout_enable);

        layoutEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad or settings step runs in onEnd, after the 700 ms Tada animation plays and
                // repeats once, not at the moment of the tap.
                YoYo.with(Techniques.Tada).onEnd(new ShowEnableDialogCallback()).duration(700).repeat(1).playOn(layoutEnable);

            }

            class ShowEnableDialogCallback implements YoYo.AnimatorCallback {
                @Override
                public void call(Animator animator) {
                    // Both paths open input method settings with request code 0, which
                    // onActivityResult matches. Both also broadcast the com.receiver.dialog action
                    // to Keyboard_DialogReceiver, which starts AlertDialogActivity as a new task.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        KeyboardEnableFragment.this.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                        Intent new_intent = new Intent(getActivity(), Keyboard_DialogReceiver.class);
                        new_intent.setAction("com.receiver.dialog");
                        getActivity().sendBroadcast(new_intent);
                    }
                    // The listener is attached each time the callback runs. Only onAdClosed acts,
                    // repeating the settings and broadcast steps so the flow goes on after the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            KeyboardEnableFragment.this.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                            Intent new_intent = new Intent(getActivity(), Keyboard_DialogReceiver.class);
                            new_intent.setAction("com.receiver.dialog");
                            getActivity().sendBroadcast(new_intent);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                }
            }
        });

        topTextView = (TextView) view.findViewById(R.id.text1);
        bottomTextView = (TextView) view.findViewById(R.id.text2);

        YoYo.with(Techniques.ZoomInLeft)
                .repeat(0)
                .pivot(0, 100)
                .delay(1000)
                .playOn(topTextView);

        YoYo.with(Techniques.ZoomInRight)
                .repeat(0)
                .pivot(100, 1)
                .delay(1000)
                .playOn(bottomTextView);


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_CANCELED for request 0 is handled; any other result leaves the screen as it
        // is.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_CANCELED) {
                InputMethodManager imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                List<InputMethodInfo> enabledImes = imeManager.getEnabledInputMethodList();

                // Matches on package name only, as BottomActivity.isKeyboardEnabled does. On a
                // match, BottomActivity starts afresh so its onCreate picks the fragment for an
                // enabled keyboard.
                for (InputMethodInfo imi : enabledImes) {
                    if (imi.getPackageName().equals(getActivity().getPackageName())) {

                        startActivity(new Intent(getActivity(), BottomActivity.class));
                        getActivity().finish();

                    }
                }
            }
        }
    }


}
