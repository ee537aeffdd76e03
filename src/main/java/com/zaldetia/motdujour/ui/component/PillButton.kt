/*
 * Draws a fixed-size, fully rounded coloured surface with centred white text that runs the given
 * callback when tapped. Size, colour and text size come from parameters with small defaults.
 */
package com.zaldetia.motdujour.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldetia.motdujour.ui.theme.Colour

@Composable
fun PillButton(
    text: String,
    clickListener: () -> Unit,
    color: Color = Colour.colorPrimaryDark,
    width: Dp = 56.dp,
    height: Dp = 24.dp,
    textSize: TextUnit = 16.sp
) {
    // The Int argument is a percentage of the shorter side, so 50 gives semicircular ends; at the
    // default 56 by 24 dp each corner radius is 12 dp.
    val shape = RoundedCornerShape(50)
    // Padding comes before the size, so the 8 dp sits outside the width and height, and the
    // clickable added later covers only the sized area, not the padding.
    val modifier = Modifier
        .padding(vertical = 8.dp)
        .width(width)
        .height(height)

    Surface(
        modifier = modifier.clickable { clickListener() },
        shape = shape,
        color = color
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = textSize
            )
        }
    }
}
