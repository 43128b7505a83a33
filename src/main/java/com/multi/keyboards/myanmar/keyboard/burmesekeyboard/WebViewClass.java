/*
 * Shows the bundled privacy policy HTML from the app's assets in a full-screen WebView, with an up
 * arrow that acts like back.
 */
package com.multi.keyboards.myanmar.keyboard.burmesekeyboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewClass extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Privacy Policy");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The WebView is built in code and set as the whole content view, so no layout resource is
        // involved.
        WebView w = new WebView(this);
        w.loadUrl("file:///android_asset/privacypolicy.html");
        setContentView(w);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
