/*
 * Declares the typed view handles for the file detail screen and the activity reference that click
 * handlers call into. A subclass finds each view, passes it to the constructor and implements
 * setActivity. Other code reads the public final fields directly instead of looking views up.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.dalratra.duplicatefilesremover.views.activities.DetailActivity;

public abstract class DetailActivityBinding extends ViewDataBinding {
  public final AdView adView;

  public final ConstraintLayout rootLayout;

  public final AppCompatButton primaryButton;

  public final AppCompatTextView nameView;

  public final AppCompatTextView pathView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView playView;

  public final AppCompatButton openButton;

  public final AppCompatButton shareButton;

  public final AppCompatTextView sizeView;

  /**
   * The subclass reads this when a click arrives, not when listeners are attached, so it may be
   * set or replaced after the views are bound; until then it is null.
   */
  protected DetailActivity activity;

  /**
   * Parameter order differs from field order (openButton comes before pathView), so callers must
   * follow this signature, not the field list.
   */
  protected DetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ConstraintLayout rootLayout, AppCompatButton primaryButton,
      AppCompatTextView nameView, AppCompatButton openButton, AppCompatTextView pathView,
      AppCompatImageView iconView, AppCompatImageView playView, AppCompatButton shareButton,
      AppCompatTextView sizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.nameView = nameView;
    this.openButton = openButton;
    this.pathView = pathView;
    this.iconView = iconView;
    this.playView = playView;
    this.shareButton = shareButton;
    this.sizeView = sizeView;
  }

  public abstract void setActivity(DetailActivity activity);
}
