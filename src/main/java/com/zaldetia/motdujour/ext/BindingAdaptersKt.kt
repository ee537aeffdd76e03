@file:JvmName("BindingAdaptersKt")

package com.zaldetia.motdujour.ext

import android.os.Build
import android.view.View
import android.view.WindowInsets

import androidx.databinding.BindingAdapter

/**
 * With requireAll false, any attribute left out arrives as false, so that side gets no inset.
 */
@BindingAdapter(
    value = ["paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets",
        "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets"],
    requireAll = false
)
fun View.applySystemWindows(
    applyLeft: Boolean, applyTop: Boolean, applyRight: Boolean, applyBottom: Boolean
) {
    // System window insets are only applied from Lollipop on
    if (Build.VERSION.SDK_INT >= 21) {
        // Insets are added to the passed padding, not the view's current one, so repeated
        // dispatches do not stack.
        doOnApplyWindowInsets { view, insets: WindowInsets, padding: InitialPadding ->
            view.setPadding(
                padding.left + (if (applyLeft) insets.systemWindowInsetLeft else 0),
                padding.top + (if (applyTop) insets.systemWindowInsetTop else 0),
                padding.right + (if (applyRight) insets.systemWindowInsetRight else 0),
                padding.bottom + (if (applyBottom) insets.systemWindowInsetBottom else 0)
            )
        }
    }
}

/**
 * The padding the view had before any insets were applied.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [f] on every inset dispatch with the padding recorded here, and asks for a dispatch once
 * the view is attached.
 */
fun View.doOnApplyWindowInsets(f: (View, WindowInsets, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        insets
    }
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
