/*
 * Pairs a looked-up word with exactly one serializable meaning record.
 */
package com.zaldetia.motdujour.networking

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryLookup(
    val word: String,
    val meaning: DictionaryMeaning,
)
