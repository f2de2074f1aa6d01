/*
 * Declares the settings screen's view handles, which a subclass finds and passes in once through
 * the constructor. They are stored in public final fields that other code reads directly. The
 * activity reference is protected and is only assigned through the abstract setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dalratra.duplicatefilesremover.views.activities.SettingsActivity;

/**
 * Base binding for settings, exposing the reminder switch and toolbar; the implementation decides
 * how the activity is used.
 */
public abstract class SettingsActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView headerText;

  public final LinearLayout settingsList;

  public final SwitchCompat reminderSwitch;

  public final Toolbar toolbar;

  /**
   * Null until a subclass's setActivity assigns it.
   */
  protected SettingsActivity activity;

  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView headerText, LinearLayout settingsList, SwitchCompat reminderSwitch,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerText = headerText;
    this.settingsList = settingsList;
    this.reminderSwitch = reminderSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(SettingsActivity activity);
}
