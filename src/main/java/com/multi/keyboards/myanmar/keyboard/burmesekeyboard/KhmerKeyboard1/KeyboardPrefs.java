/*
 * Stores keyboard options in one private preferences file under fixed string keys, with typed
 * getters and setters. Each setter writes through the single editor made in the constructor and
 * calls apply(), so the change is visible to readers at once and saved to disk in the background.
 * Getters fall back to defaults when a key is absent.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes keyboard settings in shared preferences.
 */

public class KeyboardPrefs {

    SharedPreferences prefs;
    /**
     * One editor is kept for the object's lifetime and reused by every setter.
     */
    SharedPreferences.Editor editor;


    public KeyboardPrefs(Context context) {
        // Every instance that uses this file name shares the same stored values.
        this.prefs = context.getSharedPreferences("com.example.mykeyboard.prefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * This class has no setter for "fontName", so this returns null unless the key is written
     * elsewhere.
     */
    public String getFontName() {
        return this.prefs.getString("fontName", null);
    }

    public void setSoundName(String sound) {
        this.editor.putString("soundName", sound);
        this.editor.apply();
    }

    public void setCustomTheme(boolean isCustomTheme) {
        this.editor.putBoolean("isCustomTheme", isCustomTheme);
        this.editor.apply();
    }

    public String getSoundName() {
        return this.prefs.getString("soundName", null);
    }

    public void setLastOpenedKeyboard(String name) {
        this.editor.putString("lastOpenedKeyboard", name);
        this.editor.apply();
    }

    public void setKeySoundEnabled(boolean isEnabledSound) {
        this.editor.putBoolean("isKeySoundEnable", isEnabledSound);
        this.editor.apply();
    }

    public String getLastOpenedKeyboard() {
        // Defaults to "urdu" when nothing has been stored.
        return this.prefs.getString("lastOpenedKeyboard", "urdu");
    }

    public void setTextColor(String color) {
        this.editor.putString("textColor", color);
        this.editor.apply();
    }

    public void setKeyVibrateEnabled(boolean isEnabledVibrate) {
        this.editor.putBoolean("isKeyVibrateEnable", isEnabledVibrate);
        this.editor.apply();
    }

    public String getTheme() {
        // Defaults to "ic_01" until setTheme stores a value.
        return this.prefs.getString("theme", "ic_01");
    }

    public void setTheme(String theme) {
        this.editor.putString("theme", theme);
        this.editor.apply();
    }

    public void setSuggestionsEnabled(boolean isEnabledSuggestions) {
        this.editor.putBoolean("isSuggestionsEnable", isEnabledSuggestions);
        this.editor.apply();
    }

    public boolean isCustomTheme() {
        return this.prefs.getBoolean("isCustomTheme", false);
    }

    /**
     * The key "isKeySoundEnable" must match the one written by setKeySoundEnabled. Sound,
     * vibration and suggestions all default to true.
     */
    public boolean isKeySoundEnabled() {
        return this.prefs.getBoolean("isKeySoundEnable", true);
    }

    public boolean isKeyVibrateEnabled() {
        return this.prefs.getBoolean("isKeyVibrateEnable", true);
    }

    public boolean isSuggestionsEnabled() {
        return this.prefs.getBoolean("isSuggestionsEnable", true);
    }
}
