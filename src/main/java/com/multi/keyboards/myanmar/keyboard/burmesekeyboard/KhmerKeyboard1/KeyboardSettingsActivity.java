/*
 * Keyboard settings screen hosted as a fragment. onCreateView starts a native ad load, inflates
 * the layout, hides five controls, wires the row clicks and mirrors three KeyboardPrefs values
 * onto switches. Toggling a switch writes its new value straight back to KeyboardPrefs through one
 * small listener class per switch. The photo row leads to a gallery pick, through a permission
 * request first if needed, and then to a fixed 16:9 crop, and onActivityResult saves the cropped
 * URI as a custom theme. onResume reapplies the font named in prefs to the switches, which only
 * works once onCreateView has created prefs.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.Keyboard_ThemeActivity;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.R;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.WebViewClass;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.ActivityUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Although named as an activity, this is a Fragment; its own onClick serves the help, key sound,
 * privacy and theme ids, while the photo and theme rows are given separate listener classes.
 */
public class KeyboardSettingsActivity extends Fragment implements View.OnClickListener {
    LinearLayout privacyLayout;
    LinearLayout photoLayout;
    LinearLayout themesLayout;
    LinearLayout helpLayout;
    LinearLayout keySoundLayout;

    /**
     * Created in onCreateView; the switch listeners and onActivityResult read it, and onResume
     * skips the font work while it is still null.
     */
    KeyboardPrefs prefs;

    Switch keySoundSwitch;
    Switch vibrationSwitch;
    Switch suggestionsSwitch;
    private CheckBox appInstallCheck;
    private CheckBox contentCheck;
    private CheckBox startMutedCheck;
    private Button refreshButton;
    private TextView videoStatusText;

    /**
     * Host activity captured in onCreateView and later passed to the cropper as its launching
     * context.
     */
    Context context;

    /**
     * Takes no arguments, so the fragment carries no argument bundle.
     */
    public static KeyboardSettingsActivity newInstance() {
        return new KeyboardSettingsActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The SDK is initialised with the app id before the loader is built, and a fresh ad
        // request is sent every time the view is created.
        MobileAds.initialize(getContext(), getResources().getString(R.string.app_id));
        AdLoader.Builder nativeAdBuilder = new AdLoader.Builder(getContext(), getResources().getString(R.string.native_ad_id));
        nativeAdBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The ad may arrive after the user has left and the view is gone.
                if (getView() != null) {
                    ((TemplateView) getView().findViewById(R.id.my_template)).setNativeAd(nativeAd);
                }
            }
        });
        nativeAdBuilder.build().loadAd(new AdRequest.Builder().build());
        // Inflated without attaching to the parent, because the fragment manager adds the returned
        // view itself.
        View view = layoutInflater.inflate(R.layout.khmerkeyboard_activity_settings, viewGroup, false);
        this.context = getActivity();
        this.refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        this.appInstallCheck = (CheckBox) view.findViewById(R.id.cb_appinstall);
        this.contentCheck = (CheckBox) view.findViewById(R.id.cb_content);
        this.startMutedCheck = (CheckBox) view.findViewById(R.id.cb_start_muted);
        this.videoStatusText = (TextView) view.findViewById(R.id.tv_video_status);
        // These controls keep their layout space but are never shown.
        this.refreshButton.setVisibility(View.INVISIBLE);
        this.appInstallCheck.setVisibility(View.INVISIBLE);
        this.contentCheck.setVisibility(View.INVISIBLE);
        this.startMutedCheck.setVisibility(View.INVISIBLE);
        this.videoStatusText.setVisibility(View.INVISIBLE);
        this.privacyLayout = (LinearLayout) view.findViewById(R.id.layout_privacy);
        this.helpLayout = (LinearLayout) view.findViewById(R.id.layout_help);
        this.themesLayout = (LinearLayout) view.findViewById(R.id.layout_keyboard_themes);
        this.photoLayout = (LinearLayout) view.findViewById(R.id.layout_keyboard_photo);
        this.keySoundLayout = (LinearLayout) view.findViewById(R.id.layout_key_sound);
        this.keySoundSwitch = (Switch) view.findViewById(R.id.switch_key_sound);
        this.vibrationSwitch = (Switch) view.findViewById(R.id.switch_key_vibration);
        this.suggestionsSwitch = (Switch) view.findViewById(R.id.switch_show_suggestions);
        this.photoLayout.setOnClickListener(new PhotoClickListener());
        this.helpLayout.setOnClickListener(this);
        this.privacyLayout.setOnClickListener(this);
        this.themesLayout.setOnClickListener(new ThemeClickListener());
        this.keySoundLayout.setOnClickListener(this);
        this.prefs = new KeyboardPrefs(getActivity());
        // The saved states are applied before the listeners are attached, so loading them does not
        // write the same values back to KeyboardPrefs.
        this.keySoundSwitch.setChecked(this.prefs.isKeySoundEnabled());
        this.vibrationSwitch.setChecked(this.prefs.isKeyVibrateEnabled());
        this.suggestionsSwitch.setChecked(this.prefs.isSuggestionsEnabled());
        this.keySoundSwitch.setOnCheckedChangeListener(new KeySoundCheckListener());
        this.vibrationSwitch.setOnCheckedChangeListener(new VibrationCheckListener());
        this.suggestionsSwitch.setOnCheckedChangeListener(new SuggestionsCheckListener());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Request code 1 is the gallery pick started from the photo row. The picked image is
        // passed on to the cropper with a fixed 16 by 9 aspect ratio.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // getData holds the picked image URI. Because this fragment is passed to start, the
            // crop result comes back here under the cropper's own request code.
            CropImage.ActivityBuilder builder = CropImage.activity(intentData.getData());
            builder.setGuidelines(CropImageView.Guidelines.ON);
            builder.setAspectRatio(16, 9);
            builder.setFixAspectRatio(true);
            builder.setMultiTouchEnabled(true);
            builder.start(this.context, this);
        }
        // result of the image cropper
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The cropped image URI is stored as the theme string together with the custom-theme
            // flag; both writes happen before the toast and the user-action hook.
            Uri uri = CropImage.getActivityResult(intentData).getUri();


            this.prefs.setCustomTheme(true);
            this.prefs.setTheme(uri.toString());
            Toast.makeText(getActivity(), "Theme has been updated successfully", Toast.LENGTH_SHORT).show();

            ActivityUtils.onUserAction(getActivity());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same code 1 as the permission request in PhotoClickListener; a grant reopens the
        // gallery picker directly.
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, falls through to
            // the denial toast just like a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return;
            }
            Toast.makeText(getActivity(), "Permission denied to write your External storage", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // A null font name keeps the default typeface on all three switches.
            if (this.prefs != null) {
                if (this.prefs.getFontName() != null) {
                    // The folder is the part of the font name before the first hyphen; for example
                    // "Abc-Bold" gives fonts/Abc/Abc-Bold.ttf, and a name with no hyphen such as
                    // "Abc" gives fonts/Abc/Abc.ttf.
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + this.prefs.getFontName().split("-")[0] + "/" + this.prefs.getFontName() + ".ttf");
                    this.keySoundSwitch.setTypeface(typeface);
                    this.vibrationSwitch.setTypeface(typeface);
                    this.suggestionsSwitch.setTypeface(typeface);
                }
            }
        } catch (RuntimeException ignored) {
            // missing font asset: keep the default typeface
        }
    }

    @Override
    public void onClick(View view) {
        // intent stays null for privacy, which starts its page directly, and for any id not
        // listed, so the final check starts nothing more in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_help:
                // The help, key sound and theme cases each call the user-action hook before their
                // screen's intent is built.
                ActivityUtils.onUserAction(getActivity());

                intent = new Intent(getActivity(), Keyboard_HelpActivity.class);
                break;

            case R.id.layout_key_sound:
                ActivityUtils.onUserAction(getActivity());

                intent = new Intent(getActivity(), Keyboard_SoundSettingsActivity.class);
                break;

            case R.id.layout_privacy:

                startActivity(new Intent(getActivity(), WebViewClass.class));
                break;
            case R.id.layout_keyboard_themes:
                ActivityUtils.onUserAction(getActivity());

                intent = new Intent(getActivity(), Keyboard_ThemeActivity.class);
                break;

        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Reports whether the host activity holds WRITE_EXTERNAL_STORAGE; it needs getActivity to be
     * non-null, and in this class only the photo listener calls it.
     */
    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the check passes it opens the image chooser with request code 1; otherwise it asks for
     * permission under the same code, and onRequestPermissionsResult opens the chooser after a
     * grant.
     */
    class PhotoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (hasStoragePermission()) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return;
            }

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

        }
    }

    /**
     * Starts the theme screen directly from the outer fragment, without going through onClick.
     */
    class ThemeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            KeyboardSettingsActivity.this.startActivity(new Intent(KeyboardSettingsActivity.this.getActivity(), Keyboard_ThemeActivity.class));
        }
    }


    /**
     * Like the vibration and suggestions listeners below, it passes the new checked state
     * unchanged to the matching KeyboardPrefs setter.
     */
    class KeySoundCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            KeyboardSettingsActivity.this.prefs.setKeySoundEnabled(isChecked);
        }
    }

    class VibrationCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            KeyboardSettingsActivity.this.prefs.setKeyVibrateEnabled(isChecked);
        }
    }

    class SuggestionsCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            KeyboardSettingsActivity.this.prefs.setSuggestionsEnabled(isChecked);
        }
    }
}
