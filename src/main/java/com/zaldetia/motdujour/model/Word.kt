package com.zaldetia.motdujour.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo

/**
 * Simple model for a given word object
 */
@Keep
data class Word constructor(
    var id: Int = 0,
    val firstLetter: String,
    val word: String,
    val lang: String = "ar",
    @ColumnInfo(name = "deleted") val used: Boolean = false,
    val translated: Boolean = true,
    val precedence: Int = 0,
    val category: String? = null
)
