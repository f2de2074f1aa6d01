/*
 * Checks the app's launch under Robolectric. The splash screen must hand over to the main screen
 * after two seconds of main-looper time and enqueue the "reminder" unique work. The main screen
 * must turn the registered storage figures into its percentage and size texts. The looper is
 * advanced by hand, so the delay is counted in virtual time.
 */
package com.dalratra.duplicatefilesremover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.List;

import managers.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void resetWorkManager() {
        // Clears the static WorkManager instance so that work enqueued in one test is not seen by
        // the next.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void splashOpensMainAfterTwoSecondsAndSchedulesTheReminderOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is just short of the delay, so nothing may have started yet; the next 100 ms
        // reaches exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(AppPreferences.getInstance().getBoolean("reminder"));
        // Exactly one ENQUEUED entry under the unique name shows that the reminder was scheduled a
        // single time.
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("reminder").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void splashPausedAndResumedStillOpensMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The pause and resume fall inside the two-second wait, so the delayed hand-over must
        // outlive them.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Mapping a missing intent to null turns it into an assertion failure instead of a
        // NullPointerException.
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void mainShowsTheUsedShareOfTheStorage() {
        // 64 GB in blocks of 4096 bytes, 1,019,904,000 bytes of them used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 15_625_000, 15_376_000, 15_376_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Used blocks are 15,625,000 − 15,376,000 = 249,000, which is 1.59 % of the disk; it is
        // shown as "2 %", so the figure is not truncated. 1,019,904,000 bytes show as "1 GB" and
        // 64,000,000,000 bytes as "64 GB".
        assertEquals("2 %", ((TextView) main.findViewById(R.id.percent)).getText().toString());
        assertEquals("1 GB / 64 GB", ((TextView) main.findViewById(R.id.storage)).getText().toString());
    }
}
