/*
 * Builds the drawer screen binding out of two included layouts. It has no variables or listeners
 * of its own. Its bindings pass, pending check and invalidation are each forwarded to the app bar
 * and navigation bindings, so they refresh together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;

public class MainActivityBindingImpl extends MainActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 (the drawer) includes app_bar_main into slot 2, and slot 1 (the scroll view) includes
    // layout_navigation_view into slot 3; the table size of 4 covers slots 0 to 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"app_bar_main"},
            new int[] {2},
            new int[] {R.layout.app_bar_main});
    sIncludes.setIncludes(1, 
            new String[] {"layout_navigation_view"},
            new int[] {3},
            new int[] {R.layout.layout_navigation_view});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public MainActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (AbstractMainBinding) bindings[2], (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (AbstractNavDrawerBinding) bindings[3], (android.widget.ScrollView) bindings[1]
        );
    // Registers each included binding as contained in this one, so it rebinds as part of this
    // binding's passes.
    this.setContainedBinding(appBarMain);
    this.drawerLayout.setTag(null);
    this.setContainedBinding(navigationView);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(appBarMain);
    executeBindingsOn(navigationView);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts as pending here.
    if (appBarMain.hasPendingBindings()) {
      return true;
    }
    if (navigationView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the nonzero value matters: this flag is read solely by hasPendingBindings and is
      // cleared by the next pass.
      mDirtyFlags = 0x4L;
    }
    appBarMain.invalidateAll();
    navigationView.invalidateAll();
    requestRebind();
  }
}
