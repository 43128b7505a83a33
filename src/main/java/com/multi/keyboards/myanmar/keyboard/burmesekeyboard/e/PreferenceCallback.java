/*
 * Marker interface with no methods, implemented by BasePreferenceFragment.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.e;

public interface PreferenceCallback {
}
