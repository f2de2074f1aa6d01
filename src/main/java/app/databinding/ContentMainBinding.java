/*
 * Binds the main content screen: it finds its views once, attaches one click listener per category
 * button, and routes each tap to MainActivity.selectScanType with a category name. A long bit mask
 * of dirty flags, guarded by synchronizing on this, records what needs rebinding. invalidateAll
 * sets bit 0x2 and setActivity sets bit 0x1, and executeBindings takes and clears the mask before
 * acting. Listeners are attached only on a pass that sees bit 0x2. The activity is read fresh at
 * each click, so changing it needs no reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.MainActivity;

import listeners.BindingClickListener;

public class ContentMainBinding extends AbstractContentMainBinding implements BindingClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stats, 7);
        sViewsWithIds.put(R.id.percent, 8);
        sViewsWithIds.put(R.id.storage, 9);
        sViewsWithIds.put(R.id.header, 10);
    }
    // views
    @NonNull
    private final ScrollView rootScroll;
    // listeners
    private final OnClickListener othersListener;
    private final OnClickListener cacheListener;
    private final OnClickListener videosListener;
    private final OnClickListener documentsListener;
    private final OnClickListener imagesListener;
    private final OnClickListener audiosListener;
    // runtime
    private long mDirtyFlags = -1;

    public ContentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, enough for the highest slot index 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatImageView) bindings[3]
        );
        // Clears the tags of the views found by tag (slots 0–6), leaving the ID-found views
        // untouched.
        this.audiosButton.setTag(null);
        this.cacheButton.setTag(null);
        this.documentsButton.setTag(null);
        this.imagesButton.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.othersButton.setTag(null);
        this.videosButton.setTag(null);
        setRootTag(root);
        // listeners
        othersListener = new BindingClickListener(this,  5);
        cacheListener = new BindingClickListener(this,  6);
        videosListener = new BindingClickListener(this,  3);
        documentsListener = new BindingClickListener(this,  4);
        imagesListener = new BindingClickListener(this,  1);
        audiosListener = new BindingClickListener(this,  2);
        // Schedules the first pass with bit 0x2, the pass that attaches the listeners created
        // above.
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable MainActivity Activity) {
        this.activity = Activity;
        // Sets only bit 0x1, which executeBindings does not test, so the scheduled pass leaves the
        // listeners as they are; taps pick up the new activity when they read it.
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
        MainActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        boolean activity1 = false;


        // Each case calls selectScanType only when an activity is set, so a tap before setActivity
        // or after it is cleared does nothing; a sourceId outside 1–6 matches no case and is
        // ignored.
        switch(sourceId) {

            case 1: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("images");
                }
                break;
            }

            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("audios");
                }
                break;
            }

            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("videos");
                }
                break;
            }

            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("documents");
                }
                break;
            }

            case 5: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("others");
                }
                break;
            }

            case 6: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity1 = true;
                }



                if (activity1) {
                    activity.selectScanType("cache");
                }
                break;
            }



        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock, so bits set by a setter
        // during this pass stay set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Among the methods here only invalidateAll sets bit 0x2, so listeners are attached on the
        // first pass and after a full invalidation, not when just the activity changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.audiosButton.setOnClickListener(audiosListener);
            this.cacheButton.setOnClickListener(cacheListener);
            this.documentsButton.setOnClickListener(documentsListener);
            this.imagesButton.setOnClickListener(imagesListener);
            this.othersButton.setOnClickListener(othersListener);
            this.videosButton.setOnClickListener(videosListener);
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
            // Assigns rather than ORs, replacing any pending 0x1 bit; executeBindings acts only on
            // 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
