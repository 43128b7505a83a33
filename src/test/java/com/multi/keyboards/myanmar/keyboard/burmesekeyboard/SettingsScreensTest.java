/*
 * Exercises the settings fragment inside BottomActivity and the screens it leads to. It covers
 * switches saved into KeyboardPrefs and rows that start their activities. It also follows the
 * photo theme through the picker, the storage permission and the cropper, and checks the
 * key-sound, help, theme and privacy screens. setUp resets the static interaction flag and pauses
 * the choreographer, and each screen gets frames before it is read. Results are checked in
 * KeyboardPrefs, in intents recorded by shadows and in toasts.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.KeyboardPrefs;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.Keyboard_HelpActivity;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.Keyboard_SoundSettingsActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private Application app;
    private KeyboardPrefs prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reads the same preferences the screens write, so values set through views can be checked
        // without the UI.
        prefs = new KeyboardPrefs(app);
        KeyboardSwitchFragment.userInteracted = null;
        Frames.pause();
    }

    private BottomActivity openSettings() {
        // val=settings opens BottomActivity directly on the settings fragment, and 50 ms of frames
        // let its views attach before any findViewById.
        Intent intent = new Intent(app, BottomActivity.class).putExtra("val", "settings");
        BottomActivity activity = Robolectric.buildActivity(BottomActivity.class, intent).setup().get();
        Frames.run(50);
        return activity;
    }

    private static String startedClass(Activity activity) {
        // Pops the newest recorded start, so each call uses up one start.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesShowAndStoreTheirSettings() {
        BottomActivity activity = openSettings();
        Switch keySound = activity.findViewById(R.id.switch_key_sound);
        Switch vibration = activity.findViewById(R.id.switch_key_vibration);
        Switch suggestions = activity.findViewById(R.id.switch_show_suggestions);
        // All three switches start on when no preference has been written.
        assertTrue(keySound.isChecked() && vibration.isChecked() && suggestions.isChecked());

        keySound.setChecked(false);
        vibration.setChecked(false);
        suggestions.setChecked(false);
        assertFalse(prefs.isKeySoundEnabled() || prefs.isKeyVibrateEnabled() || prefs.isSuggestionsEnabled());

        // A fresh activity reads the stored values back, so each switch must come up off.
        BottomActivity again = openSettings();
        assertFalse(((Switch) again.findViewById(R.id.switch_key_vibration)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_key_sound)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_show_suggestions)).isChecked());
    }

    @Test
    public void rowsOpenTheirScreens() {
        BottomActivity activity = openSettings();

        activity.findViewById(R.id.layout_privacy).performClick();
        assertEquals(WebViewClass.class.getName(), startedClass(activity));
        activity.findViewById(R.id.layout_keyboard_themes).performClick();
        assertEquals(Keyboard_ThemeActivity.class.getName(), startedClass(activity));
        // The privacy and themes rows leave the interaction flag null, while the help row sets it.
        assertNull(KeyboardSwitchFragment.userInteracted);

        activity.findViewById(R.id.layout_help).performClick();
        assertEquals(Keyboard_HelpActivity.class.getName(), startedClass(activity));
        assertTrue(KeyboardSwitchFragment.userInteracted);
        activity.findViewById(R.id.layout_key_sound).performClick();
        assertEquals(Keyboard_SoundSettingsActivity.class.getName(), startedClass(activity));
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Masks off the fragment bits, so codes 1 (picker) and 203 (cropper) compare as the app
        // passed them.
        assertEquals(requestCode, started.requestCode & 0xffff);
        return started;
    }

    @Test
    public void photoIsPickedCroppedAndStoredAsTheme() {
        // With write permission granted, the photo row goes straight to the picker without asking
        // for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BottomActivity activity = openSettings();
        // A picked image the host can open (the gallery's own content URIs are not served here).
        Uri photo = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.ic_3);

        activity.findViewById(R.id.layout_keyboard_photo).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(activity, 1);
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
        // Returning the resource URI as the pick result makes the app start the cropper with code
        // 203.
        shadowOf(activity).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(photo));

        ShadowActivity.IntentForResult crop = nextForResult(activity, 203);
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup content = cropScreen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(cropScreen.isFinishing());
        // The cropper's own result code and intent are fed back to the settings screen as the
        // code-203 result.
        shadowOf(activity).callOnActivityResult(crop.requestCode, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());

        assertTrue(prefs.isCustomTheme());
        // A cropped photo sets the custom flag and stores the photo URI string as the theme.
        assertEquals(photo.toString(), prefs.getTheme());
        assertEquals("Theme has been updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(KeyboardSwitchFragment.userInteracted);
    }

    /** Taps the photo row without storage permission and answers the host's permission request. */
    private static BottomActivity answerPermission(BottomActivity activity, int answer) {
        activity.findViewById(R.id.layout_keyboard_photo).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With no permission granted the row asks for read storage. Robolectric records that
        // request as a started REQUEST_PERMISSIONS intent, which the next line pops.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The answer is delivered directly, with the same request code and permission array.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        return activity;
    }

    @Test
    public void photoRowAsksForStoragePermission() {
        BottomActivity denied = answerPermission(openSettings(), PackageManager.PERMISSION_DENIED);
        assertEquals("Permission denied to write your External storage", ShadowToast.getTextOfLatestToast());
        // A denial shows the toast and starts no picker.
        assertNull(shadowOf(denied).getNextStartedActivityForResult());

        // Granting leads to the picker request with code 1.
        nextForResult(answerPermission(openSettings(), PackageManager.PERMISSION_GRANTED), 1);
    }

    private static void touchUp(TextView row, float x) {
        long now = SystemClock.uptimeMillis();
        // Sends a lone ACTION_UP at x with y = 1; the row reacts to where it lands, so x = 1 is
        // the text's start and right - 1 its far end.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void soundRowStoresItsSoundAndItsEndIconPlaysIt() {
        Keyboard_SoundSettingsActivity activity = Robolectric.setupActivity(Keyboard_SoundSettingsActivity.class);
        Frames.run(50);
        String raw = "android.resource://" + app.getPackageName() + "/";
        // Registers a 120 ms duration with no preparation delay for the samsung sound, so the
        // shadow player can start and complete it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(raw + R.raw.samsung), new ShadowMediaPlayer.MediaInfo(120, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, to show whether a touch played
        // anything.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        TextView samsung = activity.findViewById(R.id.text_samsung);
        touchUp(samsung, 1);
        // A touch at the row's start plays nothing.
        assertTrue(players.isEmpty());
        touchUp(samsung, samsung.getRight() - 1);
        // A touch at the far end creates one player, started on the samsung raw resource.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource(raw + R.raw.samsung), shadowOf(players.get(0)).getDataSource());
        // 150 ms passes the 120 ms duration, so the player reaches END; a preview stores no sound
        // and keeps the screen open.
        Frames.run(150);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertNull(prefs.getSoundName());
        assertFalse(activity.isFinishing());

        // A plain click on the wood row stores wood.mp3, shows the toast and finishes the screen.
        activity.findViewById(R.id.text_wood).performClick();
        assertEquals("wood.mp3", prefs.getSoundName());
        assertEquals("Key sound has been updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpScreenClosesWithUpAndBack() {
        Keyboard_HelpActivity up = Robolectric.setupActivity(Keyboard_HelpActivity.class);
        assertEquals("How To Start", up.getTitle().toString());
        // Up navigation is turned on in the action bar, and both the home menu item and back
        // finish the screen.
        assertTrue((up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        Keyboard_HelpActivity back = Robolectric.setupActivity(Keyboard_HelpActivity.class);
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void themeScreenStoresTappedThemeAndCroppedPhoto() {
        Keyboard_ThemeActivity activity = Robolectric.setupActivity(Keyboard_ThemeActivity.class);
        Frames.run(50);
        assertEquals("Themes", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.themeRecycer);
        assertEquals(15, list.getAdapter().getItemCount());

        // List items are laid out only after frames run, so child 1 exists to be clicked.
        list.getChildAt(1).performClick();
        // The second row stores ic_2 and clears the custom flag.
        assertEquals("ic_2", prefs.getTheme());
        assertFalse(prefs.isCustomTheme());
        assertEquals("Theme has been updated successfully", ShadowToast.getTextOfLatestToast());

        Uri photo = Uri.parse("content://media/external/images/media/9");
        // A 203 result with a content URI is stored as a custom theme, after which the screen
        // starts itself again and finishes.
        shadowOf(activity).callOnActivityResult(203, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(prefs.isCustomTheme());
        assertEquals(photo.toString(), prefs.getTheme());
        assertEquals(Keyboard_ThemeActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheShippedPage() throws Exception {
        WebViewClass activity = Robolectric.setupActivity(WebViewClass.class);
        assertEquals("Privacy Policy", activity.getTitle().toString());
        WebView page = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The page comes from the app's assets, and the asset is also read to check that it
        // contains the title text.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = app.getAssets().open("privacypolicy.html")) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }
    }
}
