/*
 * Holds typed handles to the preview screen: an image view, a video view, a progress bar, spacer
 * views above and below, and an ad view. It also holds the activity reference set through
 * setActivity. No click handling is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.dalratra.duplicatefilesremover.views.activities.PreviewActivity;

public abstract class PreviewActivityBinding extends ViewDataBinding {
  public final AdView adView;

  public final View lowerSpan;

  public final AppCompatImageView photoView;

  public final ProgressBar progressBar;

  public final View upperSpan;

  public final VideoView videoView;

  /**
   * setActivity stores this, but no binding expression in the subclass reads it.
   */
  protected PreviewActivity activity;

  protected PreviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, View lowerSpan, AppCompatImageView photoView, ProgressBar progressBar,
      View upperSpan, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.lowerSpan = lowerSpan;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.upperSpan = upperSpan;
    this.videoView = videoView;
  }

  public abstract void setActivity(PreviewActivity activity);
}
