/*
 * Bulk-translates one chunk of words, adjusts each result through the worker and maps every source
 * word to its translation.
 */
package com.zaldetia.motdujour.jobs

import com.zaldetia.motdujour.networking.TranslateService

internal class WordTranslationChunk(
    private val chunkedWords: List<String>,
    private val yandexLang: String,
    private val yandexKey: String,
    private val worker: GenerateLanguageFiles
) {

    suspend fun translate(): Map<String, String> {
        val service = TranslateService.service
        val translations = service.translateBulk(chunkedWords, yandexLang, yandexKey)
            .text
            .map { worker.translationAdjuster(it) }
        // Pairing is by position, and zip stops at the shorter list, so words ["a","b"] with texts
        // ["x"] yield {a=x}; a repeated word keeps its last translation.
        return chunkedWords.zip(translations).associate { (word, translation) ->
            word to translation
        }
    }

}
