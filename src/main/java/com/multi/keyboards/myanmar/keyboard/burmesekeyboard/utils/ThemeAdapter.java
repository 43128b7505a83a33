/*
 * Binds an array of drawable ids to image rows in a RecyclerView, and the row count is the array's
 * length. Each row's click listener keeps its position, clears the custom-theme flag, saves the
 * drawable's resource entry name as the theme in KeyboardPrefs and shows a toast.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.KeyboardPrefs;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.R;

/**
 * Lists the theme images; a tap stores that theme (by its drawable's name) in KeyboardPrefs.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {

    Context context;
    int[] themeDrawables;
    KeyboardPrefs prefs;

    public ThemeAdapter(Context context, int[] themeDrawables) {
        this.context = context;
        this.themeDrawables = themeDrawables;
        // One KeyboardPrefs serves the whole adapter and is shared by every row's click listener.
        this.prefs = new KeyboardPrefs(context);
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.khmerkeyboard_item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, final int position) {
        holder.themeImage.setImageResource(themeDrawables[position]);
        holder.themeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.setCustomTheme(false);
                // Stores the entry name rather than the int id, so a drawable named ic_2 is saved
                // as the string "ic_2".
                prefs.setTheme(context.getResources().getResourceEntryName(themeDrawables[position]));
                Toast.makeText(context, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return themeDrawables.length;
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView themeImage;

        ThemeHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding only sets the image and the listener.
            themeImage = itemView.findViewById(R.id.image_theme);
        }
    }
}
