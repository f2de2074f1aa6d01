/*
 * Starts a screen from the given activity through one shared instance, optionally copying extras
 * onto the intent and finishing the caller. navigate follows the same path with no extras.
 */
package managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen, with extras when given, and closes the current one when asked.
 */
public class ActivityNavigator {

    private static final ActivityNavigator instance = new ActivityNavigator();

    public static ActivityNavigator getInstance() {
        return instance;
    }

    public void navigate(Activity activity, Class<? extends Activity> target, boolean finishCurrent) {
        navigateWithBundle(activity, null, target, finishCurrent);
    }

    public void navigateWithBundle(Activity activity, Bundle extras, Class<? extends Activity> target,
            boolean finishCurrent) {
        Intent intent = new Intent(activity, target);
        if (extras != null) intent.putExtras(extras);
        activity.startActivity(intent);
        // Finishing comes after startActivity, so the caller closes only once the next screen has
        // been requested.
        if (finishCurrent) activity.finish();
    }
}
