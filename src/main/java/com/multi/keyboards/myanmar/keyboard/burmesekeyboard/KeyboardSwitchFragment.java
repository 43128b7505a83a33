/*
 * Guides the user to make this app's keyboard the system default, and links to a few side screens.
 * onCreateView inflates the layout, starts loading an interstitial ad, plays the entry animations
 * and wires the buttons. The switch button shows the ad when it is ready; otherwise it opens the
 * system input method picker at once, and after an ad the picker opens once the ad is closed. The
 * switch button's flash loops because startFlashAnimation registers this fragment as the end
 * callback and call() starts the flash again. Every click handler sets the shared static
 * userInteracted flag to true.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class KeyboardSwitchFragment extends Fragment implements YoYo.AnimatorCallback{

    TextView titleText, subtitleText;
    ImageView handImage;
    /**
     * These are looked up in onCreateView. startFlashAnimation does nothing while switchLayout is
     * still null or the fragment is not added.
     */
    LinearLayout switchLayout,settingsLayout,themesLayout,moreAppsLayout;

    /**
     * Static, so all instances share it. Click handlers here only ever set it to true, and as a
     * boxed Boolean it starts as null rather than false.
     */
    public static Boolean userInteracted;
    InputMethodManager inputMethodManager;
    private InterstitialAd interstitialAd;
    ArrayList<Object> keys=new ArrayList<>();


    /**
     * Takes a flattened component name such as "com.a.b/com.a.b.Ime" and compares only its package
     * part, so with packageName "com.a.b" the result is true. A null or empty string returns
     * false.
     */
    public static boolean isDefaultImeOfPackage(String ime, String packageName) {
        if (TextUtils.isEmpty(ime)) {
            return false;
        }
        final ComponentName defaultIme = ComponentName.unflattenFromString(ime);
        return defaultIme.getPackageName().equals(packageName);
    }
    /**
     * Reads the secure setting that holds the current default input method and checks whether it
     * belongs to this app's package.
     */
    public static boolean isOwnKeyboardDefault(Context context){
            return isDefaultImeOfPackage(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD), context.getPackageName());
    }

    /**
     * Flashes the switch button; onEnd(this) calls back into call(), which starts the next flash,
     * so the effect loops for as long as the fragment is added.
     */
    private void startFlashAnimation() {
        if (switchLayout != null && isAdded()) {
            YoYo.with(Techniques.Flash).onEnd(this).duration(3500).repeat(1).playOn(switchLayout);
        }
    }


    // Factory method to make Fragment.
    public static KeyboardSwitchFragment newInstance(){
        KeyboardSwitchFragment fragment = new KeyboardSwitchFragment();
        return fragment;
    }


    /**
     * Opens a store developer page with ACTION_VIEW. When no installed app can handle it, a toast
     * is shown instead of letting the exception escape.
     */
    class MoreAppsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            userInteracted=true;
            try {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en"));
                startActivity(rateIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }

    class SettingsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            userInteracted=true;
            // KeyboardSettingsActivity is a Fragment: BottomActivity shows it when given "val".
            startActivity(new Intent(getActivity(), BottomActivity.class).putExtra("val", "settings"));
        }
    }

    /**
     * Attached to themesLayout in onCreateView. It builds a plain-text message carrying a store
     * link made from this app's package name and offers it through the system chooser.
     */
    class ShareClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            userInteracted=true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String text = "Download soft keyboard from the below link : \n" +
                    " http://play.google.com/store/apps/details?id="+getActivity().getPackageName();

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(sendIntent, "Sharing Option"));
        }
    }

    /**
     * Fetches the InputMethodManager on each call and keeps it in the field. It is reached either
     * directly from the switch tap or from the ad's onAdClosed.
     */
    private void showInputMethodPicker() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }

    }
    
    // Required Overridden methods
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Loading starts as soon as the view is created, so the ad may be ready by the first tap
        // on the switch button. If it is not ready, that tap opens the picker with no ad.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Inflate inner layout
        View view =  inflater.inflate(R.layout.khmerkeyboard_activity_keyboad_switch,container,false);


        handImage = (ImageView) view.findViewById(R.id.act_keyboard_switch_iv_hand);
        // Pulses the hand image up to 100 more times, starting after a one-second delay.
        YoYo.with(Techniques.Pulse).repeat(100).delay(1000).playOn(handImage);

        titleText =  (TextView) view.findViewById(R.id.text1);
        subtitleText = (TextView) view.findViewById(R.id.text2);

        titleText.setVisibility(View.VISIBLE);
        // The title and subtitle zoom in once, from opposite sides, after the same one-second
        // delay.
        YoYo.with(Techniques.ZoomInLeft).repeat(0).pivot(0, 100).delay(1000).playOn(titleText);
        YoYo.with(Techniques.ZoomInRight).repeat(0).pivot(100, 1).delay(1000).playOn(subtitleText);

        // Init buttons
        switchLayout = (LinearLayout) view.findViewById(R.id.layout_switch);

        LinearLayout helpLayout = (LinearLayout) view.findViewById(R.id.layout_switch_details);

         settingsLayout = (LinearLayout) view.findViewById(R.id.keyboard_settings);

        themesLayout = (LinearLayout) view.findViewById(R.id.keyboard_themes);

         moreAppsLayout= (LinearLayout) view.findViewById(R.id.more_apps);

        new RateDialog(getActivity(),6);
        // Must run after switchLayout is assigned above, because startFlashAnimation skips the
        // animation while that field is null.
        startFlashAnimation();

        Log.d("TAG", isOwnKeyboardDefault(getActivity()) ? "true" : "false");

        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userInteracted=true;
                // A loaded ad is shown first and the picker waits for it to close; otherwise the
                // picker opens at once.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }else{
                    showInputMethodPicker();
                }

                // The listener is replaced on every tap. Only onAdClosed acts, so dismissing the
                // ad still leads to the picker.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        showInputMethodPicker();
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
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                });
            }
        });
        settingsLayout.setOnClickListener(new SettingsClickListener());
        themesLayout.setOnClickListener(new ShareClickListener());
        moreAppsLayout.setOnClickListener(new MoreAppsClickListener());

        return view;

    }

    /**
     * YoYo calls this at the end of each flash registered with onEnd(this), and it starts the next
     * flash.
     */
    @Override
    public void call(Animator animator) {
        startFlashAnimation();
    }
}
