/*
 * Fixed app colours as ARGB literals; the leading byte is alpha, so black25 and black40 are partly
 * transparent black.
 */
package com.zaldetia.motdujour.ui.theme

import androidx.compose.ui.graphics.Color

object Colour {
  val colorPrimary = Color(0XFF_2baade)
  val colorPrimaryDark = Color(0XFF_1371ba)
  val colorAccent = Color(0XFF_1371ba)
  val logoBlack = Color(0XFF_1a1a1a)
  val black25 = Color(0X40_000000)
  val black40 = Color(0X66_000000)
  val modGrey = Color(0XFF_6c7580)
  val priceGrey = Color(0XFF_919598)
}
