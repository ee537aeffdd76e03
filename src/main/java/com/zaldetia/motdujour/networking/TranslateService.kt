package com.zaldetia.motdujour.networking

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads element [0][0][0] as text and keeps what follows its last space.
 */
fun JsonArray.word(): String {
    // Throws if any of the three levels is empty; text without a space is returned whole.
    return get(0).jsonArray[0].jsonArray[0].jsonPrimitive.content.substringAfterLast(" ")
}
