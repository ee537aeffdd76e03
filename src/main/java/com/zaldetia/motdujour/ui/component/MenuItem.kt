/*
 * Defines the fixed set of menu entries, each pairing a string resource title with an image that
 * is either a drawable resource or a Material vector icon.
 */
package com.zaldetia.motdujour.ui.component

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import com.zaldetia.motdujour.R

enum class MenuItem(
    @StringRes val title: Int,
    val image: MenuItemImage
) {
    Today(
        title = R.string.today,
        image = MenuItemImage.Drawable(R.drawable.ic_today)
    ),
    Favourites(
        title = R.string.favourites,
        image = MenuItemImage.Drawable(R.drawable.ic_favourite)
    ),
    Previous(
        title = R.string.previous,
        image = MenuItemImage.Drawable(R.drawable.ic_previous)
    ),
    /**
     * Store is the only entry that uses a built-in vector icon rather than a drawable.
     */
    Store(
        title = R.string.store,
        image = MenuItemImage.Vector(Icons.Filled.ShoppingCart)
    ),
    Settings(
        title = R.string.settings,
        image = MenuItemImage.Drawable(R.drawable.ic_settings)
    )
}
