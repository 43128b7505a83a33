/*
 * Wraps one private preferences file that holds a launch counter and a rated flag. Reads go
 * through prefs and writes through the single editor made in the constructor, with each change
 * applied asynchronously.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the launch count and whether the user has rated the app, in shared preferences.
 */
public class RatingPrefs {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public RatingPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.example.mykeyboard.rating", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public int getLaunchCount() {
        return this.prefs.getInt("launchCount", 0);
    }

    public void incrementLaunchCount() {
        // Reads the stored count, which is 0 when absent, and writes it plus one, so a fresh
        // install goes from 0 to 1.
        this.editor.putInt("launchCount", getLaunchCount() + 1);
        this.editor.apply();
    }

    public boolean isRated() {
        return this.prefs.getBoolean("isRated", false);
    }

    public void setRated(boolean isRated) {
        this.editor.putBoolean("isRated", isRated);
        this.editor.apply();
    }
}
