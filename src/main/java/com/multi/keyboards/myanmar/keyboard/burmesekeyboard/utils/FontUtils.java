package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static fonts (such as "DEFAULT") with a font from the assets.
 */
public class FontUtils {

    public static void applyFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // Loaded before the field lookup, so a missing asset fails here even when the field name
        // is valid.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            // getDeclaredField looks only at Typeface's own fields. An unknown name is logged and
            // leaves the font as it was.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e("FontUtils", e.toString());
        }
    }
}
