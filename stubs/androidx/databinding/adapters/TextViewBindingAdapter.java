/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding adapters
 * library (not served): the text setter the bindings call.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view shows the same characters already (keeps cursor and selection);
     * styled text counts as the same only in the same form.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // For styled text the library compares with equals, so changed spans are applied. Here
        // matching characters and class are enough to skip the update.
        if (text != null && old != null && text.toString().equals(old.toString())
                && (!(text instanceof Spanned) || text.getClass() == old.getClass())) {
            return;
        }
        view.setText(text);
    }
}
