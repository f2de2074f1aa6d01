/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves here:
 * only what the app's binding classes call. Layouts are written in their bound form: the root
 * tagged "layout/<name>_0", bound views tagged "binding_N", other views found by id, included
 * layouts bound to their own binding.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewDataBinding {

    private final View root;
    private ViewDataBinding container;
    private boolean rebindPosted;

    /**
     * Unlike the library, this keeps no component and makes no field observers, so observable
     * fields never cause a rebind.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Unlike the library, a contained binding binds itself here instead of passing the call to the
     * binding that holds it.
     */
    public void executePendingBindings() {
        rebindPosted = false;
        if (hasPendingBindings()) executeBindings();
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** An included layout's binding is rebound by the binding that holds it. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) binding.container = this;
    }

    /** Binds on the main thread's next turn, so several changes are bound in one pass. */
    protected void requestRebind() {
        if (container != null) {
            container.requestRebind();
        } else if (!rebindPosted) {
            rebindPosted = true;
            new Handler(Looper.getMainLooper()).post(this::executePendingBindings);
        }
    }

    /** Nothing in the app observes a binding's variables, so a change needs no announcement. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    /** Marks the root as bound, so that a later mapping does not bind it again. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) return;
        String name = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (name.startsWith("layout/") && isRoot) {
            index = 0;
        } else if (name.startsWith("layout/") && includes != null) {
            int include = includes.names.indexOf(name.substring("layout/".length(), name.lastIndexOf('_')));
            if (include >= 0) {
                bindings[includes.indexes.get(include)] =
                        DataBindingUtil.bind(component, view, includes.layoutIds.get(include));
                return;
            }
        } else if (name.startsWith("binding_")) {
            index = Integer.parseInt(name.substring("binding_".length()));
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(component, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The layouts included in a layout: their names, binding slots and layout ids. */
    public static class IncludedLayouts {
        private final List<String> names = new ArrayList<>();
        private final List<Integer> indexes = new ArrayList<>();
        private final List<Integer> layoutIds = new ArrayList<>();

        public IncludedLayouts(int bindingCount) {
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int i = 0; i < layouts.length; i++) {
                names.add(layouts[i]);
                this.indexes.add(indexes[i]);
                this.layoutIds.add(layoutIds[i]);
            }
        }
    }
}
