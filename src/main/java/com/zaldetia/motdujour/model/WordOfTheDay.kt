/*
 * Holds one dated word entry: a source-language dictionary lookup, an optional target-language
 * lookup, a mutable favourite flag and an attached serializable translation, with the source
 * definition exposed capitalized.
 */
package com.zaldetia.motdujour.model

import com.zaldetia.motdujour.networking.DictionaryLookup
import kotlinx.serialization.Serializable
import java.util.Locale

data class WordOfTheDay(
    var id: Int = 0,
    val wordId: Int,
    val word: String,
    val day: Int,
    val month: Int,
    val year: Int,
    val srcDefinition: DictionaryLookup,
    val tarDefinition: DictionaryLookup?,
    var favourite: Boolean = false,
    var translation: Translation? = null
) {

    companion object {
        @Serializable
        data class Translation(
            val definition: String,
            val synonyms: List<String>,
            val usage: List<String>,
            val translatedWord: String? = null
        )
    }

    /**
     * Uses the device's default locale when uppercasing the first letter, so results can vary by
     * locale, e.g. "istanbul" becomes "İstanbul" under Turkish.
     */
    val definition: String
        get() = srcDefinition.meaning.definition.definition.capitalize(Locale.getDefault())
}
