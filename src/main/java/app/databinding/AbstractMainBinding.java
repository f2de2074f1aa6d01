/*
 * Declares the main screen binding: an app bar, a toolbar and the nested binding of the included
 * content layout. It has no variables of its own; the concrete subclass forwards binding work to
 * the nested content binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractMainBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @Nullable
    public final AbstractContentMainBinding contentMain;
    @NonNull
    public final Toolbar toolbar;

    protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , AbstractContentMainBinding contentMain
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentMain = contentMain;
        this.toolbar = toolbar;
    }

}
