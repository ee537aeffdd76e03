package com.zaldetia.motdujour.networking

import kotlinx.serialization.json.Json

/**
 * Lenient Json that skips keys the models do not declare.
 */
object NonStrictJsonSerializer {
    val serializer = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }
}
