/*
 * Shows an indeterminate linear progress bar in the theme's dark primary colour.
 */
package com.zaldetia.motdujour.ui.component

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import com.zaldetia.motdujour.ui.theme.Colour

@Composable
fun MDJLoadingIndicator() {
    LinearProgressIndicator(color = Colour.colorPrimaryDark)
}
