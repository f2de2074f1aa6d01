/*
 * Holds typed handles to the duplicate file list screen's views and a reference to the activity
 * that the delete button's click is forwarded to. A subclass resolves the views, hands them to the
 * constructor and implements setActivity to store the activity.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.dalratra.duplicatefilesremover.views.activities.DuplicateFileActivity;

public abstract class DuplicateFileActivityBinding extends ViewDataBinding {
  public final AdView adView;

  public final AppCompatButton deleteButton;

  public final AppCompatTextView notFoundText;

  public final RecyclerView recyclerView;

  public final LottieAnimationView successAnimation;

  /**
   * Null until setActivity runs; the subclass checks for null on each click.
   */
  protected DuplicateFileActivity activity;

  protected DuplicateFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, AppCompatButton deleteButton, AppCompatTextView notFoundText,
      RecyclerView recyclerView, LottieAnimationView successAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.deleteButton = deleteButton;
    this.notFoundText = notFoundText;
    this.recyclerView = recyclerView;
    this.successAnimation = successAnimation;
  }

  public abstract void setActivity(DuplicateFileActivity activity);
}
