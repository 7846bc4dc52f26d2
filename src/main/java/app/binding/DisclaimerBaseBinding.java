/*
 * Declares the abstract base for the disclaimer screen binding, holding the four views that a
 * concrete binding resolves from the inflated layout plus two bindable slots whose setters the
 * subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.disclaimer.DisclaimerListener;
import app.home.viewmodel.ManualViewModel;

public abstract class DisclaimerBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final CheckBox consentCheckBox;

    @NonNull
    public final CardView cardView;

    /**
     * Both slots are written by the subclass setters and read during binding and in the event
     * callbacks.
     */
    @Bindable
    protected ManualViewModel mViewModel;

    @Bindable
    protected DisclaimerListener mDisclaimer;

    /**
     * The views arrive already looked up, so the fields are final and are set once, before any
     * binding runs.
     */
    protected DisclaimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button acceptButton, Button declineButton, CheckBox consentCheckBox, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.consentCheckBox = consentCheckBox;
        this.cardView = cardView;
    }

    public abstract void setViewModel(@Nullable ManualViewModel viewModel);

    public abstract void setDisclaimer(@Nullable DisclaimerListener disclaimer);
}
