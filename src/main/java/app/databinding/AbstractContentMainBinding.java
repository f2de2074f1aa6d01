/*
 * Declares the view handles of the main content screen and a settable MainActivity variable. The
 * views are six category image buttons, a header icon, and a stats row with percent and storage
 * texts. A concrete subclass maps the inflated views into the constructor arguments and implements
 * setActivity, which stores the activity that click handlers call into. The views are fixed at
 * construction; only the activity reference changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.views.activities.MainActivity;

public abstract class AbstractContentMainBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView audiosButton;
    @NonNull
    public final AppCompatImageView cacheButton;
    @NonNull
    public final AppCompatImageView documentsButton;
    @NonNull
    public final AppCompatImageView headerIcon;
    @NonNull
    public final AppCompatImageView imagesButton;
    @NonNull
    public final AppCompatImageView othersButton;
    @NonNull
    public final AppCompatTextView percentText;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final AppCompatTextView storageText;
    @NonNull
    public final AppCompatImageView videosButton;
    /**
     * Null until setActivity is called, and it can be set back to null, so code reading it must
     * check before calling into it.
     */
    @Nullable
    protected MainActivity activity;

    /**
     * Passes the root, component and observed field count to ViewDataBinding, then keeps each view
     * it is given; nothing here inflates or looks up views.
     */
    protected AbstractContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView audiosButton
        , AppCompatImageView cacheButton
        , AppCompatImageView documentsButton
        , AppCompatImageView headerIcon
        , AppCompatImageView imagesButton
        , AppCompatImageView othersButton
        , AppCompatTextView percentText
        , LinearLayout statsLayout
        , AppCompatTextView storageText
        , AppCompatImageView videosButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audiosButton = audiosButton;
        this.cacheButton = cacheButton;
        this.documentsButton = documentsButton;
        this.headerIcon = headerIcon;
        this.imagesButton = imagesButton;
        this.othersButton = othersButton;
        this.percentText = percentText;
        this.statsLayout = statsLayout;
        this.storageText = storageText;
        this.videosButton = videosButton;
    }

    public abstract void setActivity(@Nullable MainActivity activity);

}
