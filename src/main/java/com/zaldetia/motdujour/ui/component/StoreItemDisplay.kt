/*
 * Describes two store-entry display shapes by resource ids: a pack with a title and image, or a
 * bundle that also carries a subtitle.
 */
package com.zaldetia.motdujour.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class StoreItemDisplay {

    data class PackDisplay(
            @StringRes val title: Int,
            @DrawableRes val image: Int
    ) : StoreItemDisplay()

    data class BundleDisplay(
            @StringRes val title: Int,
            @StringRes val subtitle: Int,
            @DrawableRes val image: Int
    ) : StoreItemDisplay()
}
