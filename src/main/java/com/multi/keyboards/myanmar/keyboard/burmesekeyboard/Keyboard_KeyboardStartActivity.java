/*
 * Shows a start screen that loads one native ad into a template view and moves on to
 * BottomActivity when the start layout is tapped. The ad request runs in the background, and the
 * tap does not wait for it.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Keyboard_KeyboardStartActivity extends AppCompatActivity {

    LinearLayout layoutStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard__keyboard_start);

        layoutStart = findViewById(R.id.layout_start);
        // Ads are initialized with the app id from resources before the loader below is built and
        // used.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_ad_id))
                .forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                                // The template is looked up inside the callback, so it is filled
                                // only after an ad arrives.
                                TemplateView templateView = findViewById(R.id.my_template);
                                templateView.setNativeAd(unifiedNativeAd);

                            }
                        }).

                build();

        adLoader.loadAd(new AdRequest.Builder().build());


        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation myFadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fade);
                // The fade starts on the layout while BottomActivity launches. finish() then
                // removes this screen, so back from the main screen does not return here.
                layoutStart.startAnimation(myFadeInAnimation);

                Intent intent = new Intent(getApplicationContext(), BottomActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }
}
