/*
 * Holds one serializable definition, its example sentence, and distinct synonyms.
 */
package com.zaldetia.motdujour.networking

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryDefinition(
    val definition: String,
    val example: String,
    val synonyms: Set<String>,
)
