/*
 * Lists keyboard theme images in a vertical RecyclerView and shows an adaptive banner ad in a
 * container whose width decides the ad size. The banner is built after the container is laid out,
 * and the activity's resume, pause and destroy callbacks forward to the ad view once it exists. A
 * picked image that returns with request code 1 goes to a fixed 16:9 crop screen. The crop result
 * is then stored through KeyboardPrefs as a custom theme, and the activity is refreshed.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.KeyboardPrefs;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.ActivityUtils;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.ThemeAdapter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Keyboard_ThemeActivity extends AppCompatActivity {

    RecyclerView themeRecycler;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter themeAdapter;
    AdView adView;
    private FrameLayout themeContainer;

    /**
     * Fifteen drawables, passed to ThemeAdapter in this order.
     */
    private int themeDrawables[] = {
            R.drawable.ic_1,
            R.drawable.ic_2,
            R.drawable.ic_3,
            R.drawable.ic_4,
            R.drawable.ic_5,
            R.drawable.ic_6,
            R.drawable.ic_7,
            R.drawable.ic_8,
            R.drawable.ic_9,
            R.drawable.ic_10,
            R.drawable.ic_11,
            R.drawable.ic_12,
            R.drawable.ic_13,
            R.drawable.ic_14,
            R.drawable.ic_15
    };

    private String themeName[] = {
            "Black Yellow", "Hazy Pink", "Vivid Ice", "Dark Red", "Black Forest", "Red Vine",
            "HAZY SCIFI", "CARBON DARK BLUE", "White action", " "
    };

    /**
     * Set in onCreate; onActivityResult writes the cropped image path through it.
     */
    KeyboardPrefs themeStore;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (adView != null) {
            adView.resume();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Converts the container width from pixels to dp because the adaptive size call takes dp. For
     * example, a 1080 px container at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize buildAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = themeContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Must run after layout, which is why onCreate posts it. It removes any view already in the
     * container, so each call leaves exactly one ad view there.
     */
    private void loadBannerAd() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));

        // Replace ad container with new ad view.
        themeContainer.removeAllViews();
        themeContainer.addView(adView);


        // Calculate the width and height of the ad.
        AdSize adSize = buildAdSize();

        // Set the ad size for the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard_activity_theme);
        setTitle("Themes");

        themeContainer = findViewById(R.id.themeViewContainer);

        themeContainer.post(new Runnable() {
            @Override
            public void run() {
                // The themeView is inflated, so area available can be determined.
                loadBannerAd();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        themeStore = new KeyboardPrefs(this);
        themeRecycler = findViewById(R.id.themeRecycer);

        layoutManager = new LinearLayoutManager(this);
        themeRecycler.setLayoutManager(layoutManager);

        themeAdapter = new ThemeAdapter(this, themeDrawables);
        themeRecycler.setAdapter(themeAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow is routed to the same handling as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // adView stays null until the posted loadBannerAd runs, so each lifecycle forward checks
        // for null first.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both if blocks are checked on every result. Request code 1 with an OK result starts a
        // crop of the returned image URI, locked to 16:9 with guidelines shown.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.setAspectRatio(16, 9);
            cropBuilder.setFixAspectRatio(true);
            cropBuilder.setMultiTouchEnabled(true);
            cropBuilder.start(this);
        }

        // The crop screen's output URI is saved as a custom theme and
        // the screen is refreshed to apply it.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri path = result.getUri();
            themeStore.setCustomTheme(true);
            themeStore.setTheme(path.toString());
            Toast.makeText(this, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
            ActivityUtils.refresh(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing the ad view stops its ad refresh while the screen is hidden; onResume resumes
        // it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
}
