/*
 * Adjusts view layout from code, with Java callers in mind through @JvmStatic. The helpers that
 * need measured sizes, such as a left margin set as a fraction of the free space or a capped
 * width, wait for a global layout pass when the view has not been laid out yet. The listener they
 * register removes itself, so it acts only once. Width limits go through a ConstraintSet when the
 * parent is a ConstraintLayout and through the layout params otherwise.
 */
package app.brand.strings

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import kotlin.math.min

object ViewSizing {
    @JvmStatic
    fun setBackgroundColorRes(view: RelativeLayout, colorRes: Int) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    @JvmStatic
    fun setBottomMargin(view: View, bottomMargin: Int) {
        // The cast throws if the parent's params do not support margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        // Assigning the params back triggers a new layout with the changed margin.
        view.layoutParams = params
    }

    @JvmStatic
    fun setLeftMarginFraction(view: View, fraction: Float) {
        if (view.isLaidOut) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            val parent = view.parent as View
            // With a parent 1000 px wide, a view 200 px wide and a fraction of 0.25, the left
            // margin is (1000 - 200) * 0.25 = 200.
            params.leftMargin = ((parent.width - view.width) * fraction).toInt()
            view.layoutParams = params
        } else {
            // Before layout, the widths are not known yet, so the call is retried once after the
            // next layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setLeftMarginFraction(view, fraction)
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    @JvmStatic
    fun limitWidthOnLayout(view: View, maxWidth: Float) {
        // For example, a maxWidth of 120.6 rounds to 121.
        val width = Math.round(maxWidth)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the layout request issued below does not call
                // it again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parent = view.parent as ViewGroup
                if (parent is ConstraintLayout) {
                    limitConstraintWidth(parent, view, width)
                } else {
                    limitWidth(view, width)
                }
            }
        })
    }

    private fun limitWidth(v: View, width: Int) {
        val layoutParams = v.layoutParams
        // The measured width is kept when it is smaller: a measured width of 150 against a limit
        // of 121 gives 121, and a measured width of 100 stays at 100.
        layoutParams.width = min(v.measuredWidth, width)
        v.layoutParams = layoutParams
        v.requestLayout()
    }

    private fun limitConstraintWidth(layout: ConstraintLayout, v: View, width: Int) {
        val constraintSet = ConstraintSet()
        // Cloning copies the existing constraints, so only this view's width changes.
        constraintSet.clone(layout)
        constraintSet.constrainWidth(v.id, min(v.measuredWidth, width))
        layout.setConstraintSet(constraintSet)
        layout.requestLayout()
    }
}
