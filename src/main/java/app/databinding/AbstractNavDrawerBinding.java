/*
 * Declares the navigation drawer's view handles and a settable MainActivity variable. The views
 * are a logo, a version text, an optional divider, and six tappable menu texts for feedback,
 * developer, consent, rating, settings and sharing. The concrete subclass wires each menu text to
 * a click listener that forwards to the stored activity.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalratra.duplicatefilesremover.views.activities.MainActivity;

public abstract class AbstractNavDrawerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatTextView feedbackText;
    @NonNull
    public final AppCompatTextView developerText;
    @NonNull
    public final AppCompatTextView consentText;
    @NonNull
    public final AppCompatTextView rateText;
    @NonNull
    public final AppCompatTextView settingsText;
    @NonNull
    public final AppCompatTextView shareText;
    @NonNull
    public final AppCompatTextView versionText;
    /**
     * Nullable, unlike the other views, so code using it must check it first.
     */
    @Nullable
    public final View divider;
    /**
     * Read at click time by the subclass, so a menu tap does nothing while it is null.
     */
    @Nullable
    protected MainActivity activity;

    /**
     * Stores the views in the order given; the subclass decides which bindings slot each one comes
     * from.
     */
    protected AbstractNavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView logoImage
        , AppCompatTextView feedbackText
        , AppCompatTextView developerText
        , AppCompatTextView consentText
        , AppCompatTextView rateText
        , AppCompatTextView settingsText
        , AppCompatTextView shareText
        , AppCompatTextView versionText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.feedbackText = feedbackText;
        this.developerText = developerText;
        this.consentText = consentText;
        this.rateText = rateText;
        this.settingsText = settingsText;
        this.shareText = shareText;
        this.versionText = versionText;
        this.divider = divider;
    }

    public abstract void setActivity(@Nullable MainActivity activity);

}
