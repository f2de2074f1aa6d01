/*
 * Binds the main screen: an app bar and toolbar found by ID, and an included content layout whose
 * own binding sits in slot 1. The binding has no variables of its own, so executeBindings just
 * clears its flags and runs the nested content binding's pending work. hasPendingBindings and
 * invalidateAll likewise consult or reset the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalratra.duplicatefilesremover.R;

public class MainBinding extends AbstractMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares one include inside the root view (slot 0): the content_main layout, whose
        // binding object lands in slot 1.
        sIncludes.setIncludes(0
            , new String[]{"content_main"}
            , new int[]{1}
            , new int[]{R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, included content 1, app bar 2, toolbar 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (AbstractContentMainBinding) bindings[1]
            , (Toolbar) bindings[3]
        );
        // Links the nested binding to this one, so rebind requests from the content binding are
        // passed up to this binding.
        setContainedBinding(this.contentMain);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentMain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding first, so the next pass of this binding also rebinds the
        // content screen.
        contentMain.invalidateAll();
        requestRebind();
    }
}
