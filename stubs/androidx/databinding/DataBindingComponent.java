/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves here.
 * The app's bindings take a component but use none: this marks its type.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
