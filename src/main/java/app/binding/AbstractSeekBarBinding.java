/*
 * Declares the views of a rating form and its one bindable slot, a FeedbackViewModel. A subclass
 * supplies the views and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.driversguide.ui.feedback.DiscreteSeekBar;
import app.feedback.FeedbackViewModel;

public abstract class AbstractSeekBarBinding extends ViewDataBinding {
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView summary;
    @NonNull
    public final DiscreteSeekBar seekBar;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView valueText;
    @Bindable
    protected FeedbackViewModel viewModel;

    /**
     * The view parameters are ordered input, label, caption, summary, valueText, seekBar, which
     * differs from the field order. A caller passing them positionally must follow this parameter
     * order or the casts and assignments will mismatch.
     */
    protected AbstractSeekBarBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final EditText input, final TextView label,
            final TextView caption, final TextView summary, final TextView valueText,
            final DiscreteSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.label = label;
        this.caption = caption;
        this.summary = summary;
        this.valueText = valueText;
        this.seekBar = seekBar;
    }

    public abstract void setViewModel(@Nullable final FeedbackViewModel ViewModel);
}
