/*
 * Fetches dictionary entries over HTTP with Retrofit and turns them into local lookup objects.
 * `define` returns raw lookups whose `meaning` is untyped JSON. `parsedMeaning` reads that JSON
 * into a word type plus a set of definitions, and it accepts two layouts. `toLocal` calls it and
 * keeps the word type with its first definition.
 */
package com.zaldetia.motdujour.networking

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.http.GET
import retrofit2.http.Path

interface DictionaryService {

    companion object {
        /**
         * Built on first access, then reused for every later call.
         */
        val service: DictionaryService by lazy {
            ServiceInitializer.create("motdujour.dictionary.url", "https://api.dictionaryapi.dev/")
        }
    }

    /**
     * Retrofit fills placeholders by name, not by argument order, so define("chat", "fr") requests
     * api/v1/entries/fr/chat.
     */
    @GET("api/v1/entries/{lang}/{word}")
    suspend fun define(@Path("word") word: String, @Path("lang") lang: String): List<RemoteDictionaryLookup>
}

fun JsonObject.parsedMeaning(): RemoteDictionaryMeaning? {
    // Only the first key is read and becomes the word type; an empty object yields null.
    val entry = entries.firstOrNull() ?: return null
    // The value is either an array of definition objects or an object holding them under
    // "definitions"; any other JSON value yields null.
    return when (val value = entry.value) {
        is JsonArray -> {
            RemoteDictionaryMeaning(
                wordType = entry.key,
                definitions = value.map { it.jsonObject }.map { definition ->
                    val definitionString = definition["definition"]?.jsonPrimitive?.content ?: ""

                    var exampleString = definition["example"]?.jsonPrimitive?.content ?: ""
                    // Sometimes the example is in the definition. We only take text before the space+( character
                    val containsExample = definitionString.contains(" (")
                    // A " (" in the definition overrides any "example" field: "a small cat (it
                    // sleeps)" gives definition "a small cat" and example "it sleeps", with every
                    // ")" removed.
                    if (containsExample) {
                        exampleString = definitionString
                            .substringAfter(" (")
                            .replace(")", "")
                    }

                    // The filter below drops definitions that end up empty, and the set merges
                    // identical ones.
                    DictionaryDefinition(
                        definition = if (containsExample) {
                            definitionString.substringBefore(" (")
                        } else {
                            definitionString
                        },
                        example = exampleString,
                        synonyms = definition["synonyms"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toSet(),
                    )
                }.filter { it.definition.isNotEmpty() }.toSet(),
            )
        }
        is JsonObject -> {
            // getValue throws if "definitions" is missing; each item is then split the same way as
            // in the array case.
            RemoteDictionaryMeaning(
                wordType = entry.key,
                definitions = value.getValue("definitions").jsonArray.map { it.jsonObject }.map { definition ->
                    val definitionString = definition["definition"]?.jsonPrimitive?.content ?: ""

                    var exampleString = definition["example"]?.jsonPrimitive?.content ?: ""
                    // Sometimes the example is in the definition. We only take text before the space+( character
                    val containsExample = definitionString.contains(" (")
                    if (containsExample) {
                        exampleString = definitionString
                            .substringAfter(" (")
                            .replace(")", "")
                    }

                    DictionaryDefinition(
                        definition = if (containsExample) {
                            definitionString.substringBefore(" (")
                        } else {
                            definitionString
                        },
                        example = exampleString,
                        synonyms = definition["synonyms"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty().toSet(),
                    )
                }.filter { it.definition.isNotEmpty() }.toSet(),
            )
        }
        else -> null
    }
}

fun RemoteDictionaryLookup.toLocal(): DictionaryLookup {
    // The !! throws when the meaning matches neither layout, and first() throws when no definition
    // survived; only the earliest remaining definition is kept.
    val parsedMeaning = meaning.parsedMeaning()!!
    return DictionaryLookup(
        word = word,
        meaning = DictionaryMeaning(
            wordType = parsedMeaning.wordType,
            definition = parsedMeaning.definitions.first(),
        ),
    )
}
