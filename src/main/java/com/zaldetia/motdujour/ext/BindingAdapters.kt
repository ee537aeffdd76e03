package com.zaldetia.motdujour.ext

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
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
        // A null list sets the text to null, clearing the view.
        view.text = synonyms?.let { _synonyms ->
            SpannableStringBuilder().apply {
                // At most five synonyms are shown, separated by two spaces and each underlined on
                // its own.
                val shown = _synonyms.take(5)
                shown.forEachIndexed { i, synonym ->
                    val start = length
                    append(synonym.capitalize())
                    setSpan(UnderlineSpan(), start, length, 0)
                    if (i != shown.lastIndex) append("  ")
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("date")
    fun setDate(view: TextView, word: WordOfTheDay) {
        val cal = Calendar.getInstance()
        // Calendar months are zero-based, so word.month is read as 0–11.
        cal.set(word.year, word.month, word.day)
        val date = SimpleDateFormat("MMM", Locale.getDefault()).format(cal.time)
        // For example, day 3, month 0 and year 2024 give "3 Jan 2024" in an English locale.
        view.text = "%d %s %d".format(word.day, date, word.year)
    }

    /**
     * Two adapters share this attribute; data binding picks one by the bound value's type,
     * resource id or Drawable.
     */
    @JvmStatic
    @BindingAdapter("app:srcVector")
    fun setSrcVector(view: ImageView, @DrawableRes drawable: Int) {
        view.setImageResource(drawable)
    }

    @JvmStatic
    @BindingAdapter("app:srcVector")
    fun setSrcVectorDrawable(view: ImageView, drawable: Drawable) {
        view.setImageDrawable(drawable)
    }
}
