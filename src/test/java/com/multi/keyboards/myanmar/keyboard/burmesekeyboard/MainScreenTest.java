/*
 * Drives BottomActivity and its fragments under Robolectric. It checks which screen shows for each
 * keyboard state and navigation item, what survives recreation, the exit and rate dialogs, the
 * enable and switch flows, and a static helper. setUp resets the shared static flags and pauses
 * the choreographer, so every fragment lookup first advances the clock. Outcomes are read from
 * shadows: started intents, dialogs, toasts and preferences.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.KeyboardSettingsActivity;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.RatingPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Installs PickerShadow for every test, so the switch row's picker call can be observed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.PickerShadow.class)
public class MainScreenTest {

    /** The host's input-method picker: records that it was asked to show. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates shadow instances itself; setUp clears it before each
         * test.
         */
        static boolean shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown = true;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Null means no interaction was recorded, and AdGate's Boolean.TRUE.equals reads it as
        // false. Static fields carry over between tests unless they are reset here.
        KeyboardSwitchFragment.userInteracted = null;
        PickerShadow.shown = false;
        // Must run before any activity is built, so frames advance only through Frames.run.
        Frames.pause();
    }

    private void enableOwnKeyboard(boolean enabled) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // An empty list makes the app see its keyboard as not enabled; one entry under the app's
        // own package makes it enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(app.getPackageName(), "MyanmarIme", "Myanmar", null))
                : Collections.<InputMethodInfo>emptyList());
    }

    private static Fragment shownFragment(BottomActivity activity) {
        // Fragment transactions queued after setup run only as the clock moves. Frames.run(50)
        // steps at t = 0, 16, 32 and 48, so it moves 64 ms before the frame_layout container is
        // read.
        Frames.run(50);
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static void select(BottomActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
    }

    private static Intent sharedIntent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share actions arrive wrapped in a chooser, and the real share intent is its
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void mainScreenShowsEnableSwitchOrSettings() {
        enableOwnKeyboard(false);
        // Each setupActivity call builds a new activity, so the second one sees the changed
        // enabled list.
        assertTrue(shownFragment(Robolectric.setupActivity(BottomActivity.class)) instanceof KeyboardEnableFragment);

        enableOwnKeyboard(true);
        assertTrue(shownFragment(Robolectric.setupActivity(BottomActivity.class)) instanceof KeyboardSwitchFragment);

        // The extra val=settings makes the activity open directly on the settings fragment.
        Intent settings = new Intent(app, BottomActivity.class).putExtra("val", "settings");
        BottomActivity activity = Robolectric.buildActivity(BottomActivity.class, settings).setup().get();
        assertTrue(shownFragment(activity) instanceof KeyboardSettingsActivity);
    }

    @Test
    public void navigationSwitchesSettingsAndHomeAndAppliesFont() {
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);
        int launches = new RatingPrefs(app).getLaunchCount();
        // Kept so that assertNotSame can show that returning home installs a different
        // Typeface.DEFAULT object.
        Typeface before = Typeface.DEFAULT;

        select(activity, R.id.navigation_setting);
        assertTrue(shownFragment(activity) instanceof KeyboardSettingsActivity);

        select(activity, R.id.navigation_home);
        assertTrue(shownFragment(activity) instanceof KeyboardEnableFragment);
        assertNotSame(before, Typeface.DEFAULT);
        // The home item's rate dialog and the new enable fragment's each count a launch.
        assertEquals(launches + 2, new RatingPrefs(app).getLaunchCount());

        // Settings, then home twice: the repeated home selection must not stack a second fragment.
        select(activity, R.id.navigation_setting);
        select(activity, R.id.navigation_home);
        select(activity, R.id.navigation_home);
        assertTrue(shownFragment(activity) instanceof KeyboardEnableFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recreationKeepsTheShownScreenAndALeftSwitchScreenStopsFlashing() {
        enableOwnKeyboard(true);
        ActivityController<BottomActivity> controller = Robolectric.buildActivity(BottomActivity.class).setup();
        // Captured from the first activity, whose switch screen shows because the keyboard is
        // enabled; after recreation this view belongs to a screen that is no longer shown.
        View flashing = controller.get().findViewById(R.id.layout_switch);
        select(controller.get(), R.id.navigation_setting);
        assertTrue(shownFragment(controller.get()) instanceof KeyboardSettingsActivity);

        Bundle state = new Bundle();
        // The saved bundle is passed to setup, and the restored activity must show settings with
        // only one fragment.
        controller.saveInstanceState(state).pause().stop().destroy();
        BottomActivity restored = Robolectric.buildActivity(BottomActivity.class).setup(state).get();
        assertTrue(shownFragment(restored) instanceof KeyboardSettingsActivity);
        assertEquals(1, restored.getSupportFragmentManager().getFragments().size());

        // A flash lasts 7 s; once the one under way ends on the removed screen, no next one starts.
        Frames.run(8000);
        for (int t = 0; t < 4000; t += 100) {
            Frames.run(100);
            assertEquals(1f, flashing.getAlpha(), 0f);
        }
    }

    @Test
    public void navigationMoreAndShareOpenOutsideScreens() {
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        select(activity, R.id.navigation_more);
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("store/apps/developer"));

        select(activity, R.id.navigation_share);
        Intent share = sharedIntent(shadow.getNextStartedActivity());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));
        assertTrue(KeyboardSwitchFragment.userInteracted);

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the more action falls back to its toast.
        shadowOf(app).checkActivities(true);
        select(activity, R.id.navigation_more);
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Lets the dialog's dismissal, and any work it posts, run before the assertions.
        Frames.run(50);
    }

    private static AlertDialog pressBack(BottomActivity activity) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when back showed no alert, or when the latest dialog is an older one that has
        // already been dismissed.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void exitDialogButtons() {
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);

        // Negative keeps the app open, neutral opens this package's market page and positive
        // finishes; each back press shows the dialog again.
        click(pressBack(activity), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        click(pressBack(activity), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        click(pressBack(activity), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCountsForTheAdGateOnceTheUserInteracted() {
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);
        KeyboardSwitchFragment.userInteracted = true;

        assertTrue(pressBack(activity).isShowing());
        // With the gate open, the first back press stores counter "1" in the counterad
        // preferences.
        assertEquals("1", activity.getSharedPreferences("counterad", 0).getString("counter", ""));

        ShadowDialog.getLatestDialog().dismiss();
        // With the counter preset to 2, the next back press shows no exit dialog, so the stored
        // counter decides whether the dialog appears.
        activity.getSharedPreferences("counterad", 0).edit().putString("counter", "2").commit();
        assertNull(pressBack(activity));
    }

    private static ShadowActivity.IntentForResult openSettings(BottomActivity activity) {
        activity.findViewById(R.id.layout_enable).performClick();
        // The click's later steps run only as the clock moves; 3000 ms lets them run before the
        // recorded starts are read.
        Frames.run(3000);
        // Started activities come back newest first: the receiver's help screen, then the settings.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Skips other starts until it reaches the input-method settings intent, which carries the
        // request code.
        while (!Settings.ACTION_INPUT_METHOD_SETTINGS.equals(settings.intent.getAction())) {
            settings = shadowOf(activity).getNextStartedActivityForResult();
        }
        return settings;
    }

    @Test
    public void enableFlowOpensSettingsWithHelpAndRestartsOnceEnabled() {
        enableOwnKeyboard(false);
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);

        ShadowActivity.IntentForResult settings = openSettings(activity);
        // Only the low 16 bits hold the code the app passed; the fragment machinery adds the upper
        // bits when a fragment starts an activity for a result.
        assertEquals(0, settings.requestCode & 0xffff);

        // The help screen is recorded on the application's shadow, so it is searched there,
        // skipping any other starts.
        Intent help = shadowOf(app).getNextStartedActivity();
        while (!help.getComponent().getClassName().equals(AlertDialogActivity.class.getName())) {
            help = shadowOf(app).getNextStartedActivity();
        }
        // Building the help activity from the captured intent shows its dialog, and the dialog's
        // positive button must finish the activity.
        AlertDialogActivity helpScreen = Robolectric.buildActivity(AlertDialogActivity.class, help).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(helpScreen.isFinishing());

        // Back from the settings with nothing enabled: the screen stays.
        shadowOf(activity).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        enableOwnKeyboard(true);
        // Once the list holds the app's keyboard, the same cancelled result restarts
        // BottomActivity and finishes the current one.
        shadowOf(activity).callOnActivityResult(openSettings(activity).requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(BottomActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchScreenRows() {
        enableOwnKeyboard(true);
        BottomActivity activity = Robolectric.setupActivity(BottomActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // The switch row opens the host's input-method picker and records the interaction.
        activity.findViewById(R.id.layout_switch).performClick();
        assertTrue(PickerShadow.shown);
        assertTrue(KeyboardSwitchFragment.userInteracted);

        // The settings row restarts BottomActivity with an intent that must land on the settings
        // fragment.
        activity.findViewById(R.id.keyboard_settings).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), settings.getComponent().getClassName());
        BottomActivity settingsScreen = Robolectric.buildActivity(BottomActivity.class, settings).setup().get();
        assertTrue(shownFragment(settingsScreen) instanceof KeyboardSettingsActivity);

        // The keyboard_themes row is expected to start a share chooser whose text ends in this
        // app's store details path.
        activity.findViewById(R.id.keyboard_themes).performClick();
        assertTrue(sharedIntent(shadow.getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=" + app.getPackageName()));

        activity.findViewById(R.id.more_apps).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("store/apps/developer"));
    }

    @Test
    public void defaultImeBelongsToPackageOnlyByItsPackagePart() {
        String pkg = app.getPackageName();
        // Covers an empty id, another package's id and an id of the form package/.Class; only the
        // package part before the slash decides.
        assertFalse(KeyboardSwitchFragment.isDefaultImeOfPackage("", pkg));
        assertFalse(KeyboardSwitchFragment.isDefaultImeOfPackage("com.other.keyboard/.Ime", pkg));
        assertTrue(KeyboardSwitchFragment.isDefaultImeOfPackage(pkg + "/.MyanmarIme", pkg));
    }

    @Test
    public void rateDialogShowsOnMultiplesUntilRated() {
        // Robolectric clears shared preferences between tests, so the count starts at 0 and each
        // RateDialog construction adds one.
        Activity host = Robolectric.setupActivity(Activity.class);
        RatingPrefs prefs = new RatingPrefs(host);

        // With 3 passed, constructions 1 and 4 show the dialog and constructions 2 and 3 do not.
        RateDialog first = new RateDialog(host, 3);
        assertTrue(first.isShowing());
        assertEquals(1, prefs.getLaunchCount());
        // The negative button only closes the dialog and leaves the rated flag off, so the fourth
        // construction still shows.
        first.findViewById(R.id.btn_negative).performClick();
        assertFalse(first.isShowing());

        assertFalse(new RateDialog(host, 3).isShowing());
        assertFalse(new RateDialog(host, 3).isShowing());

        RateDialog third = new RateDialog(host, 3);
        assertTrue(third.isShowing());
        assertEquals("Rate Now", ((TextView) third.findViewById(R.id.btn_positive)).getText().toString());
        // Rate Now opens the store details page, sets the rated flag and closes the dialog.
        third.findViewById(R.id.btn_positive).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().endsWith("details?id=" + app.getPackageName()));
        assertTrue(prefs.isRated());
        assertFalse(third.isShowing());

        new RateDialog(host, 3);
        new RateDialog(host, 3);
        // Constructions 5 to 7 reach the next showing point, yet the rated flag keeps the seventh
        // hidden.
        assertFalse(new RateDialog(host, 3).isShowing());
    }
}
