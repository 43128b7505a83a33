/*
 * Keeps the activity and screen from bind, and the resource id from the last loadPreferences call,
 * so that onResume can clear the screen and inflate the same XML again. bind must run before
 * either load call.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.e;

import android.app.Activity;
import android.preference.PreferenceScreen;

/**
 * Fills the screen that BasePreferenceFragment binds from a preference XML resource, refills it,
 * and reloads it on resume.
 */
public class PreferenceDelegate {
    private Activity activity;
    private PreferenceScreen screen;
    /**
     * Stays zero until loadPreferences runs; onResume reads zero as nothing loaded and skips the
     * reload.
     */
    private int preferencesId;

    public void bind(Activity activity, PreferenceScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void loadPreferences(int preferencesId) {
        this.preferencesId = preferencesId;
        this.screen.getPreferenceManager().inflateFromResource(this.activity, preferencesId, this.screen);
    }

    public void updatePreferences(int preferencesId) {
        this.screen.removeAll();
        loadPreferences(preferencesId);
    }

    public void onResume() {
        if (this.preferencesId != 0) {
            updatePreferences(this.preferencesId);
        }
    }
}
