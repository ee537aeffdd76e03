/*
 * Applies a Material theme to content, with a light palette from Colour and the roboto-based
 * typography.
 */
package com.zaldetia.motdujour.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Only primary, its variant and secondary are overridden, so the other roles keep the lightColors
 * defaults.
 */
private val LightThemeColors =
  lightColors(
    primary = Colour.colorPrimary,
    primaryVariant = Colour.colorPrimaryDark,
    secondary = Colour.colorAccent
  )

@Composable
fun MDJTheme(content: @Composable() () -> Unit) {
  MaterialTheme(
    colors = LightThemeColors,
    typography = typography,
    content = content
  )
}
