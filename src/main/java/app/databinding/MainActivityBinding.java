/*
 * Holds the drawer screen's layout: the drawer and scroll container views, plus two nested
 * bindings for the included app bar and navigation layouts. Callers reach those layouts' views
 * through appBarMain and navigationView.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final AbstractMainBinding appBarMain;

  public final DrawerLayout drawerLayout;

  public final AbstractNavDrawerBinding navigationView;

  public final ScrollView scrollView;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractMainBinding appBarMain, DrawerLayout drawerLayout,
      AbstractNavDrawerBinding navigationView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.scrollView = scrollView;
  }
}
