/*
 * Exposes typed handles to the feedback form: a description input, four checkboxes, question and
 * brief texts, a submit button and the app bar with its toolbar. A subclass resolves these views
 * and implements setActivity. Code that reads the form's state uses the public fields, while the
 * subclass routes the submit click to the stored activity.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalratra.duplicatefilesremover.views.activities.FeedbackActivity;

public abstract class FeedbackActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatTextView briefText;

  public final AppCompatEditText descriptionInput;

  public final AppCompatCheckBox designCheckBox;

  public final AppCompatCheckBox experienceCheckBox;

  public final AppCompatCheckBox functionalityCheckBox;

  public final AppCompatCheckBox performanceCheckBox;

  public final AppCompatTextView questionText;

  public final AppCompatButton submitButton;

  public final Toolbar toolbar;

  /**
   * Null until setActivity runs; a submit click while it is null does nothing.
   */
  protected FeedbackActivity activity;

  /**
   * Callers must pass views in exactly this order, which matches the field declarations above.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, AppCompatTextView briefText, AppCompatEditText descriptionInput,
      AppCompatCheckBox designCheckBox, AppCompatCheckBox experienceCheckBox,
      AppCompatCheckBox functionalityCheckBox, AppCompatCheckBox performanceCheckBox,
      AppCompatTextView questionText, AppCompatButton submitButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.briefText = briefText;
    this.descriptionInput = descriptionInput;
    this.designCheckBox = designCheckBox;
    this.experienceCheckBox = experienceCheckBox;
    this.functionalityCheckBox = functionalityCheckBox;
    this.performanceCheckBox = performanceCheckBox;
    this.questionText = questionText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(FeedbackActivity activity);
}
