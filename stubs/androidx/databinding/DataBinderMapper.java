/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves here:
 * the app's generated mapper names the binding class of each of its layouts.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
