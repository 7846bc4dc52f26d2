/*
 * Adapts View.OnClickListener to a callback that also takes an int id. Each instance stores the id
 * it was built with and passes it, with the clicked view, on every click, so one ClickCallback can
 * tell its views apart.
 */
package click;

import android.view.View;

/**
 * A view click listener that hands the click to its binding together with the id the binding gave
 * it, so one binding method can serve several views.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
