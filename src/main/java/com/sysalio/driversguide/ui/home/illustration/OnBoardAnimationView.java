/*
 * Onboarding overlay with a hand and two arrows. The constructor inflates the layout and hides all
 * three child views. playAnimation shows the overlay and runs a timed hand sequence alongside the
 * arrow fade-ins, and close stops every animation and removes the overlay with GONE.
 */
package com.sysalio.driversguide.ui.home.illustration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.sysalio.driversguide.R;

public final class OnBoardAnimationView extends RelativeLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * All three views are looked up in initViews from the constructor and are non-null afterwards.
     */
    private View mHandView;
    private View mLeftArrowView;
    private View mRightArrowView;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public OnBoardAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context);
    }

    private final void initViews(final Context context) {
        View.inflate(context, R.layout.onboard_animation, this);
        final View obj = findViewById(R.id.hand_view);
        Intrinsics.checkNotNullExpressionValue(obj, "findViewById(...)");
        this.mHandView = obj;
        final View obj2 = findViewById(R.id.left_arrow_view);
        Intrinsics.checkNotNullExpressionValue(obj2, "findViewById(...)");
        this.mLeftArrowView = obj2;
        final View obj3 = findViewById(R.id.right_arrow_view);
        Intrinsics.checkNotNullExpressionValue(obj3, "findViewById(...)");
        this.mRightArrowView = obj3;
        // Hidden until playAnimation, so nothing shows before the sequence starts.
        this.mHandView.setVisibility(View.INVISIBLE);
        this.mLeftArrowView.setVisibility(View.INVISIBLE);
        this.mRightArrowView.setVisibility(View.INVISIBLE);
    }

    public final void playAnimation() {
        setVisibility(View.VISIBLE);
        final Context context = getContext();
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.hand_fade_in);
        final Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.hand_move_to_right);
        // Offsets are milliseconds from the start: fade-in at 0, move right at 1000, back to
        // centre at 2000, fade-out at 3750, move left at 5000. The arrows also start at 5000.
        // Durations come from the anim resources.
        animation2.setStartOffset((long)1000);
        final Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.hand_move_back_to_center);
        animation3.setStartOffset((long)2000);
        final Animation animation5 = AnimationUtils.loadAnimation(context, R.anim.hand_fade_out);
        animation5.setStartOffset((long)3750);
        final Animation animation6 = AnimationUtils.loadAnimation(context, R.anim.hand_move_to_left);
        animation6.setStartOffset((long)5000);
        final Animation animation7 = AnimationUtils.loadAnimation(context, R.anim.left_arrow_fade_in);
        animation7.setStartOffset((long)5000);
        final Animation animation8 = AnimationUtils.loadAnimation(context, R.anim.right_arrow_fade_in);
        animation8.setStartOffset((long)5000);
        // Passing true makes every child use the set's interpolator. All children run in parallel,
        // kept apart only by their start offsets, and their transformations combine.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(animation2);
        animationSet.addAnimation(animation3);
        animationSet.addAnimation(animation5);
        animationSet.addAnimation(animation6);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // The hand becomes visible only once the set actually starts.
                OnBoardAnimationView.this.mHandView.setVisibility(View.VISIBLE);
            }
        });
        this.mHandView.startAnimation(animationSet);
        // The arrows are made visible before their animations start; their 5000 ms offsets delay
        // the fade-ins.
        this.mLeftArrowView.setVisibility(View.VISIBLE);
        this.mRightArrowView.setVisibility(View.VISIBLE);
        this.mLeftArrowView.startAnimation(animation7);
        this.mRightArrowView.startAnimation(animation8);
    }

    /** Ends the onboarding: stops the hand and arrow animations and hides the overlay. */
    public final void close() {
        this.mHandView.clearAnimation();
        this.mLeftArrowView.clearAnimation();
        this.mRightArrowView.clearAnimation();
        // GONE also frees the overlay's layout space. A later playAnimation sets it back to
        // VISIBLE.
        setVisibility(View.GONE);
    }
}
