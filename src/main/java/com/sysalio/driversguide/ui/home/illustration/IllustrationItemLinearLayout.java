/*
 * LinearLayout that reports every change to its pressed state to a listener. The BindingMethods
 * annotation maps a data-binding "onPressed" attribute to setOnPressedListener.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

@BindingMethods({@BindingMethod(attribute = "onPressed", method = "setOnPressedListener", type = IllustrationItemLinearLayout.class)})
public final class IllustrationItemLinearLayout extends LinearLayout {
    private IllustrationItemLinearLayout.OnPressedListener onPressedListener;

    public interface OnPressedListener {
        void onPressed(boolean z);
    }

    public IllustrationItemLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setOnPressedListener(IllustrationItemLinearLayout.OnPressedListener onPressedListener) {
        this.onPressedListener = onPressedListener;
    }

    @Override
    public void setPressed(boolean z) {
        // The listener runs after the superclass has updated the state, once per setPressed call,
        // including false when the press ends. A null listener is simply skipped.
        super.setPressed(z);
        IllustrationItemLinearLayout.OnPressedListener onPressedListener = this.onPressedListener;
        if (onPressedListener != null) {
            onPressedListener.onPressed(z);
        }
    }
}
