/*
 * Lets the user pick one of seven key sounds and shows an adaptive banner ad in
 * soundViewContainer. Tapping a row stores that sound's file name through KeyboardPrefs, shows a
 * toast and closes the screen. Releasing a touch over the icon at the row's end instead plays a
 * preview from raw resources without saving anything. The banner is loaded after layout and is
 * paused, resumed and destroyed with the activity, in the same way as on the help screen.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.R;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.ActivityUtils;

/**
 * A class for activity sound selection .
 */

public class Keyboard_SoundSettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null until the posted banner load runs, so the lifecycle methods check for that.
     */
    AdView adView;
    TextView samsungText;
    TextView androidText;
    TextView iphoneText;
    TextView woodText;
    TextView waterText;
    TextView hardText;
    TextView typewriterText;
    private FrameLayout soundContainer;
    /**
     * Created in onCreate before any row can be tapped; onClick writes the chosen sound through
     * it.
     */
    KeyboardPrefs prefs;

    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Example: a container 720 pixels wide at density 2.0 gives 360 dp. Before layout the
        // width is zero, and the full screen width is used instead.
        float adWidthPixels = soundContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        // Removing the old children keeps a single banner in the container.
        soundContainer.removeAllViews();
        soundContainer.addView(adView);


        AdSize adSize = createAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    @Override
    public void onBackPressed() {

        // The banner is destroyed here and again in onDestroy after finish() takes effect.
        if (adView != null) {
            adView.destroy();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Runs before the switch on every tap, whichever row was chosen.
        ActivityUtils.onOptionSelected(this);
        // Each case stores the file name of one sound; for example, the wood row stores
        // "wood.mp3", which getSoundName later returns. An id with no case stores nothing, but the
        // toast and finish below still run.
        switch (view.getId()) {
            case R.id.text_samsung:
                this.prefs.setSoundName("samsung.mp3");
                break;
            case R.id.text_android:
                this.prefs.setSoundName("android.mp3");
                break;
            case R.id.text_iphone:
                this.prefs.setSoundName("iphone.mp3");
                break;
            case R.id.text_wood:
                this.prefs.setSoundName("wood.mp3");
                break;
            case R.id.text_water:
                this.prefs.setSoundName("water.mp3");
                break;
            case R.id.text_hard:
                this.prefs.setSoundName("hard.mp3");
                break;
            case R.id.text_typewriter:
                this.prefs.setSoundName("typewriter.mp3");
                break;
        }
        Toast.makeText(this, "Key sound has been updated", Toast.LENGTH_SHORT).show();
        // Closes the screen right after the choice is written.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard_activity_sound_settings);
        soundContainer = findViewById(R.id.soundViewContainer);
        // Posted so the banner is sized after the container has been laid out.
        soundContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before the listeners below are attached, so onClick never finds it null.
        this.prefs = new KeyboardPrefs(this);
        this.samsungText = (TextView) findViewById(R.id.text_samsung);
        this.androidText = (TextView) findViewById(R.id.text_android);
        this.iphoneText = (TextView) findViewById(R.id.text_iphone);
        this.woodText = (TextView) findViewById(R.id.text_wood);
        this.waterText = (TextView) findViewById(R.id.text_water);
        this.hardText = (TextView) findViewById(R.id.text_hard);
        this.typewriterText = (TextView) findViewById(R.id.text_typewriter);
        // All seven rows share this activity as their click listener, so onClick tells them apart
        // by view id.
        this.samsungText.setOnClickListener(this);
        this.androidText.setOnClickListener(this);
        this.iphoneText.setOnClickListener(this);
        this.woodText.setOnClickListener(this);
        this.waterText.setOnClickListener(this);
        this.hardText.setOnClickListener(this);
        this.typewriterText.setOnClickListener(this);
        // A touch counts only on release (ACTION_UP); raw X must fall inside the width
        // of the end compound drawable, at index 2, measured from getRight(). Each row must have
        // that drawable set. Returning true stops the touch from also firing the row's click,
        // which would save the sound and close the screen.
        this.samsungText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with getRight() at 1000 and an end icon 64 pixels wide, the
                    // threshold is 936. A release at raw X 950 plays the preview, while one at 900
                    // falls through to the row's click.
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.samsungText.getRight() - Keyboard_SoundSettingsActivity.this.samsungText.getCompoundDrawables()[2].getBounds().width()) {
                        // A new MediaPlayer is created for every preview tap and releases itself once
                        // the sound has played.
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.samsung);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                // Returning false for every other event, including ACTION_DOWN, lets the normal
                // click handling continue and save the sound.
                return false;
            }
        });
        // Same preview rule as the first row, playing R.raw.android from the end icon of
        // androidText.
        this.androidText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.androidText.getRight() - Keyboard_SoundSettingsActivity.this.androidText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.android);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
        // Same preview rule for iphoneText, playing R.raw.iphone.
        this.iphoneText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.iphoneText.getRight() - Keyboard_SoundSettingsActivity.this.iphoneText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.iphone);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
        // Same preview rule for woodText, playing R.raw.wood.
        this.woodText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.woodText.getRight() - Keyboard_SoundSettingsActivity.this.woodText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.wood);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
        // Same preview rule for waterText, playing R.raw.water.
        this.waterText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.waterText.getRight() - Keyboard_SoundSettingsActivity.this.waterText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.water);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
        // Same preview rule for hardText, playing R.raw.hard.
        this.hardText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.hardText.getRight() - Keyboard_SoundSettingsActivity.this.hardText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.hard);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
        // Same preview rule for typewriterText, playing R.raw.typewriter.
        this.typewriterText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getRawX() >= Keyboard_SoundSettingsActivity.this.typewriterText.getRight() - Keyboard_SoundSettingsActivity.this.typewriterText.getCompoundDrawables()[2].getBounds().width()) {
                        MediaPlayer m = MediaPlayer.create(Keyboard_SoundSettingsActivity.this, R.raw.typewriter);
                        m.setOnCompletionListener(MediaPlayer::release);
                        m.start();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Frees the banner if it was created; onBackPressed may already have destroyed it.
        if (adView != null) {
           adView.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow goes through onBackPressed, so the ad is destroyed the same way.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void onPause() {
        // Pauses the banner while the screen is hidden; onResume restarts it.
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
