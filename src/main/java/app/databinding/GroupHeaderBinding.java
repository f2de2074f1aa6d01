/*
 * Binds a group header row: it formats the group number into a localized pattern and shows the
 * result in the single text view. setGroupNumber stores the number and sets dirty bit 0x1;
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under a lock. When either bit
 * is set, it reads the group_no string, formats the number into it and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class GroupHeaderBinding extends AbstractGroupHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by ID; the root (slot 0) and the text (slot 1) both come from binding
     * tags, so mapBindings needs only 2 slots and both tags are cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public GroupHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GroupHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
        );
        this.groupText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setGroupNumber(int GroupNumber) {
        this.groupNumber = GroupNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // id of the "groupNumber" variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // String.format(groupText.getResources().getString(R.string.group_no), groupNumber)
        java.lang.String stringFormatGroupTextGetResourcesGetStringGroupNoGroupNumber = null;
        // groupNumber
        int groupNumber = this.groupNumber;
        // groupText.getResources()
        android.content.res.Resources groupTextGetResources = null;
        // groupText.getResources().getString(R.string.group_no)
        java.lang.String groupTextGetResourcesGetStringGroupNo1 = null;
        if ((dirtyFlags & 0x3L) != 0) {


            // read groupText.getResources()
            groupTextGetResources = groupText.getResources();
            // read groupText.getResources().getString(R.string.group_no)
            groupTextGetResourcesGetStringGroupNo1 = groupTextGetResources.getString(R.string.group_no);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // String.format uses the default locale; with a pattern holding a single %d and
            // groupNumber 3, the result is that pattern with 3 in place of %d.
            stringFormatGroupTextGetResourcesGetStringGroupNoGroupNumber = String.format(groupTextGetResourcesGetStringGroupNo1, groupNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.groupText, stringFormatGroupTextGetResourcesGetStringGroupNoGroupNumber);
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
