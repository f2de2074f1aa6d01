/*
 * Background job that, when the reminder preference is on, scans five file categories for
 * duplicates and posts a notification if they take at least 25 MiB. doWork runs the scans one
 * category at a time, each time reading the shared ScanResultStore and clearing it before the next
 * category. showNotification registers the channel and builds a notification whose tap and action
 * both open SplashActivity. When the preference is off, the job cancels the reminder through
 * ReminderManager and reports failure.
 */
package com.dalratra.duplicatefilesremover.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.SplashActivity;

import tasks.FileScanTask;
import managers.AppPreferences;
import managers.ReminderManager;
import managers.ScanResultStore;
import app.model.DuplicateFileItem;

import java.util.ArrayList;

public class RecurringWorker extends Worker {

    private final String tag = RecurringWorker.class.getSimpleName();

    public RecurringWorker(Context applicationContext, WorkerParameters workingParams) {
        super(applicationContext, workingParams);
    }

    private void showNotification(Context context, String title, String message) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyManager != null) {
            // Channels exist only from Android O on; the id "default" must match the channel id
            // passed to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "default";
                String channelDescription = "Default";
                NotificationChannel mChannel = new NotificationChannel(channelId, channelDescription, NotificationManager.IMPORTANCE_DEFAULT);

                // Configure the notification channel.
                mChannel.enableLights(true);
                mChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mNotifyManager.createNotificationChannel(mChannel);
            }

            Intent splashIntent = new Intent(context, SplashActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT lets every call reuse one PendingIntent,
            // updating its extras instead of adding a new one.
            PendingIntent splashPendingIntent =
                    PendingIntent.getActivity(context, 0, splashIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            // A fixed id makes each new notification replace the previous one instead of stacking.
            int id = 1;
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                    // Large Icon
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))

                    // Notification LED color
                    .setLights(ContextCompat.getColor(context, R.color.colorAccent), 1000, 2000)

                    // Remove action opening the app
                    .addAction(R.drawable.ic_delete, context.getString(R.string.remove), splashPendingIntent)

                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                    .setSmallIcon(R.mipmap.ic_launcher)

                    .setContentIntent(splashPendingIntent)
                    .setContentTitle(title)
                    .setContentText(message)

                    .setAutoCancel(true);

            mNotifyManager.notify(id, mBuilder.build());
        }
    }

    @Override
    public Result doWork() {
        try {
            Context context = this.getApplicationContext();
            // The flag is looked up by the string resource's text, so the preference key and that
            // resource must stay the same.
            boolean recurring = AppPreferences.getInstance().getBoolean(context.getString(R.string.reminder));

            if (recurring) {
                String[] types = new String[]{"images", "audios", "videos", "documents", "others"};

                long duplicateSize = 0;
                int duplicateFiles = 0;

                // The order of categories does not change the totals; each pass only adds to the
                // two counters.
                for (String type : types) {
                    FileScanTask scanner = new FileScanTask(type, null);
                    scanner.scan();
                    // After each scan the items at slot 0 of the shared store are read; only
                    // DuplicateFileItem entries flagged as duplicates count, each adding one file
                    // and its byte length.
                    ArrayList<Object> duplicates = ScanResultStore.getInstance().getItems(0);
                    if (duplicates != null) {
                        for (Object item : duplicates) {
                            if (item instanceof DuplicateFileItem) {
                                DuplicateFileItem fileItem = (DuplicateFileItem) item;
                                if (fileItem.isDuplicate()) {
                                    duplicateFiles += 1;
                                    duplicateSize += fileItem.getFile().length();
                                }
                            }
                        }
                    }
                    // Clearing here keeps one category's results from being counted again in the
                    // next pass.
                    ScanResultStore.getInstance().clear();
                }

                // 25 * 1024 * 1024 is 26,214,400 bytes and fits in an int; duplicates totalling
                // 20,000,000 bytes stay silent, while 26,214,400 bytes or more post the
                // notification.
                if (duplicateSize >= (25 * 1024 * 1024)) {
                    showNotification(context, duplicateFiles + " " + context.getString(R.string.duplicates_found), context.getString(R.string.free_up) + " " + android.text.format.Formatter.formatFileSize(context, duplicateSize));
                }
                // Success is reported whether or not a notification was posted.
                return Result.success();
            } else {
                ReminderManager.getInstance().cancel();
            }
            // Reached only when the reminder is off, after the cancel call above.
            return Result.failure();
        } catch (Exception error) {
            // Any exception during scanning or notifying is logged with its message and ends the
            // run as a failure, without retry.
            Log.e(tag, "doWork: " + error.getLocalizedMessage());
            return Result.failure();
        }
    }
}
