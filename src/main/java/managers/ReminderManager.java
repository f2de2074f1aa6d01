/*
 * Enqueues and cancels one periodic WorkManager job that runs RecurringWorker. The job is keyed by
 * the unique name WORK_NAME, so both calls address the same job.
 */
package managers;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalratra.duplicatefilesremover.Application;
import com.dalratra.duplicatefilesremover.workers.RecurringWorker;

import java.util.concurrent.TimeUnit;

/**
 * Schedules and cancels the daily duplicate reminder, unique periodic work run by RecurringWorker.
 */
public class ReminderManager {

    public static final String WORK_NAME = "reminder";

    private static final ReminderManager instance = new ReminderManager();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void schedule() {
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(RecurringWorker.class, 1, TimeUnit.DAYS).build();
        // KEEP leaves an already enqueued job of this name untouched, so repeated schedule calls
        // neither stack copies nor restart its one-day period.
        WorkManager.getInstance(Application.getInstance())
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public void cancel() {
        WorkManager.getInstance(Application.getInstance()).cancelUniqueWork(WORK_NAME);
    }
}
