/*
 * PreferenceFragment base that builds an empty preference screen in onCreate and hands it, along
 * with the activity, to a PreferenceDelegate that then handles loading, updating and resume work.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.e;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class BasePreferenceFragment extends PreferenceFragment implements PreferenceCallback {
    private final PreferenceDelegate delegate = new PreferenceDelegate();

    /**
     * Both load and update only forward the key handler id, so they rely on bind having run in
     * onCreate first.
     */
    public void loadPreferences(int keyHandlerId) {
        this.delegate.loadPreferences(keyHandlerId);
    }

    public void updatePreferences(int keyHandlerId) {
        this.delegate.updatePreferences(keyHandlerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(activity));
        this.delegate.bind(activity, getPreferenceScreen());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.delegate.onResume();
    }
}
