/*
 * Makes an EditText shrink its font so the text fits the view's width. enableAutoSize records the
 * starting text size and then registers a layout listener and a text watcher that both run one
 * resize callback. That callback either applies the size from measureTextSize or restores the
 * starting size when the text is empty. measureTextSize starts from a maximum size read from a
 * dimension resource and steps down one pixel at a time until the text bounds fit. Each call to
 * enableAutoSize adds another pair of listeners to the view.
 */
package app.portal;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Utility for scaling the {@code EditText} to the maximum font size within the widgets bounds.
 */
public abstract class EditTextAutoSizer {

    /**
     * Resizes the font when changing the text (auto grow).
     * @param editText The EditText that needs auto-grow.
     */
    public static final void enableAutoSize(EditText editText) {
        Intrinsics.checkNotNullParameter(editText,"editText");
        // Captured once, at the moment enableAutoSize is called, so clearing the text returns to
        // this size. For example, a view that starts at 48px and shrinks to 30px goes back to 48px
        // when the text is emptied.
        final float textSize = editText.getTextSize();
        class AutoSizeCallback extends Lambda implements Function1 {
            AutoSizeCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                resize((EditText)arg);
                return Unit.INSTANCE;
            }
            public final void resize(EditText edit) {
                Intrinsics.checkNotNullParameter(edit,"edit");
                CharSequence text = edit.getText();
                Intrinsics.checkNotNullExpressionValue(text,"getText(...)");
                if(text.length() > 0) {
                    Editable input = edit.getEditableText();
                    Intrinsics.checkNotNullExpressionValue(input,"getEditableText(...)");
                    // Pixel units are used so the pixel value from measureTextSize is applied
                    // without conversion.
                    edit.setTextSize(TypedValue.COMPLEX_UNIT_PX,measureTextSize(edit,input));
                } else {
                    edit.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                }
            }
        }

        Function1 textChangedCallback = new AutoSizeCallback();
        // Resizing again on layout changes covers text set before the view was measured and any
        // later change to its bounds.
        editText.addOnLayoutChangeListener((view,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom) -> onLayoutChanged(textChangedCallback,editText,view,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom));
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s,"s");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                Intrinsics.checkNotNullParameter(s,"s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s,"s");
                // Runs on every edit and always sizes the whole current text, not just the changed
                // range.
                textChangedCallback.invoke(editText);
            }
        });
    }

    /**
     * Re-applies the text size after a layout change.
     */
    private static final void onLayoutChanged(Function1 textChangedCallback, EditText editText, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(textChangedCallback,"$textChangedCallback");
        Intrinsics.checkNotNullParameter(editText,"$editText");
        textChangedCallback.invoke(editText);
    }

    public static final float measureTextSize(EditText editText, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(editText,"editText");
        Intrinsics.checkNotNullParameter(charSequence,"charSequence");

        Paint paint = new Paint();
        Rect bounds = new Rect();
        // Horizontal padding plus 15 more pixels are taken from the measured width, giving the
        // width the text must fit in.
        int padding = editText.getPaddingStart() + editText.getPaddingEnd() + 15;
        int viewWidth = editText.getMeasuredWidthAndState() - padding;
        // Not measured yet: keep the current size; the layout listener sizes it again later.
        if(viewWidth <= 0) {
            return editText.getTextSize();
        }
        float letterSpacing = editText.getLetterSpacing();
        // Largest text size, read from a dimension resource
        float maxTextSize = editText.getContext().getResources().getDimensionPixelSize(2131165870);
        String text = charSequence.toString();
        paint.setTypeface(editText.getTypeface());
        paint.setTextSize(maxTextSize);
        paint.setLetterSpacing(letterSpacing);
        paint.getTextBounds(text,0,text.length(),bounds);
        // Decrease textSize until it fits within EditText's width
        while(bounds.width() > viewWidth) {
            maxTextSize -= 1.0F;
            paint.setTextSize(maxTextSize);
            paint.getTextBounds(text,0,text.length(),bounds);
        }

        return maxTextSize;
    }
}
