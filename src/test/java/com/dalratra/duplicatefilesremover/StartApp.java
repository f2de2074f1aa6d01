/*
 * Launches the app under Robolectric and prints the main screen's title and visible texts to
 * standard output for a person to read; it asserts nothing. The disk figures come from the machine
 * running it, so the printed storage texts vary between machines.
 */
package com.dalratra.duplicatefilesremover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalratra.duplicatefilesremover.views.activities.MainActivity;
import com.dalratra.duplicatefilesremover.views.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric: the launcher activity, then after its 2 s
 * the main screen, whose texts are printed. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // the storage figures are this machine's own disk
        File disk = new File(".").getAbsoluteFile();
        // Sizes are given as counts of 4096-byte blocks, as ShadowStatFs takes them; the free and
        // available counts come from getFreeSpace and getUsableSpace.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the intent the splash started, so the main screen is built from
        // that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println("== " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle() + " ==");
        print(main.findViewById(R.id.header).getParent());
    }

    /**
     * Walks the view tree depth-first in child order. Visibility is checked only on TextViews, so
     * a visible text inside a hidden group is still printed.
     */
    private static void print(Object view) {
        if (view instanceof TextView && ((View) view).getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
