/*
 * Connects the results layout to a ResultsActivity with two click listeners. The constructor maps
 * seven views, passes five to the base class and keeps the back and other-app buttons privately.
 * It then creates listener ids 1 and 2 and forces a full invalidation. On the first
 * executeBindings pass bit 0x2 attaches id 1 to the back button and id 2 to the other-app button.
 * onClick then dispatches on the id to onBackPressed or openOtherAppPage on the activity current
 * at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.ResultsActivity;

import listeners.BindingClickListener;

public class ResultsActivityBindingImpl extends ResultsActivityBinding implements BindingClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 are the tagged back and other-app buttons, so id-only views start at 3.
    sViewsWithIds.put(R.id.success, 3);
    sViewsWithIds.put(R.id.files_removed, 4);
    sViewsWithIds.put(R.id.cleared_space, 5);
    sViewsWithIds.put(R.id.adView, 6);
  }

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback1;

  private final androidx.appcompat.widget.AppCompatButton backButton;

  private final androidx.appcompat.widget.AppCompatButton otherAppButton;

  private long mDirtyFlags = -1L;

  public ResultsActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: the root and two buttons come from tags (0 to 2), and four views are found only
    // by id (3 to 6).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ResultsActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.gms.ads.AdView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]);
    // Clears the layout tags that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.backButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
    this.backButton.setTag(null);
    this.otherAppButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
    this.otherAppButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new BindingClickListener(this, 2);
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setActivity(ResultsActivity activity) {
    this.activity = activity;
    // Bit 0x1 is not tested in executeBindings, so this rebind only clears the flags; the
    // listeners need no reattaching because they read the activity on each click.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // A click with no activity set is dropped rather than throwing.
        ResultsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.onBackPressed();
        }
        break;
      }
      case 2: {
        ResultsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.openOtherAppPage();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means bits set during this pass survive for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.backButton.setOnClickListener(mCallback1);
      this.otherAppButton.setOnClickListener(mCallback2);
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
      // Assigning instead of OR-ing drops a pending 0x1 bit, which changes nothing because only
      // 0x2 is acted on.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
