/*
 * Draws a bottom navigation bar. BottomMenu lays out one clickable column per item, and MenuIcon
 * draws each item's picture from a drawable resource or an image vector. The bar keeps no
 * selection state: the caller passes the active item, gets taps through the listener, and must
 * recompose with a new active item for the highlight to move.
 */
package com.zaldetia.motdujour.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldetia.motdujour.ui.theme.Colour

@Composable
@Preview
fun BottomMenuPreview() {
    // Shows every entry returned by values(), in declaration order, with Today highlighted.
    BottomMenu(MenuItem.values().toList(), MenuItem.Today) {}
}

@Composable
@Preview
fun BottomMenuPreviewLegacy() {
    // Shows only these four entries, in this order.
    BottomMenu(
        listOf(
            MenuItem.Today,
            MenuItem.Favourites,
            MenuItem.Previous,
            MenuItem.Settings,
        ), MenuItem.Today
    ) {}
}

@Composable
fun BottomMenu(items: List<MenuItem>, activeItem: MenuItem, listener: (MenuItem) -> Unit) {
    Surface(elevation = 2.dp) {
        // SpaceAround puts equal space on both sides of each column, so inner gaps are twice the
        // edge gaps. With an empty list the 74dp bar is still drawn, just blank.
        Row(
            modifier = Modifier
                .height(74.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (menuItem in items) {
                // This colour is only for the label; MenuIcon tints the icon from the same
                // equality check.
                val color = if (menuItem == activeItem) Colour.colorPrimaryDark else Colour.logoBlack
                Column(
                    modifier = Modifier
                        .clickable {
                            listener(menuItem)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title resource also serves as the icon's content description, so the
                    // label and the spoken description always match.
                    MenuIcon(menuItem.image, menuItem.title, menuItem == activeItem)
                    Text(
                        text = stringResource(id = menuItem.title),
                        style = TextStyle(
                            color = color,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun MenuIcon(item: MenuItemImage, contentDescRes: Int, selected: Boolean) {
    when (item) {
        is MenuItemImage.Drawable -> {
            val image = painterResource(item.imageId)
            val contentDesc = stringResource(contentDescRes)
            // Color.Unspecified tells Icon to apply no tint, so an unselected drawable keeps its
            // own colours while its label is logoBlack.
            var colour = Color.Unspecified
            if (selected) {
                colour = Colour.colorPrimaryDark
            }
            Icon(
                painter = image,
                contentDescription = contentDesc,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
                tint = colour
            )
        }
        is MenuItemImage.Vector -> {
            // Same sizing and tinting as the drawable branch; only the image source differs.
            val image = item.vector
            val contentDesc = stringResource(contentDescRes)
            var colour = Color.Unspecified
            if (selected) {
                colour = Colour.colorPrimaryDark
            }
            Icon(
                imageVector = image,
                contentDescription = contentDesc,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(24.dp),
                tint = colour
            )
        }
    }
}
