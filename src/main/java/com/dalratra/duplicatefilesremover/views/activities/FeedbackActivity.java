/*
 * Builds a feedback email from four improvement checkboxes and a free-text description, and sends
 * it through an email chooser. onCreate installs the layout's toolbar as the action bar and binds
 * this activity to the layout. sendFeedback validates the form, assembles the body line by line
 * and launches the chooser. One Toast variable carries either the validation message or the
 * no-email-app message. It is shown at the end only when the chooser was not started.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dalratra.duplicatefilesremover.R;

import app.databinding.FeedbackActivityBinding;

import app.util.ActivityHelper;

/**
 * Activity for sending feedback to the developers for any app issues or improvements.
 */
public class FeedbackActivity extends AppCompatActivity {

    /**
     * getSimpleName of activity
     */
    private final String TAG = FeedbackActivity.class.getSimpleName();
    private FeedbackActivityBinding binding;

    /**
     * Called by {@link AppCompatActivity} subclasses when an options item is selected.
     *
     * @param item {@link MenuItem}
     * @return boolean which handles the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // The Up arrow (android.R.id.home) acts as Back. Other items return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setActivity(this);

        // toolbar
        setSupportActionBar(binding.toolbar);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.feedback));
        }
    }


    /**
     * Send feedback via email
     */
    public void sendFeedback() {
        Toast toast;
        // The form is rejected only when no box is checked and the description is empty after
        // trimming. One checked box or any non-blank text is enough.
        if (!binding.designCheckBox.isChecked() && !binding.experienceCheckBox.isChecked() &&
                !binding.functionalityCheckBox.isChecked() && !binding.performanceCheckBox.isChecked() &&
                TextUtils.isEmpty(binding.descriptionInput.getText().toString().trim())) {
            toast = Toast.makeText(this, R.string.invalid_feedback, Toast.LENGTH_SHORT);
        } else {
            // Each checked box adds its sentence plus a newline, always in the order design,
            // experience, functionality, performance.
            String emailBody = "";
            if (binding.designCheckBox.isChecked()) {
                emailBody = emailBody + getString(R.string.by_improving_design) + "\n";
            }
            if (binding.experienceCheckBox.isChecked()) {
                emailBody = emailBody + getString(R.string.by_improving_experience) + "\n";
            }
            if (binding.functionalityCheckBox.isChecked()) {
                emailBody = emailBody + getString(R.string.by_improving_functionality) + "\n";
            }
            if (binding.performanceCheckBox.isChecked()) {
                emailBody = emailBody + getString(R.string.by_improving_performance) + "\n";
            }
            // The trimmed text only decides whether the description is included; the untrimmed
            // text is what gets appended. For example, design checked with "slow" gives the design
            // sentence, an empty line, the prompt, then "slow".
            if (!TextUtils.isEmpty(binding.descriptionInput.getText().toString().trim())) {
                emailBody = emailBody + "\n" + getString(R.string.briefly_describe_feedback);
                emailBody = emailBody + "\n" + binding.descriptionInput.getText().toString();
            }
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            // The subject is the localized feedback string followed by the package name in
            // parentheses.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + " (" + getPackageName() + ")");
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // This later setType replaces "text/plain", so the intent goes out as message/rfc822.
            emailIntent.setType("message/rfc822");
            try {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.submit_feedback_using)));
                // Returning here skips the toast at the end of the method.
                return;
            } catch (ActivityNotFoundException e) {
                // Raised when no activity can handle the chooser intent.
                toast = Toast.makeText(this, getString(R.string.no_email_app_installed), Toast.LENGTH_SHORT);
            }
        }
        toast.show();
    }
}
