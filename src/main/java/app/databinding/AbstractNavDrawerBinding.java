package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.views.activities.MainActivity;

/**
 * Base for the navigation drawer: six text items, logo, version label and an optional divider.
 */
public abstract class AbstractNavDrawerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatTextView item1Text;
    @NonNull
    public final AppCompatTextView item2Text;
    @NonNull
    public final AppCompatTextView item3Text;
    @NonNull
    public final AppCompatTextView item4Text;
    @NonNull
    public final AppCompatTextView item5Text;
    @NonNull
    public final AppCompatTextView item6Text;
    @NonNull
    public final AppCompatTextView versionText;
    /**
     * Nullable because the divider view may be absent from the layout.
     */
    @Nullable
    public final View divider;
    /**
     * Receives drawer item clicks; when null, clicks do nothing.
     */
    @Nullable
    protected MainActivity activity;

    /**
     * Item fields are given in field order, not slot order; the subclass picks the matching slot
     * for each.
     */
    protected AbstractNavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView logoImage
        , AppCompatTextView item1Text
        , AppCompatTextView item2Text
        , AppCompatTextView item3Text
        , AppCompatTextView item4Text
        , AppCompatTextView item5Text
        , AppCompatTextView item6Text
        , AppCompatTextView versionText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.item1Text = item1Text;
        this.item2Text = item2Text;
        this.item3Text = item3Text;
        this.item4Text = item4Text;
        this.item5Text = item5Text;
        this.item6Text = item6Text;
        this.versionText = versionText;
        this.divider = divider;
    }

    /**
     * Subclasses must flag the change and request a rebind.
     */
    public abstract void setActivity(@Nullable MainActivity activity);

}
