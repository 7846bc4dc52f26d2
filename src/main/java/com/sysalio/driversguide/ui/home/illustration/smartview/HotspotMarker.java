/*
 * Turns one entry id into a numbered marker on a textured arc scene. inflateMarker builds the
 * label view, hands it to the scene element with setView and attaches a touch listener whose
 * press, release and tap callbacks reach the Listener with the entry id. setHighlighted and
 * setOffset work on that same view, so inflateMarker has to run first. Every style, position and
 * visibility change is posted to the view instead of being applied at once.
 */
package com.sysalio.driversguide.ui.home.illustration.smartview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.scene.arc.TexturedArcElement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguide.R;

public final class HotspotMarker extends TexturedArcElement {

	/**
	 * Key passed to every Listener callback; when it is null the touch callbacks skip both the
	 * highlight change and the Listener.
	 */
	private String entryId;
	private Listener listener;
	private TextView label;
	/**
	 * Last requested highlight state, compared in setHighlighted so a style is posted only when
	 * the state flips.
	 */
	private boolean highlighted;
	private int index;

	private HotspotMarker(long identifier, float x, float y) {
		super(identifier, x, y);
	}

	/**
	 * Every marker made here passes identifier 0 to the scene element, so markers are told apart
	 * by entryId and not by that value.
	 */
	public HotspotMarker(String entryId, float x, float y) {
		this(0L, x, y);
		this.entryId = entryId;
	}

	public final String getEntryId() {
		return this.entryId;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setListener(HotspotMarker.Listener listener) {
		this.listener = listener;
	}

	/**
	 * The index argument, not the index field, becomes both the view tag and the label text, so
	 * index 3 gives tag "3" and label "3". The view starts at (-100, -100), outside the visible
	 * area, until setOffset moves it.
	 */
	public final void inflateMarker(Context context, int layoutId, int index) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(layoutId, null, false);
		this.label = (TextView) view.findViewById(R.id.hotspot_marker_label);
		view.setX(-100.0F);
		view.setY(-100.0F);
		view.setVisibility(View.VISIBLE);
		view.setTag(String.valueOf(index));
		TextView labelView = this.label;
		if (labelView != null) {
			labelView.setText(String.valueOf(index));
		}

		// A press highlights the marker and reports onPress; a gesture end or a tap clears the
		// highlight and reports onRelease or onTap, all keyed by entryId.
		HotspotTouchListener.TouchCallbacks touchCallbacks = new HotspotTouchListener.TouchCallbacks() {
			@Override
			public void onTap() {
				String identifier = getEntryId();
				if (identifier != null) {
					setHighlighted(false);
					Listener markerListener = listener;
					if (markerListener != null) {
						markerListener.onTap(identifier);
					}
				}
			}

			@Override
			public void onGestureStart() {
				String identifier = getEntryId();
				if (identifier != null) {
					setHighlighted(true);
					Listener markerListener = listener;
					if (markerListener != null) {
						markerListener.onPress(identifier);
					}
				}
			}

			@Override
			public void onGestureEnd() {
				String identifier = getEntryId();
				if (identifier != null) {
					setHighlighted(false);
					Listener markerListener = listener;
					if (markerListener != null) {
						markerListener.onRelease(identifier);
					}
				}
			}
		};
		// The touch listener sits on the inflated view, so only touches that land on that view
		// reach these callbacks.
		view.setOnTouchListener(new HotspotTouchListener(touchCallbacks));
		setView(view);
	}

	/**
	 * The field changes at once while the style change runs later on the view's queue; calling
	 * twice with true posts only one highlight.
	 */
	public final void setHighlighted(boolean value) {
		View view = this.getView();
		Context context = view.getContext();
		if (value && !this.highlighted) {
			view.post(() -> applyHighlightStyle(this, context));
		} else if (!value && this.highlighted) {
			view.post(() -> applyNormalStyle(this, context));
		}
		this.highlighted = value;
	}

	/**
	 * Turns a centre point into the view's top-left corner: a 40 by 20 view at (100, 50) goes to
	 * (80, 40). Nothing is posted when the view is already there, so the width-based visibility in
	 * updatePosition changes only alongside a move.
	 */
	@Override
	public void setOffset(float x, float y, float width) {
		View view = this.getView();
		// Centre the marker view on the given point
		final float fixedX = x - ((float) view.getWidth()) * 0.5F;
		final float fixedY = y - ((float) view.getHeight()) * 0.5F;
		if (fixedX != view.getX() || fixedY != view.getY()) {
			view.post(() -> updatePosition(view, fixedX, fixedY, width));
		}
	}

	/**
	 * Highlighted look: highlight background and white text, each step skipped when inflateMarker
	 * found no label.
	 */
	private static final void applyHighlightStyle(HotspotMarker this$0, Context context) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		TextView labelView = this$0.label;
		if (labelView != null) {
			labelView.setBackgroundResource(R.drawable.hotspot_label_highlight);
		}

		labelView = this$0.label;
		if (labelView != null) {
			labelView.setTextColor(ContextCompat.getColor(context, R.color.white));
		}
	}

	/**
	 * Reverse of applyHighlightStyle: normal background and black text.
	 */
	private static final void applyNormalStyle(HotspotMarker this$0, Context context) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		TextView labelView = this$0.label;
		if (labelView != null) {
			labelView.setBackgroundResource(R.drawable.hotspot_label);
		}

		labelView = this$0.label;
		if (labelView != null) {
			labelView.setTextColor(ContextCompat.getColor(context, R.color.black));
		}
	}

	/**
	 * A width below 1 shows a GONE view, and a width of 1 or more hides a VISIBLE one. For
	 * example, width 0.4 turns GONE (8) into VISIBLE, width 2.0 turns VISIBLE (0) into GONE, and
	 * an INVISIBLE view is left as it is.
	 */
	private static final void updatePosition(View view, float x, float y, float width) {
		view.setX(x);
		view.setY(y);
		int netted = width < 1.0F ? 1 : 0;
		if (netted == 1 && view.getVisibility() == 8) {
			view.setVisibility(View.VISIBLE);
		} else if (netted == 0 && view.getVisibility() == 0) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the entry id of the marker that was touched.
	 */
	public interface Listener {
		void onPress(String identifier);

		void onRelease(String identifier);

		void onTap(String identifier);
	}

	/**
	 * Sorts raw touch events into gesture start, gesture end and tap, using the down position to
	 * detect a drag.
	 */
	private static final class HotspotTouchListener implements View.OnTouchListener {

		private final TouchCallbacks callbacks;
		private float downX;
		private float downY;
		private long downTime;
		private boolean moved;

		public static final HotspotMarker.HotspotTouchListener.Companion factory = new HotspotMarker.HotspotTouchListener.Companion(null);

		public HotspotTouchListener(TouchCallbacks callbacks) {
			this.callbacks = callbacks;
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
			// Returning true for ACTION_DOWN is what keeps the later MOVE and UP events coming to
			// this listener; every other action returns false.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				TouchCallbacks callback = this.callbacks;
				if (callback != null) {
					callback.onGestureStart();
				}

				// Reset on each down so a drag in an earlier gesture cannot suppress this tap.
				this.moved = false;
				this.downX = motionEvent.getX();
				this.downY = motionEvent.getY();
				this.downTime = System.currentTimeMillis();
				return true;
			} else {
				if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					// Moving further than 10 pixels ends the gesture without a tap
					float difX = Math.abs(this.downX - motionEvent.getX());
					float difY = Math.abs(this.downY - motionEvent.getY());
					// For example, a down at (5, 5) and a move to (17, 8) give difX 12, which is
					// over 10; each further move outside the box calls onGestureEnd again.
					if (difX > 10.0F || difY > 10.0F) {
						TouchCallbacks callback = this.callbacks;
						if (callback != null) {
							callback.onGestureEnd();
						}
						moved = true;
					}
				}

				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					TouchCallbacks callback = this.callbacks;
					if (callback != null) {
						callback.onGestureEnd();
						// A release always ends the gesture, and a tap follows whenever no move
						// crossed the 10-pixel box; with callbacks null neither fires.
						boolean move = this.moved;
						if (!move || (!move &&
								Math.abs(this.downTime - System.currentTimeMillis()) < 600L)) {
							callbacks.onTap();
						}
					}
				}

				return false;
			}
		}

		public interface TouchCallbacks {
			void onGestureEnd();
			void onGestureStart();
			void onTap();
		}

		public static final class Companion {
			public Companion(DefaultConstructorMarker marker) {
				this();
			}

			private Companion() {
			}
		}
	}
}
