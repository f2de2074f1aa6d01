/*
 * Wires the file detail layout to a DetailActivity. The constructor resolves ten views into a slot
 * array, hands them to the base constructor and creates four click listeners with ids 1 to 4. A
 * full invalidation sets dirty bit 0x2, and the next executeBindings pass attaches those listeners
 * to the icon, open, share and primary buttons. Each click comes back through onClick, which
 * dispatches on the listener id to the activity stored at that moment, so setActivity needs no
 * reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;
import com.dalratra.duplicatefilesremover.views.activities.DetailActivity;

import listeners.BindingClickListener;

public class DetailActivityBindingImpl extends DetailActivityBinding implements BindingClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 4 are filled from views tagged in the layout (root, icon, open, share, primary),
    // so views found only by id take slots 5 to 9. The count of 10 given to mapBindings must cover
    // the highest index here.
    sViewsWithIds.put(R.id.play, 5);
    sViewsWithIds.put(R.id.name, 6);
    sViewsWithIds.put(R.id.size, 7);
    sViewsWithIds.put(R.id.path, 8);
    sViewsWithIds.put(R.id.adView, 9);
  }

  private final View.OnClickListener mCallback4;

  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2 so the
   * first pass attaches the listeners.
   */
  private long mDirtyFlags = -1L;

  public DetailActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DetailActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.gms.ads.AdView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
    // Clears the tags the layout used to let mapBindings find these views, so they don't stay on
    // the views as ordinary tags.
    this.rootLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.openButton.setTag(null);
    this.iconView.setTag(null);
    this.shareButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new BindingClickListener(this, 4);
    mCallback3 = new BindingClickListener(this, 3);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void setActivity(DetailActivity activity) {
    this.activity = activity;
    synchronized(this) {
      // Bit 0x1 is not tested in executeBindings, so the rebind this requests only clears the
      // flags; the listeners already read the new activity on each click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Ids 1 and 2 both open the file, from the icon and the open button respectively.
    switch(sourceId) {
      case 1: {
        // A click before setActivity, or after the activity is set to null, is ignored rather than
        // throwing.
        DetailActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.openFile();
        }
        break;
      }
      // Id 4 is the listener attached to the primary button.
      case 4: {
        DetailActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.onViewsReady();
        }
        break;
      }
      case 3: {
        DetailActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.shareFile();
        }
        break;
      }
      case 2: {
        DetailActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.openFile();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a bit set by another thread during this
    // pass is kept for the next pass, not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.primaryButton.setOnClickListener(mCallback4);
      this.openButton.setOnClickListener(mCallback2);
      this.iconView.setOnClickListener(mCallback1);
      this.shareButton.setOnClickListener(mCallback3);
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
