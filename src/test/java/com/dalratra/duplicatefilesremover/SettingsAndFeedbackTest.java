/*
 * Exercises the settings screen and the feedback form. Choosing a language stores it and makes a
 * running main screen restart in it. The reminder switch enqueues and cancels the "reminder"
 * unique work. Submitting feedback builds a mail through a chooser, or refuses an empty form with
 * a toast. Views are driven by clicks, and dialogs are read from the shadow that records the
 * latest one.
 */
package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dalratra.duplicatefilesremover.views.activities.FeedbackActivity;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import managers.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

    @After
    public void reset() {
        WorkManagerImpl.setDelegate(null);
        // Clears WorkManager and restores US as the default locale after each test, so that later
        // tests comparing English texts or unique work start from the same state.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void aChosenLanguageIsStoredAndMainRestartsInIt() {
        // A main screen is created before the change, so that its resume can notice the new
        // language.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        ((View) settings.findViewById(R.id.label).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before any choice, the first entry is checked.
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Entry 4 is the one stored below as "de".
        shadowOf(dialog.getListView()).performItemClick(4);
        // Running the looper lets the dialog's click handling finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", AppPreferences.getInstance().getString("language"));
        assertTrue(settings.isFinishing());
        // Resuming the earlier main screen makes it start a new copy of itself and finish.
        main.pause().resume();
        Intent restart = shadowOf(main.get()).getNextStartedActivity();
        assertTrue(main.get().isFinishing());
        // The restart intent is fed to a new activity by hand, since Robolectric only records it;
        // the new activity's resources then use German.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("German", ((TextView) reopened.findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void theReminderSwitchSchedulesAndCancelsTheWork() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());

        // Each click toggles the switch. The first enqueues the work and sets the preference; the
        // second cancels the work and clears the preference. The cancelled unique work still
        // reports its CANCELLED entry.
        settings.findViewById(R.id.notification).performClick();
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("reminder").get().get(0).getState());
        assertTrue(AppPreferences.getInstance().getBoolean("reminder"));
        settings.findViewById(R.id.notification).performClick();
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosForUniqueWork("reminder").get().get(0).getState());
        assertEquals(false, AppPreferences.getInstance().getBoolean("reminder"));
    }

    @Test
    public void feedbackIsMailedWithTheTickedPointsAndTheText() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        feedback.findViewById(R.id.design).performClick();
        feedback.findViewById(R.id.performance).performClick();
        ((EditText) feedback.findViewById(R.id.description)).setText("Faster scans");
        clickSubmit(feedback);

        // The mail is wrapped in a chooser; the inner intent holds the type, address, subject and
        // body.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList("message/rfc822", "feedback@mail.example", "Feedback (com.dalratra.duplicatefilesremover)"),
                Arrays.asList(mail.getType(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0], mail.getStringExtra(Intent.EXTRA_SUBJECT)));
        // The body lists one line per ticked point, then a blank line, the form's prompt and the
        // typed text.
        assertEquals("By improving the design\nBy improving the performance\n\nBriefly describe your feedback\nFaster scans",
                mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyFeedbackFormOnlyToasts() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        clickSubmit(feedback);

        // With nothing ticked and no text, submitting only shows a toast and starts nothing.
        assertEquals("Tick a point or describe your feedback first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(feedback).getNextStartedActivity());
    }

    private static void clickSubmit(FeedbackActivity feedback) {
        ArrayList<View> found = new ArrayList<>();
        // Submit is matched by its visible text across the whole window, and the first match is
        // clicked.
        feedback.getWindow().getDecorView().findViewsWithText(found, "Submit", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
