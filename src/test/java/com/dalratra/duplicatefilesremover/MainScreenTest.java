/*
 * Drives the main screen through its drawer, its back-press exit dialog, its rating dialog and its
 * ads-consent flow. Each test checks which activity or URI a choice starts and what it stores. The
 * helpers open the drawer and click by visible text, then run the main looper so that delayed or
 * posted reactions happen before the assertions. Started activities are read from the Robolectric
 * shadow, which records them instead of launching them.
 */
package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalratra.duplicatefilesremover.views.activities.FeedbackActivity;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.SettingsActivity;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import managers.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the drawer, taps the item and lets the 500 ms pass. */
    private static void tapDrawerItem(MainActivity main, String label) {
        // The layout's root, the first child of the content frame, is the DrawerLayout.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Opening without animation opens the drawer at once, so no looper time is needed for it.
        drawer.openDrawer(GravityCompat.START, false);
        ArrayList<View> found = new ArrayList<>();
        // The search is case-insensitive and also matches text that only contains the label, so
        // the first match is taken.
        drawer.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Dialog buttons answer through the main looper. */
    private static void click(View button) {
        button.performClick();
        // idle runs what is already queued without moving the clock, which is enough for posted
        // click handling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.appcompat.app.AlertDialog latestDialog() {
        // The rating and exit dialogs are AppCompat dialogs, unlike the framework dialog of the
        // consent form, which is cast separately below.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerItemsOpenTheirTargets() {
        MainActivity main = start();

        tapDrawerItem(main, "Settings");
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapDrawerItem(main, "Feedback");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapDrawerItem(main, "Share app");
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the actual send intent with
        // the text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Find and remove duplicate files with Duplicate Files Remover: "
                + "https://play.google.com/store/apps/details?id=com.dalratra.duplicatefilesremover", share.getStringExtra(Intent.EXTRA_TEXT));
        tapDrawerItem(main, "Rate us");
        assertTrue(latestDialog().isShowing());
        // The rate dialog closes through a cancel view in its own layout rather than through a
        // dialog button.
        click(latestDialog().findViewById(R.id.cancel));
        assertFalse(latestDialog().isShowing());
        tapDrawerItem(main, "More apps");
        assertEquals("market://search?q=pub:Example Apps", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeExiting() {
        MainActivity main = start();

        // With the drawer closed, back shows a confirmation dialog instead of finishing at once;
        // its positive button finishes the activity.
        main.onBackPressed();
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(main.isFinishing());
    }

    @Test
    public void highRatingsGoToTheStoreAndLowOnesToFeedback() {
        MainActivity main = start();

        main.onBackPressed();
        // The exit dialog's neutral button opens the rating dialog. Setting the rating acts on its
        // own, with no confirming click. A rating of 4 opens the store listing and a rating of 3
        // opens feedback, so the boundary lies between them.
        click(latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        ((RatingBar) latestDialog().findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("market://details?id=com.dalratra.duplicatefilesremover",
                shadowOf(main).getNextStartedActivity().getData().toString());

        main.onBackPressed();
        click(latestDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        ((RatingBar) latestDialog().findViewById(R.id.ratingBar)).setRating(3);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConsentFormsChoiceIsStoredAsNpa() {
        start();
        // The first start shows the consent form; its negative button stores "npa" as true.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(AppPreferences.getInstance().getBoolean("npa"));

        MainActivity main = start();
        tapDrawerItem(main, "Ads consent");
        // When the form is reopened from the drawer, its positive button sets "npa" back to false.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(AppPreferences.getInstance().getBoolean("npa"));
    }

    @Test
    public void outsideTheEeaTheConsentResetOpensThePrivacyPolicy() {
        // Forcing the outside-EEA debug geography makes the consent item open the privacy policy
        // page instead of a form.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        MainActivity main = start();

        tapDrawerItem(main, "Ads consent");

        assertEquals("https://www.example.com/privacy-policy", shadowOf(main).getNextStartedActivity().getData().toString());
    }
}
