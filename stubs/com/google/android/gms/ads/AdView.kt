// Stands in for AdMob's AdView: a plain empty view of the ad's size; no ad is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

class AdView(context: Context) : View(context) {
    var adUnitId: String? = null
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
        requestLayout()
    }

    fun loadAd(request: AdRequest) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize(((size?.width ?: 0) * density).toInt(), widthMeasureSpec),
            resolveSize(((size?.height ?: 0) * density).toInt(), heightMeasureSpec)
        )
    }
}
