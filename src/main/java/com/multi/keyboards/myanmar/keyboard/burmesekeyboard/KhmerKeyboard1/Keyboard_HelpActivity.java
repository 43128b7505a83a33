/*
 * Shows the help screen and an adaptive banner ad placed in helpViewContainer. onCreate posts the
 * ad load to the container so it runs after layout, when the container's width can be measured for
 * sizing. The ad follows the activity's lifecycle: it is paused in onPause, resumed in onResume
 * and on configuration changes, and destroyed on back and in onDestroy.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.R;

public class Keyboard_HelpActivity extends AppCompatActivity {
    private FrameLayout helpContainer;
    /**
     * Stays null until the posted load runs, which is why every lifecycle method checks it first.
     */
    AdView adView;

    @Override
    public void onBackPressed() {

        // The ad is destroyed here and again in onDestroy once finish() takes effect.
        if (adView != null) {
            adView.destroy();
        }
        finish();
        super.onBackPressed();
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        // Clearing first leaves the new banner as the container's only child.
        helpContainer.removeAllViews();
        helpContainer.addView(adView);

        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Example: a container 1080 pixels wide on a screen of density 2.75 gives 1080 / 2.75 =
        // 392.7, which is cut to 392 dp for the ad size.
        float adWidthPixels = helpContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (adView != null) {
            adView.resume();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard_activity_help);
        setTitle("How To Start");
        helpContainer = findViewById(R.id.helpViewContainer);
        // Posting waits for layout, so createAdSize usually reads a real width rather than zero.
        helpContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
           adView.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow takes the same path as the back button, including destroying the ad.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }
}
