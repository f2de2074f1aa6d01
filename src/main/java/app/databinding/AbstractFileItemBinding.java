/*
 * Declares the view handles of one file row and a settable File variable. The views are name,
 * path, size and details texts, a photo image, a play icon and a selection check box. The concrete
 * subclass supplies the views through the constructor and implements setFile to store the file and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import java.io.File;

public abstract class AbstractFileItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView detailsText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView pathText;
    @NonNull
    public final AppCompatImageView photoImage;
    @NonNull
    public final AppCompatImageView playIcon;
    @NonNull
    public final AppCompatCheckBox selectedCheckBox;
    @NonNull
    public final AppCompatTextView sizeText;
    /**
     * The row's current file; null until setFile runs, and a null file is accepted.
     */
    @Nullable
    protected File file;

    /**
     * Only stores the views given by the subclass, after passing root and component on to
     * ViewDataBinding.
     */
    protected AbstractFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView detailsText
        , AppCompatTextView nameText
        , AppCompatTextView pathText
        , AppCompatImageView photoImage
        , AppCompatImageView playIcon
        , AppCompatCheckBox selectedCheckBox
        , AppCompatTextView sizeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsText = detailsText;
        this.nameText = nameText;
        this.pathText = pathText;
        this.photoImage = photoImage;
        this.playIcon = playIcon;
        this.selectedCheckBox = selectedCheckBox;
        this.sizeText = sizeText;
    }

    public abstract void setFile(@Nullable File file);

}
