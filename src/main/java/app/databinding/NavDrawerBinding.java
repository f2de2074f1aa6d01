/*
 * Binds the navigation drawer: it maps the drawer's views into slots, attaches one click listener
 * to each of six menu texts, and routes each tap to a matching MainActivity method. Dirty bits in
 * a long mask, guarded by synchronizing on this, decide what a pass does. invalidateAll sets 0x2,
 * which attaches the listeners; setActivity sets 0x1, which no pass acts on. The activity is read
 * at click time, so replacing it takes effect on the next tap without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;

import listeners.BindingClickListener;

public class NavDrawerBinding extends AbstractNavDrawerBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.version, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final OnClickListener settingsListener;
    private final OnClickListener feedbackListener;
    private final OnClickListener developerListener;
    private final OnClickListener shareListener;
    private final OnClickListener rateListener;
    private final OnClickListener consentListener;
    // runtime
    private long mDirtyFlags = -1;

    public NavDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, enough for the highest index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NavDrawerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // feedbackText is slot 2 and settingsText slot 1, so field order does not follow slot order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (View) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.feedbackText.setTag(null);
        this.developerText.setTag(null);
        this.consentText.setTag(null);
        this.rateText.setTag(null);
        this.settingsText.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        // listeners
        settingsListener = new BindingClickListener(this,  1);
        feedbackListener = new BindingClickListener(this,  2);
        developerListener = new BindingClickListener(this,  6);
        shareListener = new BindingClickListener(this,  3);
        rateListener = new BindingClickListener(this,  4);
        consentListener = new BindingClickListener(this,  5);
        // Schedules the first pass with bit 0x2, the pass that attaches the listeners created just
        // above.
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Sets only 0x1, which executeBindings ignores, so the pass this schedules changes no
            // views.
            mDirtyFlags |= 0x1L;
        }
        // id of the "activity" variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // activity
        MainActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        boolean activity1 = false;


        // A tap does nothing while no activity is set; a sourceId outside 1–6 matches no case and
        // is ignored.
        switch(sourceId) {

            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.openSettingsFromDrawer();
                }
                break;
            }

            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.sendFeedbackFromDrawer();
                }
                break;
            }

            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.shareAppFromDrawer();
                }
                break;
            }

            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.rateAppFromDrawer();
                }
                break;
            }

            case 5: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.resetConsentFromDrawer();
                }
                break;
            }

            case 6: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }
                if (activity1) {
                    activity.openDeveloperFromDrawer();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so flags set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on passes after invalidateAll; the listener objects are
        // created once, in the constructor, and reused.
        if ((dirtyFlags & 0x2L) != 0) {

            this.feedbackText.setOnClickListener(feedbackListener);
            this.developerText.setOnClickListener(developerListener);
            this.consentText.setOnClickListener(consentListener);
            this.rateText.setOnClickListener(rateListener);
            this.settingsText.setOnClickListener(settingsListener);
            this.shareText.setOnClickListener(shareListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including a lone 0x1 left by setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the mask with 0x2, dropping any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
