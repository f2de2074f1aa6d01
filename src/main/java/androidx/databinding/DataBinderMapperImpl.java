/*
 * Picks the binding class for an inflated layout: given a layout resource id and the root view
 * inflated from it, getDataBinder builds the matching binding over that view with the supplied
 * component. The ids are tested one after another in a fixed chain, and the first equal one wins.
 * An id outside the chain is rejected with an exception rather than answered with null.
 */
package androidx.databinding;

import android.view.View;

import com.dalratra.duplicatefilesremover.R;

import app.databinding.ContentMainBinding;
import app.databinding.DetailActivityBindingImpl;
import app.databinding.DuplicateFileActivityBindingImpl;
import app.databinding.FeedbackActivityBindingImpl;
import app.databinding.FileItemBinding;
import app.databinding.GroupHeaderBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MainBinding;
import app.databinding.NavDrawerBinding;
import app.databinding.PreviewActivityBindingImpl;
import app.databinding.ResultsActivityBindingImpl;
import app.databinding.SettingsBinding;

/**
 * The binding class of each bound layout, as the binding compiler writes it for the app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a view inflated from activity_main gets a MainActivityBindingImpl. Each branch
        // passes the same component and view straight through.
        if (layoutId == R.layout.activity_main) return new MainActivityBindingImpl(component, view);
        if (layoutId == R.layout.app_bar_main) return new MainBinding(component, view);
        if (layoutId == R.layout.content_main) return new ContentMainBinding(component, view);
        if (layoutId == R.layout.layout_navigation_view) return new NavDrawerBinding(component, view);
        if (layoutId == R.layout.row_layout_group) return new GroupHeaderBinding(component, view);
        if (layoutId == R.layout.row_layout_duplicate_file) return new FileItemBinding(component, view);
        if (layoutId == R.layout.activity_settings) return new SettingsBinding(component, view);
        if (layoutId == R.layout.activity_feedback) return new FeedbackActivityBindingImpl(component, view);
        if (layoutId == R.layout.activity_duplicate_file) return new DuplicateFileActivityBindingImpl(component, view);
        if (layoutId == R.layout.activity_detail) return new DetailActivityBindingImpl(component, view);
        if (layoutId == R.layout.activity_preview) return new PreviewActivityBindingImpl(component, view);
        if (layoutId == R.layout.activity_results) return new ResultsActivityBindingImpl(component, view);
        // Reached only for an id that none of the twelve checks matched. The message reports the
        // view's tag, not the layout id.
        throw new IllegalArgumentException("no binding for layout " + view.getTag());
    }
}
