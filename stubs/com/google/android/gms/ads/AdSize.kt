// Stands in for AdMob's AdSize: a width and height in dp. The anchored adaptive banner here is
// the given width by the standard 50 dp banner height.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, 50)
    }
}
