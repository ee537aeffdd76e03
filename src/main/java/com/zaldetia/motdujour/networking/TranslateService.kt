/*
 * Declares a Retrofit interface for two translation endpoints, built once and lazily through
 * ServiceInitializer with a property key and a default base URL, plus an extension that pulls the
 * translated word out of the single-word reply.
 */
package com.zaldetia.motdujour.networking

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslateService {

    companion object {
        val service: TranslateService by lazy {
            ServiceInitializer.create("motdujour.translate.url", "https://translate.googleapis.com/")
        }
    }

    @Serializable
    data class BulkTranslation(val text: List<String>)

    @GET("translate_a/single?client=gtx&dt=t")
    suspend fun translate(@Query("q") word: String, @Query("sl") src: String, @Query("tl") tar: String): JsonArray

    @GET("api/v1.5/tr.json/translate")
    suspend fun translateBulk(@Query("text") words: List<String>, @Query("lang") lang: String, @Query("key") key: String): BulkTranslation
}

fun JsonArray.word(): String {
    // Reads the first string of the first segment of the first entry and keeps only the text after
    // its last space, so "le chat" gives "chat"; an empty or differently shaped array throws
    // instead of returning.
    return get(0).jsonArray[0].jsonArray[0].jsonPrimitive.content.substringAfterLast(" ")
}
