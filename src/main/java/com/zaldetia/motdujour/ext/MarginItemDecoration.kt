package com.zaldetia.motdujour.ext

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list items: the vertical margin above the first item and below every item, the
 * horizontal margin on both sides. Both margins are taken as pixels.
 */
class MarginItemDecoration(
    private val verticalMargin: Int,
    private val horizontalMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            if (parent.getChildAdapterPosition(view) == 0) top = verticalMargin
            left = horizontalMargin
            right = horizontalMargin
            bottom = verticalMargin
        }
    }
}
