/*
 * Connects the feedback layout to a FeedbackActivity. The constructor maps eleven views into
 * slots, hands ten to the base constructor and keeps the root layout privately. It then creates
 * one click listener with id 1 and forces a full invalidation. On the first executeBindings pass
 * bit 0x2 is set, so that listener is attached to the submit button, and each later tap calls
 * sendFeedback on the activity stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.FeedbackActivity;

import listeners.BindingClickListener;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding implements BindingClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are the tagged root and submit button, so views found only by id fill slots 2
    // to 10, which matches the count of 11 given to mapBindings.
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.question, 4);
    sViewsWithIds.put(R.id.design, 5);
    sViewsWithIds.put(R.id.experience, 6);
    sViewsWithIds.put(R.id.functionality, 7);
    sViewsWithIds.put(R.id.performance, 8);
    sViewsWithIds.put(R.id.brief, 9);
    sViewsWithIds.put(R.id.description, 10);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public FeedbackActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10], (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6], (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tag the layout put on the submit button so that mapBindings could find it.
    this.submitButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setActivity(FeedbackActivity activity) {
    this.activity = activity;
    synchronized(this) {
      // This bit is never tested in executeBindings, so the rebind it requests only resets the
      // flags; the listener reads the activity on each click anyway.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Read once per click, so a later setActivity takes effect without reattaching the listener.
    FeedbackActivity activity = this.activity;
    // activity != null
    boolean activityJavaLangObjectNull = false;



    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {


      activity.sendFeedback();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps any bit set during this pass for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.submitButton.setOnClickListener(mCallback1);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
