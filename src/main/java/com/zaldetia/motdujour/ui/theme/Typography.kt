/*
 * Defines the app's font family and a Typography that uses it as the default family for every text
 * style.
 */
package com.zaldetia.motdujour.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.zaldetia.motdujour.R

/**
 * Both faces are weight 500, since Medium equals W500, and they differ only in italic style.
 */
val roboto = FontFamily(
  Font(R.font.roboto_medium,
    weight = FontWeight.W500),
  Font(
    R.font.roboto_medium_italic,
    weight = FontWeight.Medium,
    style = FontStyle.Italic
  )
)

val typography = Typography(roboto)
