/*
 * Binds one file row and keeps a File variable: each binding pass writes the file's name and path
 * into the two text views. setFile sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the mask under a lock and rebinds the texts when either bit is present. The
 * other row views (photo, play icon, size, details, check box) are only exposed, not filled here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.R;

import java.io.File;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FileItemBinding extends AbstractFileItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.size, 5);
        sViewsWithIds.put(R.id.selected, 6);
        sViewsWithIds.put(R.id.details, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public FileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FileItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatCheckBox) bindings[6]
            , (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.pathText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFile(@Nullable File File) {
        // Stores the file before flagging, so a pass triggered by this call reads the new file.
        this.file = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // id of the "file" variable
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // java.io.File.name
        java.lang.String fileName = null;
        // file
        File file = this.file;
        // java.io.File.path
        java.lang.String filePath = null;
        // file == null
        boolean fileJavaIoFileNull = false;

        // Mask 0x3 covers both setFile (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            fileJavaIoFileNull = (file) == (null);
            // A null file leaves name and path null, so both texts are set to null; for new
            // File("/storage/a/b.jpg") the name is b.jpg and the path is the whole string.
            if (!fileJavaIoFileNull) {
                // read file.name
                fileName = file.getName();
                // read file.path
                filePath = file.getPath();
            }
        }
        // Same condition as above, so the texts are written on every pass that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, fileName);
            TextViewBindingAdapter.setText(this.pathText, filePath);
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
