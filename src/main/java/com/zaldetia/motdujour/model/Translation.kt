package com.zaldetia.motdujour.model

import androidx.annotation.Keep

/**
 * Simple model for a translation
 */
@Keep
data class Translation(
    var srcWord: String,
    val tarWord: String
)
