/*
 * Holds one parsed meaning: a word type with its distinct definitions.
 */
package com.zaldetia.motdujour.networking

data class RemoteDictionaryMeaning(
    val wordType: String,
    val definitions: Set<DictionaryDefinition>,
)
