/*
 * Keeps at most one progress dialog on screen through a single shared instance, which holds it in
 * one field between show and dismiss.
 */
package helpers;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows one progress dialog at a time and dismisses it.
 */
public class ProgressDialogHelper {

    private static final ProgressDialogHelper instance = new ProgressDialogHelper();

    private ProgressDialog dialog;

    public static ProgressDialogHelper getInstance() {
        return instance;
    }

    public void show(Activity activity, String title, String message, boolean cancelable) {
        // Closes any earlier dialog first, so replacing one does not strand it on screen.
        dismiss();
        dialog = ProgressDialog.show(activity, title, message, true, cancelable);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
