/*
 * Shows a splash layout for two seconds and then opens MainActivity, turning the reminder on
 * during the first run. The delayed navigation is posted on each resume and removed on pause.
 * isLeaving, set by back, pause, stop and destroy, keeps a late callback from navigating.
 */
package com.dalratra.duplicatefilesremover.views.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dalratra.duplicatefilesremover.R;

import managers.ActivityNavigator;
import managers.AppPreferences;
import managers.ReminderManager;

import app.util.ActivityHelper;

public class SplashActivity extends AppCompatActivity {

    private boolean isLeaving = false;

    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        isLeaving = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityHelper.applySavedLanguage(this);
        setContentView(R.layout.activity_splash);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification with id 1 at launch. The system service lookup can return null,
        // so it is checked.
        if (notificationManager != null) notificationManager.cancel(1);
    }

    private void navigateToMain() {

        if (!isLeaving) {
            scheduleReminder();
            ActivityNavigator.getInstance().navigate(this, MainActivity.class, true);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        isLeaving = true;
    }

    @Override
    protected void onPause() {

        super.onPause();
        isLeaving = true;
        // The pending call is dropped; onResume posts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {

        super.onResume();
        isLeaving = false;
        handler.postDelayed(this::navigateToMain, 2000);
    }

    @Override
    protected void onStop() {

        super.onStop();
        isLeaving = true;
    }

    private void scheduleReminder() {

        // The reminder defaults to on only when no reminder preference exists yet, so a user who
        // turned it off keeps it off.
        if (!AppPreferences.getInstance().hasKey(getString(R.string.reminder))) {
            ReminderManager.getInstance().schedule();
            AppPreferences.getInstance().putBoolean(getString(R.string.reminder), true);
        }
    }
}
