/*
 * Sealed, so code drawing a menu image handles exactly two cases: a drawable resource id or an
 * ImageVector.
 */
package com.zaldetia.motdujour.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

sealed class MenuItemImage {
    data class Drawable(@DrawableRes val imageId: Int): MenuItemImage()
    data class Vector(val vector: ImageVector): MenuItemImage()
}
