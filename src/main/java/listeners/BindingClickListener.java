package listeners;

import android.view.View;

/**
 * Click listener of the bindings: passes the click on with the source id that tells the views
 * apart.
 */
public class BindingClickListener implements View.OnClickListener {

    private final ClickCallback callback;
    private final int sourceId;

    /**
     * There is one instance per view, and the source id is what lets a single callback tell the
     * clicked views apart.
     */
    public BindingClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {

        void onClick(int sourceId, View view);
    }
}
