package com.zaldetia.motdujour.networking

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The first key's value is either a definition array or an object holding "definitions".
 */
@Serializable
data class RemoteDictionaryLookup(
    val word: String,
    // Some are sets; some are not... Should probably be its own class
    val meaning: JsonObject,
)
