/*
 * Data binding adapters for text, images and system-window padding. Synonyms render as up to five
 * capitalized, underlined words, and the date adapter formats a WordOfTheDay's fields. The inset
 * adapter records a view's padding once and, on every inset dispatch, adds the chosen system
 * window insets to that recorded padding, so repeated dispatches never stack.
 */
package com.zaldetia.motdujour.ext

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter

import com.zaldetia.motdujour.model.WordOfTheDay

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("synonyms")
    fun setSynonyms(view: TextView, synonyms: List<String>?) {
        view.text = synonyms?.let { _synonyms ->
            SpannableStringBuilder().apply {
                // Only the first five synonyms are shown; a null list sets null text, and an empty
                // list sets empty text.
                val shown = _synonyms.take(5)
                shown.forEachIndexed { i, synonym ->
                    val start = length
                    append(synonym.capitalize())
                    setSpan(UnderlineSpan(), start, length, 0)
                    // The separator goes only between items, so ["a", "b"] becomes "A  B" with no
                    // trailing spaces.
                    if (i != shown.lastIndex) append("  ")
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("date")
    fun setDate(view: TextView, word: WordOfTheDay) {
        val cal = Calendar.getInstance()
        // Calendar months are zero-based, so word.month must be too (month 0 gives "Jan"); the
        // time of day is kept from the current moment.
        cal.set(word.year, word.month, word.day)
        val date = SimpleDateFormat("MMM", Locale.getDefault()).format(cal.time)
        // Day 5 with month 0 gives "5 Jan" followed by the year, with the month abbreviation in
        // the default locale.
        view.text = "%d %s %d".format(word.day, date, word.year)
    }

    @JvmStatic
    @BindingAdapter("app:srcVector")
    fun setSrcVector(view: ImageView, @DrawableRes drawable: Int) {
        view.setImageResource(drawable)
    }

    /**
     * This shares the attribute with setSrcVector; data binding chooses between them by whether
     * the bound value is a resource id or a Drawable.
     */
    @JvmStatic
    @BindingAdapter("app:srcVector")
    fun setSrcVectorDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
    }
}

@BindingAdapter(
    value = ["paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets",
        "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets"],
    requireAll = false
)
/**
 * Because requireAll is false, an omitted attribute arrives as false, and that side keeps only its
 * initial padding.
 */
fun View.applySystemWindows(
    applyLeft: Boolean, applyTop: Boolean, applyRight: Boolean, applyBottom: Boolean
) {
    // System window insets are only applied from Lollipop on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Insets are added to the recorded starting padding, not the current one, so the result
        // stays the same however often insets are dispatched.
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
    /**
     * The padding is captured once, at call time, and reused for every later dispatch.
     */
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, initialPadding)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    /**
     * An attached view requests insets at once; a detached one waits until it is attached.
     */
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so the request happens only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
