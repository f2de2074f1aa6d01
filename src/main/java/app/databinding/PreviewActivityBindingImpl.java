/*
 * Resolves the preview layout's seven views and stores them. It attaches no listeners and binds no
 * values, so its bindings pass only clears the dirty flags. The constructor still calls
 * invalidateAll, which requests a rebind that runs that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.PreviewActivity;

public class PreviewActivityBindingImpl extends PreviewActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slot 0, the root, comes from a tag; every other view is found by id in slots 1 to 6.
    sViewsWithIds.put(R.id.upper_span, 1);
    sViewsWithIds.put(R.id.photo, 2);
    sViewsWithIds.put(R.id.video, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.lower_span, 5);
    sViewsWithIds.put(R.id.adView, 6);
  }

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PreviewActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PreviewActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.gms.ads.AdView) bindings[6], (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.ProgressBar) bindings[4]
        , (android.view.View) bindings[1], (android.widget.VideoView) bindings[3]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setActivity(PreviewActivity activity) {
    // Only stores the reference. No dirty bit is set and no rebind is requested, because
    // executeBindings reads nothing from it.
    this.activity = activity;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
    // Only the nonzero value matters, so hasPendingBindings reports work until the next pass
    // clears it.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
