/*
 * Holds typed handles to the results screen's views, including the texts for removed files and
 * cleared space and the success animation, plus the activity reference set through setActivity.
 * The back and other-app buttons are not exposed here; the subclass keeps them privately and
 * routes their clicks to the activity.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.dalratra.duplicatefilesremover.views.activities.ResultsActivity;

public abstract class ResultsActivityBinding extends ViewDataBinding {
  public final AdView adView;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView clearedSpaceText;

  public final AppCompatTextView filesRemovedText;

  public final LottieAnimationView successAnimation;

  /**
   * Null until setActivity runs.
   */
  protected ResultsActivity activity;

  protected ResultsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, ConstraintLayout rootLayout, AppCompatTextView clearedSpaceText,
      AppCompatTextView filesRemovedText, LottieAnimationView successAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.rootLayout = rootLayout;
    this.clearedSpaceText = clearedSpaceText;
    this.filesRemovedText = filesRemovedText;
    this.successAnimation = successAnimation;
  }

  public abstract void setActivity(ResultsActivity activity);
}
