package com.zaldetia.motdujour.model

import androidx.annotation.Keep

/**
 * Simple model for a given word object
 */
@Keep
data class Word constructor(
    var id: Int = 0,
    val firstLetter: String,
    val word: String,
    val lang: String = "ar",
    val used: Boolean = false,
    val deleted: Boolean = false,
    val translated: Boolean = true,
    val precedence: Int = 0,
    val category: String? = null
)
