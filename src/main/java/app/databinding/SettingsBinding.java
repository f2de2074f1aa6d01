/*
 * Binds the settings screen: it maps the screen's views into slots, attaches a single click
 * listener to the settings list, and turns a tap on it into SettingsActivity.showLanguageDialog.
 * invalidateAll sets dirty bit 0x2, which makes executeBindings attach the listener. setActivity
 * sets 0x1 and stores the activity, which is read only when a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.SettingsActivity;

import listeners.BindingClickListener;

public class SettingsBinding extends SettingsActivityBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.notification, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final OnClickListener clickListener;
    // runtime
    private long mDirtyFlags = -1;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Passes the views in the order app bar, label text, settings list, switch, toolbar; the
        // fields they land in belong to SettingsActivityBinding.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (SwitchCompat) bindings[5]
            , (Toolbar) bindings[3]
        );
        this.settingsList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this,  1);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable SettingsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // id of the "activity" variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // activity
        SettingsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        boolean activity1 = false;


        // A tap before setActivity, or after it is cleared to null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity1 = true;
        }



        if (activity1) {
            activity.showLanguageDialog();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set mid-pass carry over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Among the methods here only invalidateAll sets bit 0x2, so setActivity alone never
        // reattaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.settingsList.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any pending 0x1 is dropped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
