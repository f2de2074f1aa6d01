/*
 * Runs the recurring reminder worker directly on files written to the emulated external storage.
 * The tests check whether it posts a notification about duplicated files and whether it cancels
 * its own unique work. Each test writes zero-filled files of chosen sizes, so equal sizes in
 * different folders are byte-identical copies. The worker's "reminder" preference is set first,
 * and the result of doWork is compared with success or failure.
 */
package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dalratra.duplicatefilesremover.workers.RecurringWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import managers.AppPreferences;
import managers.ReminderManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderWorkerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }

    /** Copies of a file of zeros of the given size. */
    private static void copies(String name, long size, String... folders) throws IOException {
        for (String folder : folders) {
            File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
            file.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(size);
            }
        }
    }

    private ListenableWorker.Result runWorker(boolean reminder) {
        AppPreferences.getInstance().putBoolean("reminder", reminder);
        // Executors that run tasks in place keep anything the worker hands to them on the test
        // thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, new WorkManagerTaskExecutor(Runnable::run),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new RecurringWorker(context, parameters).doWork();
    }

    private Notification notification() {
        // The worker's notification is looked up under id 1; null means none was posted.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void duplicatesOf25MiBOrMoreAreNotified() throws IOException {
        // The film has two extra copies (18 MiB) and the photo has one (7 MiB); the single song
        // has none. That makes 3 duplicates and 25 MiB = 26,214,400 bytes, which are shown in
        // 1,000,000-byte megabytes as "26.21 MB".
        copies("film.mp4", 9 << 20, "Movies", "DCIM", "Download");
        copies("photo.jpg", 7 << 20, "DCIM", "Pictures");
        copies("song.mp3", 1 << 20, "Music");

        assertEquals(ListenableWorker.Result.success(), runWorker(true));

        Notification notification = notification();
        assertEquals(Arrays.asList("default", "3 duplicates found", "Free up 26.21 MB"),
                Arrays.asList(notification.getChannelId(), notification.extras.getString(Notification.EXTRA_TITLE),
                        notification.extras.getString(Notification.EXTRA_TEXT)));
    }

    @Test
    public void duplicatesBelow25MiBAreNotNotified() throws IOException {
        // One extra 9 MiB copy plus one extra copy of 16 MiB − 1 byte make 25 MiB − 1 byte, one
        // byte short of the threshold.
        copies("film.mp4", 9 << 20, "Movies", "DCIM");
        copies("photo.jpg", (16 << 20) - 1, "DCIM", "Pictures");

        assertEquals(ListenableWorker.Result.success(), runWorker(true));

        assertNull(notification());
    }

    @Test
    public void withTheReminderOffTheWorkIsCancelled() throws Exception {
        // The unique work is enqueued first, so that the worker, finding the preference off, has
        // something to cancel.
        ReminderManager.getInstance().schedule();

        assertEquals(ListenableWorker.Result.failure(), runWorker(false));

        assertEquals(WorkInfo.State.CANCELLED,
                WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder").get().get(0).getState());
        assertNull(notification());
    }
}
