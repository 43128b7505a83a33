/*
 * Checks that a preference fragment fills its screen from an XML resource, refills it without
 * duplicating entries, and rebuilds it on resume. The fragment is attached to a Robolectric
 * activity, then the test counts the screen's preferences after each step.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.e;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BasePreferenceFragmentTest {

    /**
     * Adds nothing, so only the base class's behaviour is tested.
     */
    public static class SettingsFragment extends BasePreferenceFragment {
    }

    @Test
    public void delegateFillsRefillsAndRefreshesTheScreen() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        SettingsFragment fragment = new SettingsFragment();
        // commitNow attaches the fragment at once, so its screen exists on the next line.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "settings").commitNow();
        PreferenceScreen screen = fragment.getPreferenceScreen();
        assertEquals(0, screen.getPreferenceCount());

        fragment.loadPreferences(R.xml.test_preferences);
        assertEquals(2, screen.getPreferenceCount());
        assertEquals("test_check", screen.getPreference(0).getKey());

        // The count stays 2, not 4: reloading replaces the entries.
        fragment.updatePreferences(R.xml.test_preferences);
        assertEquals(2, screen.getPreferenceCount());

        // Adding one makes 3; after pause and resume the test expects 2 again.
        screen.addPreference(new Preference(controller.get()));
        controller.pause().resume();
        assertEquals(2, screen.getPreferenceCount());
    }
}
