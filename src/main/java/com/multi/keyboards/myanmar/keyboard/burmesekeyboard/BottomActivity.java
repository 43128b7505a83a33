/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into one frame layout, plus
 * links out to a store page and a share sheet. onCreate picks the first fragment from the launch
 * intent and from whether this package's input method is enabled. The navigation listener repeats
 * that check each time home is chosen. Pressing back can lead to an exit dialog whose buttons
 * finish the activity, close the dialog, or open this app's store listing.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.KhmerKeyboard1.KeyboardSettingsActivity;
import com.multi.keyboards.myanmar.keyboard.burmesekeyboard.utils.FontUtils;

import java.util.List;

public class BottomActivity extends AppCompatActivity {

    /**
     * This field and packageName are reassigned on every isKeyboardEnabled call rather than once
     * in onCreate.
     */
    InputMethodManager inputMethodManager;
    String packageName;
    /**
     * Holds the fragment chosen most recently; onCreate and the navigation listener assign it
     * before a replace transaction commits it.
     */
    Fragment currentFragment = null;
    /**
     * Created in onCreate, so onBackPressed depends on onCreate having run first.
     */
    AdGate adGate;

    @Override
    public void onBackPressed() {

        // When the gate returns false, the exit dialog shows directly. When it returns true, the
        // result depends on a string counter in the counterad preferences. An absent or empty
        // counter is set to 1 and the dialog shows. A stored 1 is written as 1 again and the
        // dialog shows. Any other number returns without a dialog, and the superclass back
        // handling is never called.
        if (adGate.shouldShowAd()) {
            SharedPreferences getshared = getSharedPreferences("counterad", MODE_PRIVATE);
            SharedPreferences.Editor editor;
            if (getshared.getString("counter", "").equals("")) {
                editor = getSharedPreferences("counterad", MODE_PRIVATE).edit();
                editor.putString("counter", "1");
                editor.apply();
            } else {
                SharedPreferences getshared1 = getSharedPreferences("counterad", MODE_PRIVATE);
                if (Integer.parseInt(getshared1.getString("counter", "")) == 1) {
                    editor = getSharedPreferences("counterad", MODE_PRIVATE).edit();
                    editor.putString("counter", String.valueOf(1));
                    editor.apply();
                } else return;
            }
        }
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard);
        adGate = new AdGate(this);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navListener);

        // Any non-null val extra, whatever its content, opens the settings fragment. Otherwise the
        // enabled check chooses between the switch and enable fragments.
        String tempIntent = getIntent().getStringExtra("val");
        if (tempIntent != null) {
            currentFragment = KeyboardSettingsActivity.newInstance();
        } else {
            if (isKeyboardEnabled()) {
                currentFragment = KeyboardSwitchFragment.newInstance();
            } else {
                currentFragment = KeyboardEnableFragment.newInstance();

            }
        }

        // The first fragment is added on the first create only; after a configuration change the
        // fragment manager restores the one that was shown.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, currentFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns true as soon as any enabled input method reports this app's package name. Returns
     * false for an empty list or no match. Only packages are compared, not individual input method
     * services.
     */
    public boolean isKeyboardEnabled() {

        packageName = getPackageName();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = inputMethodManager.getEnabledInputMethodList();

        for (InputMethodInfo imi : mInputMethodProperties) {

            if (imi.getPackageName().equals(packageName)) {
                return true;
            }

        }
        return false;
    }


    /**
     * Home and setting break out of the switch to reach the shared replace transaction. Because
     * home re-runs the enabled check, it shows the switch fragment once the keyboard has been
     * enabled. The more, share and unknown items return true early, so the shown fragment stays as
     * it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            // Constructing RateDialog with 6 shows the rating prompt when the
                            // stored launch count is a multiple of 6 and no rating is recorded,
                            // then increments that count.
                            RateDialog rateDialog = new RateDialog(BottomActivity.this, 6);
                            FontUtils.applyFont(BottomActivity.this, "DEFAULT", "fonts/simpo.ttf");
                            if (isKeyboardEnabled()) {
                                currentFragment = KeyboardSwitchFragment.newInstance();
                            } else {
                                currentFragment = KeyboardEnableFragment.newInstance();
                            }
                            break;
                        case R.id.navigation_setting:
                            currentFragment = KeyboardSettingsActivity.newInstance();
                            break;
                        case R.id.navigation_more:
                            // Sets the static userInteracted flag on KeyboardSwitchFragment before
                            // the outside activity starts.
                            KeyboardSwitchFragment.userInteracted = true;
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                                        ".com/store/apps/developer?id=Example+Developer"));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(BottomActivity.this, "Unable to find market app", Toast.LENGTH_LONG).show();
                            }
                            return true;
                        case R.id.navigation_share:
                                KeyboardSwitchFragment.userInteracted = true;
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                String shareBody = "Download New Myanmar Keyboard for free : \n http://play.google.com/store/apps/details?id=" + getPackageName();
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                                // The chooser lets the user pick the receiving app each time
                                // rather than using a default.
                                startActivity(Intent.createChooser(sharingIntent, "Sharing Option"));
                            return true;
                        default:
                            return true;
                    }

                    // Replace keeps one fragment in frame_layout. No back stack entry is added, so
                    // back presses do not undo tab changes.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, currentFragment);
                    fragmentTransaction.commit();

                    return true;
                }
            };

    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");
        // Non-cancelable, so the dialog closes only through one of its three buttons, each of
        // which dismisses it after its listener runs.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new ExitClickListener());
        builder.setNegativeButton("No", new NoClickListener());
        builder.setNeutralButton("Rate us",new RateClickListener());
        builder.create().show();

    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            finish();
        }
    }

    /**
     * No needs no code because the dialog already dismisses itself after any button click.
     */
    class NoClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    /**
     * Tries the market scheme first and falls back to the https store page when no activity
     * handles market links.
     */
    class RateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(myAppLinkToMarket);
            }
        }
    }
}
