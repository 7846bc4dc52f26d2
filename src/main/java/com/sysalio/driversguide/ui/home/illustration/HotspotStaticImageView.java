/*
 * Concrete hotspot view that reuses the base class's drawing and touch helpers. Its onDraw draws
 * the list whenever one is set and hasHotspot is true, whether or not hotspots are hidden. Its
 * touch handling hands move tracking to handleTouchMove and the click to performHotspotClick.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.List;

public final class HotspotStaticImageView extends HotspotImageView {
    public HotspotStaticImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the style attribute default to 0 while keeping attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    public HotspotStaticImageView(Context context, AttributeSet attributeSet, int i10, int i11, DefaultConstructorMarker marker) {
        // Bit 2 replaces attributeSet with null and bit 4 replaces the style attribute with 0,
        // which mirrors default arguments.
        this(context, (i11 & 2) != 0 ? null : attributeSet, (i11 & 4) != 0 ? 0 : i10);
    }

    public HotspotStaticImageView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        List list = this.hotspots;
        if (list != null && hasHotspot) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                drawHotspot(canvas, i + 1, (PictureSearchHotspot)list.get(i));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            beginPress();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            clearSelection();
        }
        // Runs after the down and cancel checks, so a down event can immediately select the
        // hotspot under the finger.
        handleTouchMove(motionEvent);
        boolean handled = true;
        // Lifting the finger ends the press and, while the press still holds, clicks the hotspot
        // under the last recorded touch point. The event is always consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final boolean wasPressed = this.pressed;
            clearSelection();
            if (wasPressed) {
                performHotspotClick();
            }
            return true;
        }
        // Without an active press the event goes to the image view's own handling; otherwise it is
        // consumed.
        if (!this.pressed && !super.onTouchEvent(motionEvent)) {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
