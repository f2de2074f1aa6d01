/*
 * Declares a group header row with one text view and an int group number; the subclass formats
 * that number into the text when setGroupNumber triggers a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractGroupHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView groupText;
    /**
     * Stays 0 until setGroupNumber is called.
     */
    protected int groupNumber;

    protected AbstractGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView groupText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupText = groupText;
    }

    public abstract void setGroupNumber(int groupNumber);

}
