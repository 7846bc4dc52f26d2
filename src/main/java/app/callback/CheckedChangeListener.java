/*
 * Adapts a CompoundButton's checked-change callback to a Listener on the binding side, adding the
 * integer id given at construction. That lets one listener method serve many buttons and tell them
 * apart by id.
 */
package app.callback;

import android.widget.CompoundButton;

/**
 * A checked-change listener that hands the change to its binding together with the id the
 * binding gave it.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Listener listener;
    private final int sourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Forwards directly, on the thread the button calls on, with the button and state
        // unchanged.
        listener._internalCallbackOnCheckedChanged(sourceId, button, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton button, boolean isChecked);
    }
}
