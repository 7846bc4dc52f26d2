/*
 * Seek bar that, after its normal drawing, paints a circle at each integer step from 0 to max,
 * leaving out the step at the current progress. The paint colour and dot radius are loaded once in
 * the constructor and reused on every draw.
 */
package com.sysalio.driversguide.ui.feedback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.sysalio.driversguide.R;

public final class DiscreteSeekBar extends AppCompatSeekBar {
    private final int dotRadius;
    private final Paint paint;

    public DiscreteSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setColor(ContextCompat.getColor(getContext(), R.color.white_60));
        paint2.setAntiAlias(true);
        this.dotRadius = getResources().getDimensionPixelSize(R.dimen.discrete_seek_bar_dot_size);
    }

    // Draws a dot on every step of the bar except the one at the current progress.
    private final void drawDots(Canvas canvas) {
        // Vertical middle of the padded area, halved with integer division before the cast. For
        // example, height 40 with 4px top and bottom padding gives 32 / 2 + 4 = 20.
        float centerY = (float) ((((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2) + getPaddingTop());
        float paddingStart = (float) getPaddingStart();
        // Gap between steps across the padded width. Width 220, padding 10 on each side and max 4
        // give 200 / 4 = 50, so dots sit at x = 10, 60, 110, 160 and 210.
        float spacing = (((float) (getWidth() - getPaddingEnd())) - paddingStart) / ((float) getMax());
        int max = getMax();
        if (max >= 0) {
            int index = 0;
            while (true) {
                if (index != getProgress()) {
                    canvas.drawCircle((index * spacing) + paddingStart, centerY, (float) this.dotRadius, this.paint);
                }
                // The loop includes max itself, so there are max + 1 step positions.
                if (index == max) {
                    return;
                }
                index++;
            }
        }
    }

    // Constructor taking a bit mask of the arguments to replace with their defaults.
    public DiscreteSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 drops the attribute set, and bit 4 swaps in R.attr.seekBarStyle as the default
        // style attribute.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R.attr.seekBarStyle : defStyleAttr);
    }

    public DiscreteSeekBar(Context context, AttributeSet attributeSet) {
        // Mask 4 means the 0 passed here is replaced by R.attr.seekBarStyle.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are drawn after super.onDraw, so they are painted over the track and thumb.
        drawDots(canvas);
    }
}
