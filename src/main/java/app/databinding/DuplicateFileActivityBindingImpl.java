/*
 * Binds the duplicate file screen to a DuplicateFileActivity through one click listener on the
 * delete button. The constructor maps six views, keeps the root layout privately and calls
 * invalidateAll. The first executeBindings pass then sees bit 0x2 and attaches the listener. The
 * listener forwards every click to confirmDelete on whatever activity is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.DuplicateFileActivity;

import listeners.BindingClickListener;

public class DuplicateFileActivityBindingImpl extends DuplicateFileActivityBinding implements BindingClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slot 1 the tagged delete button, so views found only by id start at
    // slot 2; mapBindings is sized for six slots to reach index 5.
    sViewsWithIds.put(R.id.adView, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.success, 4);
    sViewsWithIds.put(R.id.not_found, 5);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1L;

  public DuplicateFileActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DuplicateFileActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.gms.ads.AdView) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]);
    this.deleteButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setActivity(DuplicateFileActivity activity) {
    this.activity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked because this binding creates only one listener, id 1.
    DuplicateFileActivity activity = this.activity;
    // activity != null
    boolean activityJavaLangObjectNull = false;



    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {


      activity.confirmDelete();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2; the 0x1 bit from setActivity triggers a pass that just clears
    // the flags.
    if ((dirtyFlags & 0x2L) != 0) {

      this.deleteButton.setOnClickListener(mCallback1);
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
