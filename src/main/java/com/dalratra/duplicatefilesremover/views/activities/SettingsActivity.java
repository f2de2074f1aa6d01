/*
 * Lets the user choose the app language and turn a reminder on or off. The reminder switch is
 * loaded from preferences and then listens for changes, scheduling or cancelling through
 * ReminderManager and saving the choice. A language picked in the dialog is saved and applied, the
 * restart flag is set, and the screen closes so that MainActivity rebuilds itself on resume.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import app.databinding.SettingsActivityBinding;

import managers.AppPreferences;
import managers.ReminderManager;

import app.util.ActivityHelper;

public class SettingsActivity extends AppCompatActivity implements
        CompoundButton.OnCheckedChangeListener {

    private SettingsActivityBinding binding;

    @NonNull
    private final String logTag = SettingsActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles a single-choice click: it closes the dialog, applies the chosen language and
     * requests an interstitial.
     */
    private void onLanguageSelected(DialogInterface dialog, int index) {

        dialog.dismiss();
        applyLanguage(index);
        Application.getInstance().showInterstitial(this, "4");
    }

    /**
     * An index with no language code does nothing. Otherwise the code is saved, applied to the
     * base context, and the restart flag is set before onBackPressed returns to MainActivity,
     * whose onResume reads that flag.
     */
    private void applyLanguage(int index) {

        String languageCode = ActivityHelper.getLanguageCode(index);
        if (languageCode != null) {

            AppPreferences.getInstance().putString(getString(R.string.language), languageCode);
            ActivityHelper.applySavedLanguage(getBaseContext());
            AppPreferences.getInstance().putBoolean(getString(R.string.restart),true);
            onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        ReminderManager reminderManager = ReminderManager.getInstance();
        if (isChecked) reminderManager.schedule();
        else reminderManager.cancel();
        // The preference is written after scheduling or cancelling, so the stored value always
        // matches the switch.
        AppPreferences.getInstance().putBoolean(getString(R.string.reminder), isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setActivity(this);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.settings));
        }
        // Restored before the listener is attached below, so loading the saved state does not
        // schedule or cancel anything.
        binding.reminderSwitch.setChecked(AppPreferences.getInstance().getBoolean(getString(R.string.reminder)));

        if (AppPreferences.getInstance().hasKey(getString(R.string.language))) {
            binding.headerText.setText(ActivityHelper.getLanguageName(this,
                    AppPreferences.getInstance().getString(getString(R.string.language))));
        }
        binding.reminderSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else return false;
    }

    public void showLanguageDialog() {

        // Preselects the saved language's index, or the first entry when no language is saved.
        int selection = 0;
        if (AppPreferences.getInstance().hasKey(getString(R.string.language))) {
            selection = ActivityHelper.getLanguageIndex(
                    AppPreferences.getInstance().getString(getString(R.string.language)));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_language);
        builder.setSingleChoiceItems(R.array.languages, selection, this::onLanguageSelected)
                .show();
    }
}
