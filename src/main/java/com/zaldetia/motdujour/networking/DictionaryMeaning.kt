/*
 * Groups a word-type string with exactly one definition for serialization.
 */
package com.zaldetia.motdujour.networking

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryMeaning(
    val wordType: String,
    val definition: DictionaryDefinition,
)
