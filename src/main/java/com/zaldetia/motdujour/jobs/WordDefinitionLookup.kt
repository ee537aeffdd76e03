/*
 * Defines one word through the dictionary lookup, saves it through the worker's definition DAO and
 * returns it; any failure becomes a logged null.
 */
package com.zaldetia.motdujour.jobs

import android.util.Log
import com.zaldetia.motdujour.ext.defineWord
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.networking.DictionaryLookup

internal class WordDefinitionLookup(
    private val lang: String,
    private val word: String,
    private val worker: GenerateLanguageFiles,
    private val words: List<String>
) {

    suspend fun lookUp(): DictionaryLookup? {
        try {
            // the dictionary service expects "zh-CN" for Chinese
            val clientLang = when (lang) {
                "zh" -> "zh-CN"
                else -> lang
            }
            // A null result is thrown so that it takes the same log-and-null path as network or
            // storage errors.
            val lookup = defineWord(
                word,
                worker.definitionDao,
                clientLang
            ) ?: throw Exception("Couldn't define word $word")
            // The record is stored under the original language code, not the client one, and the
            // lookup's word is replaced by the requested word so that both the saved and the
            // returned entries name it.
            val entity = Definition(word, lang, lookup.copy(word = word))
            worker.definitionDao.save(entity)
            return lookup.copy(word = word)
        }
        catch (e: Exception) {
            Log.e("word-removal", "definition failure: definition for $words failed: ${e.message}")
            return null
        }
    }

}
