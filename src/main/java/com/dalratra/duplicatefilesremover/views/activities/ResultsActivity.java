/*
 * Shows the outcome of a deletion: the number of files removed and the space cleared, read from
 * the "filesRemoved" and "clearedSpace" extras, which both default to 0. The category type from
 * the intent picks the theme before the activity is created and colors the background. An
 * interstitial is requested when the screen opens, and the banner ad reloads on resume if it is
 * hidden.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import app.databinding.ResultsActivityBinding;

import app.util.ActivityHelper;
import app.util.ThemeUtils;

public class ResultsActivity extends AppCompatActivity {

    private ResultsActivityBinding binding;
    private String type;

    @NonNull
    private final String logTag = ResultsActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Opens another app's store listing through the market: scheme, falling back to the web URL
     * when no app handles it.
     */
    public void openOtherAppPage() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.whoisconnected")));

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.whoisconnected")));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme must come before super.onCreate and setContentView to affect the inflated
        // views. A null type keeps the default theme.
        type = ThemeUtils.getCategoryType(getIntent());
        if (type != null) setTheme(ThemeUtils.getCategoryStyle(type));
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_results);
        binding.setActivity(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.results));
        }

        if (getIntent() != null) {

            int color = ThemeUtils.getCategoryColor(this, type);
            int filesRemoved = getIntent().getIntExtra("filesRemoved", 0);
            long clearedSpace = getIntent().getLongExtra("clearedSpace", 0);
            binding.rootLayout.setBackgroundColor(color);
            binding.filesRemovedText.setText(getString(R.string.files_removed, String.valueOf(filesRemoved)));
            // formatFileSize turns the byte count into a localized size string, so a missing extra
            // shows a zero size.
            binding.clearedSpaceText.setText(getString(R.string.cleared_space, Formatter.formatFileSize(this, clearedSpace)));
        }
        Application.getInstance().showInterstitial(this, "3");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // The toolbar home arrow acts as back; other items return false.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else return false;
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (binding.adView.getVisibility() == View.GONE)
            Application.getInstance().loadAd(binding.adView);
    }
}
