/*
 * Runs the home screen: it shows device storage usage, lets the user choose a file type to scan
 * for duplicates, and hosts a navigation drawer plus rating, exit and consent dialogs. A scan goes
 * through selectScanType, then a storage permission request when needed, then startScan, which
 * gives a FileScanTask this activity as its ScanListener. onScanStarted shows a non-cancelable
 * progress dialog, and onScanFinished opens the duplicate list a second later with the chosen
 * type. Drawer actions close the drawer through onBackPressed and run half a second later.
 * onResume refreshes the storage figures, prepares the exit dialog and relaunches the screen when
 * settings have set the restart flag.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.R;

import app.databinding.MainActivityBinding;

import tasks.FileScanTask;

import config.PermissionHelper;

import listeners.ScanListener;

import managers.ActivityNavigator;
import managers.AppPreferences;

import app.util.ActivityHelper;
import app.util.StorageUtils;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity implements
        DrawerLayout.DrawerListener, ScanListener {

    private MainActivityBinding binding;
    /**
     * progressDialog is rebuilt on every scan start, while exitDialog is built once and reused
     * across resumes so that its ad view is kept.
     */
    private AlertDialog progressDialog, exitDialog;
    /**
     * Scan type kept from selectScanType until the scan runs, and passed on as the "type" extra.
     * It is set before any permission request so that the scan started after the grant still uses
     * it.
     */
    private String fileType;

    @NonNull
    private final String logTag = MainActivity.class.getSimpleName();
    /**
     * Matched in onRequestPermissionsResult so that only this activity's storage request can start
     * a scan.
     */
    private final int permissionRequestCode = 1;
    /**
     * Assigned in onCreate before requestConsentInfo runs; every consent method below reads it.
     */
    private ConsentInformation consentInformation;
    /**
     * Held in a field because the load callback has to reach the same form in order to show it.
     */
    private ConsentForm consentForm;

    /**
     * Called from the drawer: onBackPressed closes the open drawer, and the 500 ms delay lets the
     * close finish before the action starts. The five drawer methods that follow use the same
     * pattern.
     */
    public void resetConsentFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::resetConsent, 500);
    }

    public void rateAppFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::showRatingDialog, 500);
    }

    public void openSettingsFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::openSettings, 500);
    }

    public void shareAppFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::shareApp, 500);
    }

    public void sendFeedbackFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::openFeedback, 500);
    }

    public void openDeveloperFromDrawer() {

        onBackPressed();
        new Handler().postDelayed(this::openDeveloperPage, 500);
    }

    /**
     * Forcing the status back to UNKNOWN makes the next update show the consent form again when
     * the request location is in the EEA or unknown. Passing false means that anywhere else the
     * privacy policy URL is opened instead.
     */
    private void resetConsent() {

        consentInformation.setConsentStatus(ConsentStatus.UNKNOWN);
        requestConsentInfo(false);
    }

    private void openSettings() {

        ActivityNavigator.getInstance().navigate(this, SettingsActivity.class, false);
    }

    /**
     * Shares a plain-text message, built from the app name and package name, through the system
     * chooser.
     */
    private void shareApp() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_TEXT,
                this.getString(R.string.share_message, getString(R.string.app_name), getPackageName()));

        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_with)));
    }

    /**
     * Any rating change closes the dialog at once and is routed by its value in onRatingChanged.
     * The transparent window background leaves only the inflated layout visible.
     */
    private void showRatingDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_rating, null);

        AppCompatRatingBar ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> onRatingChanged(dialog, ratingBar1, rating, fromUser));

        AppCompatButton cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.setView(view);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * True only when every permission in REQUIRED_PERMISSIONS is granted. It returns false at the
     * first missing one, and an empty list counts as granted.
     */
    private boolean hasStoragePermissions() {

        for (String permission : PermissionHelper.REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Runs on every resume. The first call builds the dialog and starts its ad load, wiring Yes to
     * finish, Cancel to cancel and Rate us to the rating dialog. Later calls reuse that dialog.
     */
    private void initExitDialog() {

        if (exitDialog == null) {

            exitDialog = new AlertDialog.Builder(this).create();

            LayoutInflater inflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_exit, null);

            AdView mAdView = view.findViewById(R.id.adView);
            if (mAdView != null) Application.getInstance().loadAd(mAdView);

            exitDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    getString(R.string.yes), this::finishActivity);

            exitDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                    getString(R.string.cancel), MainActivity::cancelDialog);

            exitDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                    getString(R.string.rate_us), this::openRatingDialog);

            exitDialog.setView(view);

        } else {

            // Reload the ad only if it failed to show before
            AdView mAdView = exitDialog.findViewById(R.id.adView);
            if (mAdView != null && mAdView.getVisibility() == View.GONE)
                Application.getInstance().loadAd(mAdView);
        }
    }

    /**
     * An AlertDialog's buttons exist only after show(), so they are fetched afterwards. Clearing
     * the transformation method keeps their captions in the case written in the strings instead of
     * the theme's capitalization. Does nothing if initExitDialog has not run yet.
     */
    private void showExitDialog() {

        if (exitDialog != null) {

            exitDialog.show();
            Button yesButton = exitDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            yesButton.setTransformationMethod(null);
            Button cancelButton = exitDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            cancelButton.setTransformationMethod(null);
            Button rateButton = exitDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            rateButton.setTransformationMethod(null);
        }
    }

    /**
     * The null and showing checks let it run even when no scan created a dialog or the dialog is
     * already closed.
     */
    private void dismissProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    /**
     * Scrolls the main content back to its top each time the drawer closes.
     */
    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

        binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Part of the ScanListener interface that this activity passes to FileScanTask in startScan.
     */
    @Override
    public void onScanStarted() {

        showProgressDialog();
    }

    @Override
    public void onScanFinished() {

        // The 1000 ms delay keeps the progress animation up for a second after completion is
        // reported; openDuplicateFileActivity then dismisses it.
        new Handler().postDelayed(this::openDuplicateFileActivity, 1000);
    }

    private void openRatingDialog(DialogInterface dialogInterface, int i) {

        showRatingDialog();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }

    private void finishActivity(DialogInterface dialogInterface, int i) {

        finish();
    }

    /**
     * Cancels the dialog first and then picks by value: 4 or more opens the store page, and
     * anything lower opens the feedback screen, so a rating of 3.5 goes to feedback.
     */
    private void onRatingChanged(AlertDialog dialog, RatingBar ratingBar, float rating, boolean fromUser) {

        dialog.cancel();

        if (rating >= 4) openPlayStore();
        else openFeedback();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {

        dialog.cancel();
    }

    private void openFeedback() {

        ActivityNavigator.getInstance().navigate(this, FeedbackActivity.class, false);
    }

    /**
     * Fills the percentage text and the used/total text from the StorageUtils figures. Any
     * failure, such as a number that cannot be parsed, is only logged and leaves the texts as they
     * were.
     */
    private void updateStorageStats() {

        try {
            long availableBytes = StorageUtils.getAvailableSpace(true);
            long totalBytes = StorageUtils.getTotalSpace(true);
            // Yields a fraction, and the percent text multiplies it by 100. Example: with a 64 GB
            // total and 16 GB free, used is 48 GB, usedPct = 4800/6400 = 0.75, and the text shows
            // "75 %".
            float usedPct = ((totalBytes - availableBytes) * 100f) / (totalBytes * 100f);
            String unitUsed = StorageUtils.formatUnit(BigInteger.valueOf(totalBytes - availableBytes));
            String unitTotal = StorageUtils.formatUnit(BigInteger.valueOf(totalBytes));
            String used = Formatter.formatFileSize(this, totalBytes - availableBytes);
            String total = Formatter.formatFileSize(this, totalBytes);
            // Only the number before the first space is kept and passed through
            // replaceArabicDigits for parseFloat. It is then rounded, so 12.5 shows as 13, and
            // joined with the unit from formatUnit.
            used = StorageUtils.replaceArabicDigits(used.split(" ")[0]);
            total = StorageUtils.replaceArabicDigits(total.split(" ")[0]);
            binding.appBarMain.contentMain.percentText.setText(Math.round(usedPct * 100) + " %");
            binding.appBarMain.contentMain.storageText.setText(Math.round(Float.parseFloat(used)) + unitUsed + " / " + Math.round(Float.parseFloat(total)) + unitTotal);

        } catch (Exception e) {
            Log.e(logTag, "updateStorageStats: " + e.getLocalizedMessage());
        }
    }

    /**
     * Asks the consent SDK for the current status for the app's publisher id. When the location is
     * in the EEA or unknown, UNKNOWN opens the consent form, PERSONALIZED stores npa as false and
     * NON_PERSONALIZED stores it as true. Elsewhere, the privacy policy URL is opened only when
     * canHandleNoInternet is false, as it is from resetConsent. onCreate passes true, so startup
     * opens nothing. Failures are only logged.
     */
    private void requestConsentInfo(boolean canHandleNoInternet) {

        String[] publisherIds = {getString(R.string.publisher_id)};
        ConsentInfoUpdateListener consentInfoUpdateListener = new ConsentInfoUpdateListener() {

            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                Log.d(logTag, "onConsentInfoUpdated");

                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.UNKNOWN) showConsentForm();
                    else if (consentStatus == ConsentStatus.PERSONALIZED)
                        AppPreferences.getInstance().putBoolean(getString(R.string.npa), false);
                    else if (consentStatus == ConsentStatus.NON_PERSONALIZED)
                        AppPreferences.getInstance().putBoolean(getString(R.string.npa), true);
                } else {
                    if (!canHandleNoInternet) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                getString(R.string.privacy_policy_url))));
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

                Log.d(logTag, "onFailedToUpdateConsentInfo (reason): " + errorDescription);
            }
        };
        consentInformation.requestConsentInfoUpdate(publisherIds, consentInfoUpdateListener);
    }

    /**
     * Builds a new non-cancelable dialog on each call, so back cannot close it during a scan. Only
     * dismissProgressDialog closes it.
     */
    private void showProgressDialog() {

        progressDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_anim, null);
        progressDialog.setView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
    }

    /**
     * privacyUrl stays null when the resource is not a valid URL, and the form is built with it
     * anyway. load() runs only after build() has assigned consentForm, because onConsentFormLoaded
     * shows the form through that field.
     */
    private void showConsentForm() {

        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e(logTag, "showConsentForm -> privacy policy: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {

                    @Override
                    public void onConsentFormLoaded() {
                        super.onConsentFormLoaded();

                        Log.d(logTag, "onConsentFormLoaded");
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        super.onConsentFormOpened();

                        Log.d(logTag, "onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        super.onConsentFormClosed(consentStatus, userPrefersAdFree);

                        Log.d(logTag, "onConsentFormClosed");

                        // Any other status leaves the stored npa preference unchanged.
                        if (consentStatus == ConsentStatus.PERSONALIZED)
                            AppPreferences.getInstance().putBoolean(getString(R.string.npa), false);
                        else if (consentStatus == ConsentStatus.NON_PERSONALIZED)
                            AppPreferences.getInstance().putBoolean(getString(R.string.npa), true);

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        super.onConsentFormError(errorDescription);

                        Log.d(logTag, "onConsentFormError: " + errorDescription);
                    }
                }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        consentForm.load();
    }

    /**
     * Entry point for a scan with the chosen type. Runtime permission checks exist only from
     * Marshmallow on, so older versions scan directly. Otherwise a missing permission defers the
     * scan to onRequestPermissionsResult.
     */
    public void selectScanType(String scanType) {

        fileType = scanType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermissions()) {
            requestPermissions(PermissionHelper.REQUIRED_PERMISSIONS, permissionRequestCode);

        } else startScan();
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it ask to exit. The
     * drawer helpers above depend on that first branch.
     */
    @Override
    public void onBackPressed() {

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else showExitDialog();
    }

    /**
     * Tries the store app's market: scheme and falls back to the web search page when no app can
     * handle it.
     */
    private void openDeveloperPage() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Apps")));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Apps")));
        }
    }

    private void startScan() {
        new FileScanTask(fileType, this).execute();
    }

    /**
     * Opens this app's store listing by package name, with the same fallback to the web page.
     */
    private void openPlayStore() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Closes the progress dialog before leaving and passes fileType under the "type" key to the
     * next screen.
     */
    private void openDuplicateFileActivity() {

        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", fileType);
        ActivityNavigator.getInstance().navigateWithBundle(this, bundle, DuplicateFileActivity.class, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);
        // The saved language is applied before the layout is inflated.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.navigationView.setActivity(this);
        binding.appBarMain.contentMain.setActivity(this);
        binding.appBarMain.toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(binding.appBarMain.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout,
                binding.appBarMain.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // Registered alongside the toggle so that onDrawerClosed runs; syncState then shows the
        // drawer indicator for the current state.
        binding.drawerLayout.addDrawerListener(this);
        toggle.syncState();
        // Must be set before requestConsentInfo, whose callback reads it.
        consentInformation = ConsentInformation.getInstance(this);
        requestConsentInfo(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Empty results mean the request was interrupted, and nothing happens. The permissions are
        // re-read instead of the results array, so a partial grant still shows the toast.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            if (hasStoragePermissions()) startScan();
            else Toast.makeText(MainActivity.this, getText(R.string.grant_permissions), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStorageStats();
        initExitDialog();

        // SettingsActivity sets this flag after a language change. Clearing it before relaunching
        // stops the new instance from relaunching again, so the screen is rebuilt in the new
        // language once.
        if (AppPreferences.getInstance().getBoolean(getString(R.string.restart))) {
            AppPreferences.getInstance().putBoolean(getString(R.string.restart),false);
            ActivityNavigator.getInstance().navigate(this, MainActivity.class, true);
        }
    }
}
