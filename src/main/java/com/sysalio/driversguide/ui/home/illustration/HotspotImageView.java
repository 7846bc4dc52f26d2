/*
 * Draws numbered circular hotspots over an image and turns touches into press and click callbacks.
 * computeHotspotPoint scales a hotspot's image coordinates to the view width and writes the result
 * into the shared hotspotPoint field. drawHotspot, findHotspotAtTouch and the touch handlers each
 * read that field right after calling it, so it only ever holds the most recently computed
 * hotspot. A press starts on ACTION_DOWN, follows the finger while it stays on one hotspot, ends
 * through clearSelection, and on ACTION_UP reports a click for the hotspot under the last touch
 * point. Highlighting comes from the finger's hotspot or from an externally set pressed-row
 * hotspot.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;

import java.util.Iterator;
import java.util.List;

public abstract class HotspotImageView extends AppCompatImageView {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared by every instance. It is scaled by the same width factor as the
     * coordinates and added to both x and y.
     */
    private static int verticalOffset = 30;
    private final Paint fillPaint;
    private boolean hasPressedRow;
    protected boolean hasHotspot = true;
    private boolean hotspotsHidden;
    /**
     * Half the side of the square hit area: the drawn radius plus the extra hit-radius dimension.
     */
    private final int hitRadius;
    private OnHotspotClickListener hotspotClickListener;
    private OnImageHotspotPressedListener imageHotspotPressedListener;
    protected List hotspots;
    protected Point hotspotPoint = new Point();
    /**
     * True from ACTION_DOWN until clearSelection; touch tracking and hotspot selection only happen
     * while it is set.
     */
    protected boolean pressed;
    private PictureSearchHotspot pressedRowHotspot;
    /**
     * Hotspot radius in pixels. It is used as the drawn circle radius and also added as an offset
     * to every computed hotspot position.
     */
    protected int padding = getResources().getDimensionPixelSize(R.dimen.hotspot_radius);
    private final Paint strokePaint;
    private final Paint selectedFillPaint;
    private final Paint selectedTextPaint;
    /**
     * The first hotspot touched during the current press; moving onto a different hotspot clears
     * the whole selection instead of switching to it.
     */
    private PictureSearchHotspot selectedHotspot;
    private final Rect textBounds = new Rect();
    private final Paint textPaint;
    /**
     * Last recorded touch position in view pixels. It is read through getMTouchPoint, which
     * subclasses may override.
     */
    private Point touchPoint = new Point();

    public interface OnHotspotClickListener {
        void onHotspotClick(PictureSearchHotspot pictureSearchHotspot);
    }

    public interface OnImageHotspotPressedListener {
        void onHotspotPressed(boolean pressed, PictureSearchHotspot pictureSearchHotspot);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public HotspotImageView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        Intrinsics.checkNotNullParameter(context, "context");
        int i12 = this.padding;
        this.hitRadius = i12 + getResources().getDimensionPixelSize(R.dimen.hotspot_hit_radius);
        final int i2 = getResources().getDimensionPixelSize(R.dimen.hotspot_text_size);
        final int i14 = ContextCompat.getColor(context, R.color.hotspot_default_fill);
        final int i4 = ContextCompat.getColor(context, R.color.hotspot_selected_fill);
        final int i5 = ContextCompat.getColor(context, R.color.hotspot_in_focus_text);
        final int i13 = ContextCompat.getColor(context, R.color.hotspot_selected_text);
        final int i6 = ContextCompat.getColor(context, R.color.hotspot_stroke);
        final Paint paint = new Paint();
        paint.setColor(i14);
        paint.setAntiAlias(true);
        this.fillPaint = paint;
        Paint paint2 = new Paint(fillPaint);
        paint2.setColor(i4);
        this.selectedFillPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setStrokeWidth(2.0f);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setColor(i6);
        this.strokePaint = paint3;
        Typeface fromAsset = Typeface.createFromAsset(getResources().getAssets(), getResources().getString(R.string.font_bmw_secondary_condensed_bold));
        Paint paint4 = new Paint();
        paint4.setColor(i5);
        paint4.setTypeface(fromAsset);
        paint4.setTextSize((float)i2);
        paint4.setAntiAlias(true);
        this.textPaint = paint4;
        Paint paint5 = new Paint(textPaint);
        paint5.setColor(i13);
        this.selectedTextPaint = paint5;
    }

    /**
     * During a press only the finger's selected hotspot counts, and the pressed row is ignored.
     * Without a press, the pressed-row hotspot counts if one was set. Both comparisons go through
     * equals via areEqual.
     */
    private final boolean isSelected(PictureSearchHotspot pictureSearchHotspot) {
        PictureSearchHotspot pressedRowHotspot;
        if (this.pressed) {
            pressedRowHotspot = this.selectedHotspot;
        } else {
            if (this.hasPressedRow) {
                return Intrinsics.areEqual(pictureSearchHotspot, this.pressedRowHotspot);
            }
            return false;
        }
        return Intrinsics.areEqual(pictureSearchHotspot, pressedRowHotspot);
    }

    /**
     * Square test with strict bounds. Example: with hitRadius 40 and a hotspot at (100,100), a
     * touch at (139,61) is inside, but (140,100) and (100,60) are outside because the edges are
     * excluded.
     */
    private final boolean isTouchWithin(int x, int y) {
        int radius = this.hitRadius;
        boolean within = false;
        if (getMTouchPoint().x > x - radius) {
            if (getMTouchPoint().x < x + radius) {
                if (getMTouchPoint().y > y - radius) {
                    if (getMTouchPoint().y < y + radius) {
                        within = true;
                    }
                }
            }
        }
        return within;
    }

    /**
     * Example: entry image width 1000 and view width 500 give factor 0.5, and verticalOffset 30
     * becomes 15. A hotspot x of 200 with padding 20 then lands at 200*0.5+15+20 = 135. Without an
     * entry the view width is divided by itself, giving factor 1.
     */
    protected void computeHotspotPoint(PictureSearchHotspot pictureSearchHotspot) {
        Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
        PictureSearchEntry entry = pictureSearchHotspot.getPictureSearchEntry();
        float imageWidth = 0f;
        if (entry != null) {
            imageWidth = (float)entry.getImageWidth();
        } else {
            imageWidth = (float)getWidth();
        }
        // scale from the source image to the view's width
        final float width = (float)getWidth()/ imageWidth;
        final float f2 = (float)verticalOffset * width;
        this.hotspotPoint.x = (int)(pictureSearchHotspot.getX() * width + f2 + (float)this.padding);
        this.hotspotPoint.y = (int)(pictureSearchHotspot.getY() * width + f2 + (float)this.padding);
    }

    /**
     * i2 is the number drawn inside the circle. Selected hotspots use the selected fill and text
     * paints; unselected ones also get the stroke outline.
     */
    protected final void drawHotspot(Canvas canvas, int i2, PictureSearchHotspot pictureSearchHotspot) {
        Paint paint;
        Paint paint2;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(pictureSearchHotspot, "hotspot");
        computeHotspotPoint(pictureSearchHotspot);
        int i5 = this.hotspotPoint.x;
        int i3 = this.hotspotPoint.y;
        if (isSelected(pictureSearchHotspot)) {
            paint = this.selectedTextPaint;
        } else {
            paint = this.textPaint;
        }
        if (isSelected(pictureSearchHotspot)) {
            paint2 = this.selectedFillPaint;
        } else {
            paint2 = this.fillPaint;
        }
        final float f5 = (float)i5;
        final float f4 = (float)i3;
        canvas.drawCircle(f5, f4, (float)this.padding, paint2);
        if (!isSelected(pictureSearchHotspot)) {
            canvas.drawCircle(f5, f4, (float)this.padding, this.strokePaint);
        }
        final String string = Integer.toString(i2);
        paint.getTextBounds(string, 0, string.length(), this.textBounds);
        // textBounds is measured relative to the text origin, so subtracting its exact centre
        // places the centre of the glyph box on the hotspot point.
        canvas.drawText(string, f5 - this.textBounds.exactCenterX(), f4 - this.textBounds.exactCenterY(), paint);
    }

    /**
     * Always notifies the pressed listener with (false, null), even when nothing was selected. It
     * then ends the press and lets the parent intercept touches again.
     */
    protected final void clearSelection() {
        OnImageHotspotPressedListener imageHotspotPressedListener = this.imageHotspotPressedListener;
        if (imageHotspotPressedListener != null) {
            imageHotspotPressedListener.onHotspotPressed(false, null);
        }
        this.pressed = false;
        this.selectedHotspot = null;
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    /**
     * Checks the list in order and returns the first hotspot whose hit square contains the touch
     * point, so with overlapping hotspots the earlier one wins. On a miss, hotspotPoint is left at
     * the last hotspot checked.
     */
    protected final PictureSearchHotspot findHotspotAtTouch() {
        PictureSearchHotspot obj;
        List hotspots = this.hotspots;
        if (hotspots != null) {
            Iterator iterator2 = hotspots.iterator();
            while (iterator2.hasNext()) {
                obj = (PictureSearchHotspot)iterator2.next();
                computeHotspotPoint(obj);
                if (isTouchWithin(this.hotspotPoint.x, this.hotspotPoint.y)) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Does the same tracking that onTouchEvent does inline, and acts only while a press is active.
     * No hotspot under the finger clears the selection. The first hotspot hit is selected and
     * reported as pressed. Reaching a different hotspot clears everything, which also ends the
     * press, so later moves do nothing until the next ACTION_DOWN.
     */
    protected final void handleTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (this.pressed) {
            getMTouchPoint().x = (int)motionEvent.getX();
            getMTouchPoint().y = (int)motionEvent.getY();
            PictureSearchHotspot hotspotAtTouch = findHotspotAtTouch();
            if (hotspotAtTouch == null) {
                clearSelection();
            } else {
                PictureSearchHotspot selectedHotspot = this.selectedHotspot;
                if (selectedHotspot == null) {
                    this.selectedHotspot = hotspotAtTouch;
                    OnImageHotspotPressedListener imageHotspotPressedListener = this.imageHotspotPressedListener;
                    if (imageHotspotPressedListener != null) {
                        imageHotspotPressedListener.onHotspotPressed(true, hotspotAtTouch);
                    }
                } else if (!Intrinsics.areEqual(selectedHotspot, hotspotAtTouch)) {
                    clearSelection();
                }
            }
            invalidate();
        }
    }

    protected final OnHotspotClickListener getMHotspotClickListener() {
        return this.hotspotClickListener;
    }

    protected final OnImageHotspotPressedListener getMImageHotspotPressedListener() {
        return this.imageHotspotPressedListener;
    }

    protected final PictureSearchHotspot getMSelectedHotspot() {
        return this.selectedHotspot;
    }

    protected Point getMTouchPoint() {
        return this.touchPoint;
    }

    /**
     * Uses the last recorded touch point, so that point must be updated before this is called.
     */
    protected final void performHotspotClick() {
        PictureSearchHotspot hotspotAtTouch = findHotspotAtTouch();
        if (hotspotAtTouch != null) {
            OnHotspotClickListener hotspotClickListener = this.hotspotClickListener;
            if (hotspotClickListener != null) {
                hotspotClickListener.onHotspotClick(hotspotAtTouch);
            }
        }
    }

    /**
     * Stopping the parent from intercepting keeps scrolling containers from taking over the
     * gesture while a hotspot is being pressed.
     */
    protected final void beginPress() {
        this.pressed = true;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        List list = this.hotspots;
        // Nothing is drawn when the list is null, hasHotspot is false or hotspots are hidden.
        // Labels are 1-based in list order.
        if (list != null && this.hasHotspot && !this.hotspotsHidden) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                drawHotspot(canvas, i + 1, (PictureSearchHotspot)list.get(i));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Starting the press before the tracking block below lets the ACTION_DOWN point itself
        // select a hotspot.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            beginPress();
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                clearSelection();
            }
        }
        boolean handled = true;
        if (pressed) {
            getMTouchPoint().x = (int)motionEvent.getX();
            getMTouchPoint().y = (int)motionEvent.getY();
            PictureSearchHotspot hotspotAtTouch = findHotspotAtTouch();
            if (hotspotAtTouch == null) {
                clearSelection();
            } else {
                PictureSearchHotspot selectedHotspot = this.selectedHotspot;
                if (selectedHotspot == null) {
                    this.selectedHotspot = hotspotAtTouch;
                    OnImageHotspotPressedListener imageHotspotPressedListener = this.imageHotspotPressedListener;
                    if (imageHotspotPressedListener != null) {
                        imageHotspotPressedListener.onHotspotPressed(true, hotspotAtTouch);
                    }
                } else if (!Intrinsics.areEqual(selectedHotspot, hotspotAtTouch)) {
                    clearSelection();
                }
            }
            invalidate();
        }
        // wasPressed must be captured before clearSelection resets it. If the finger had already
        // left its hotspot, the press was cleared then and no click follows. ACTION_UP is always
        // consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            final boolean wasPressed = this.pressed;
            clearSelection();
            PictureSearchHotspot clickedHotspot = wasPressed ? findHotspotAtTouch() : null;
            if (clickedHotspot != null) {
                OnHotspotClickListener hotspotClickListener = this.hotspotClickListener;
                if (hotspotClickListener != null) {
                    hotspotClickListener.onHotspotClick(clickedHotspot);
                }
            }
            return true;
        }
        // When no press is active the event falls back to the image view's own handling; during a
        // press it is always consumed.
        if (!this.pressed && !super.onTouchEvent(motionEvent)) {
            handled = false;
        }
        return handled;
    }

    public final void setHasHotspot(boolean hasHotspot) {
        this.hasHotspot = hasHotspot;
        invalidate();
    }

    public final void setHotspots(List<PictureSearchHotspot> list) {
        this.hotspots = list;
        invalidate();
    }

    public final void setHotspotsHidden(boolean hotspotsHidden) {
        this.hotspotsHidden = hotspotsHidden;
        invalidate();
    }

    protected final void setMHotspotClickListener(OnHotspotClickListener onHotspotClickListener) {
        this.hotspotClickListener = onHotspotClickListener;
    }

    protected final void setMImageHotspotPressedListener(OnImageHotspotPressedListener onImageHotspotPressedListener) {
        this.imageHotspotPressedListener = onImageHotspotPressedListener;
    }

    protected final void setMSelectedHotspot(PictureSearchHotspot pictureSearchHotspot) {
        this.selectedHotspot = pictureSearchHotspot;
    }

    /**
     * Replaces the point object itself, and later touch updates write into the new point.
     */
    protected void setMTouchPoint(Point point) {
        Intrinsics.checkNotNullParameter(point, "<set-?>");
        this.touchPoint = point;
    }

    public final void setOnHotspotClickListener(OnHotspotClickListener onHotspotClickListener) {
        this.hotspotClickListener = onHotspotClickListener;
    }

    public final void setOnImageHotspotPressedListener(OnImageHotspotPressedListener onImageHotspotPressedListener) {
        this.imageHotspotPressedListener = onImageHotspotPressedListener;
    }

    /**
     * Passing null clears the row highlight. A non-null hotspot is only highlighted while no
     * finger press is active.
     */
    public final void setPressedRowHotspot(PictureSearchHotspot pictureSearchHotspot) {
        this.hasPressedRow = pictureSearchHotspot != null;
        this.pressedRowHotspot = pictureSearchHotspot;
        invalidate();
    }
}
