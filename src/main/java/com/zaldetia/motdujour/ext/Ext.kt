/*
 * Picks a word of the day and attaches its definitions and translation, falling back from the
 * local database to remote services, then saves the result. Each database or network helper moves
 * its work onto Dispatchers.IO, so callers can invoke it from the main thread.
 * generateWordOfTheDay links randomWord, defineWord and translateWord, and retries with fresh
 * words until a complete entry is found or it runs out of attempts. The rest are UI helpers:
 * intent creation, a transparent status bar, Flow collection tied to a lifecycle, and Bundle
 * storage as JSON strings.
 */
package com.zaldetia.motdujour.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.zaldetia.motdujour.database.DefinitionDao
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.database.TranslationsDao
import com.zaldetia.motdujour.database.WordDao
import com.zaldetia.motdujour.database.WordOfTheDayDao
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.DictionaryService
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.TranslateService
import com.zaldetia.motdujour.networking.toLocal
import com.zaldetia.motdujour.networking.word

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

inline fun <reified T : Activity> Context.newIntent(): Intent =
    Intent(this, T::class.java)

/**
 * Gives the device default locale's language code, e.g. "fr" on a French-configured device.
 */
fun getTargetLanguage(): String = Locale.getDefault().language

fun getStoredTargetLanguage(prefs: SharedPreferences): String {
    // When LanguageSupport reports no installed language, the device language is used instead.
    return LanguageSupport.installedLanguage(prefs) ?: getTargetLanguage()
}

/**
 * Both checks must pass, e.g. "en" to "en" is rejected even if the pair is supported.
 */
fun translationsEnabled(srcLangCode: String, tarLangCode: String): Boolean {
    // Disable if src and target are the same
    if (srcLangCode == tarLangCode) return false
    // Disable if src and target can't be used in translation
    if (!LanguageSupport.isLanguageSupported(srcLangCode, tarLangCode)) return false
    return true
}

suspend fun wordOfTheDay(dao: WordOfTheDayDao): WordOfTheDay? {
    return withContext(Dispatchers.IO) {
        val today = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January is 0; this matches the fields written by
        // generateWordOfTheDay, so lookups line up with saved rows.
        dao.wordOfTheDay(
            today.get(Calendar.DAY_OF_MONTH),
            today.get(Calendar.MONTH),
            today.get(Calendar.YEAR)
        )
    }
}

suspend fun randomWord(dao: WordDao): Word {
    return withContext(Dispatchers.IO) {
        val hp = dao.wordsWithPrecedence()
        // Words with precedence always win, taken in the DAO's order; with none and an empty
        // unusedIds list, random() throws NoSuchElementException.
        val word = if (hp.isNotEmpty()) {
            // Retrieve a word with precedence over all others if exists
            hp.first()
        } else {
            // Otherwise retrieve a random word
            dao.load(dao.unusedIds().random())
        }
        // Mark word as used
        dao.save(word.copy(used = true))
        // The loaded instance is returned, not the copy passed to save, so its used flag keeps its
        // loaded value.
        word
    }
}

suspend fun translateWordLocal(word: Word, translationsDao: TranslationsDao): String? {
    return withContext(Dispatchers.IO) {
        val translationWord = word.word

        // Try to find local translation
        translationsDao.loadBySrc(translationWord)?.tarWord
    }
}

suspend fun translateWordRemote(
    word: Word,
    srcLangCode: String,
    tarLangCode: String
): String? {
    return withContext(Dispatchers.IO) {
        val translationWord = word.word
        // Any Throwable, including network and parsing failures, becomes null, which callers treat
        // as no translation.
        try {
            // Try to find remote translation
            TranslateService.service.translate(translationWord, srcLangCode, tarLangCode).word()
        } catch (e: Throwable) {
            // Translation not available
            null
        }
    }
}

/**
 * The remote service is asked only when there is no local row or its tarWord is null; remote
 * results are not stored here.
 */
suspend fun translateWord(
    word: Word,
    translationsDao: TranslationsDao,
    srcLangCode: String,
    tarLangCode: String
): String? {
    // Try to find local translation
    // Try to find remote translation
    return translateWordLocal(word, translationsDao)
        ?: translateWordRemote(word, srcLangCode, tarLangCode)
}

suspend fun defineWordLocal(word: String, lang: String, definitionDao: DefinitionDao): DictionaryLookup? {
    return withContext(Dispatchers.IO) {
        // Try to find local definition
        definitionDao.load(word, lang)?.definition
    }
}

suspend fun defineWordRemote(word: String, lang: String): DictionaryLookup? {
    return withContext(Dispatchers.IO) {
        try {
            // Try to find remote definition
            DictionaryService.service.define(word, lang)
                .run { if (isNotEmpty()) first().toLocal() else null }
        } catch (e: Throwable) {
            // Definition not available
            null
        }
    }
}

suspend fun defineWord(word: String, definitionDao: DefinitionDao, lang: String): DictionaryLookup? {
    // Try to find local definition
    // Try to find remote definition
    return defineWordLocal(word, lang, definitionDao)
        ?: defineWordRemote(word, lang)
}

/**
 * attempts counts earlier failures: calls run with 0, 1, 2 and 3, and the one at 3 returns null on
 * failure, so at most four words are tried.
 */
tailrec suspend fun generateWordOfTheDay(
    database: LocalDatabase,
    srcLangCode: String,
    tarLangCode: String,
    attempts: Int = 0
): WordOfTheDay? {
    val wordDao = database.wordDao()
    val wotdDao = database.wordOfTheDayDao()
    val definitionDao = database.definitionDao()
    val translationsDao = database.translationDao()
    val today = Calendar.getInstance()
    var definition: DictionaryLookup? = null
    var translationDefinition: DictionaryLookup? = null
    val translationsEnabled = translationsEnabled(
        srcLangCode,
        tarLangCode
    )
    // Each attempt marks its word as used, even if the word is later rejected.
    val word = randomWord(wordDao)

    // Retrieve definition of word
    definition = defineWord(word.word, definitionDao, srcLangCode)

    // The translation's definition is looked up in the target language. A word is accepted only
    // with a source definition, and then if it has precedence, translations are off, or a
    // translation definition was found. For example, translations on, precedence 0 and no
    // translation definition means a retry.
    if (translationsEnabled) {
        // Try to find translation
        translateWord(
            word,
            translationsDao,
            srcLangCode,
            tarLangCode
            // Retrieve definition of translation if exists
        )?.run { translationDefinition = defineWord(this, definitionDao, tarLangCode) }
    }

    // Check if definition and translation definition exist
    return if (definition != null
        && (word.precedence > 0
                || (translationsEnabled && translationDefinition != null)
                || !translationsEnabled)
    ) {
        // Construct word of the day
        WordOfTheDay(
            0, // set as zero because it's autoincremented
            word.id,
            word.word,
            today.get(Calendar.DAY_OF_MONTH),
            today.get(Calendar.MONTH),
            today.get(Calendar.YEAR),
            definition,
            translationDefinition
        ).also {
            // Save word of the day and keep its generated id
            it.id = wotdDao.save(it).toInt()
        }
    } else {
        // If exceeded amount of retries return null
        if (attempts > 2) null
        // Try to find another word that has a definition
        // and translation definition if translations are enabled
        else generateWordOfTheDay(
            database,
            srcLangCode,
            tarLangCode,
            attempts + 1
        )
    }
}

/**
 * The passed object is changed in place and returned after saving, so every holder of it sees the
 * new flag.
 */
suspend fun toggleFavouriteWord(dao: WordOfTheDayDao, word: WordOfTheDay): WordOfTheDay {
    return withContext(Dispatchers.IO) {
        word.favourite = !word.favourite
        dao.save(word)
        word
    }
}

@Suppress("DEPRECATION")
fun Activity.makeStatusBarTransparent() {
    window.apply {
        // Only API 23 and above are changed; light status bar appearance gives dark icons over the
        // transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightStatusBars = true
            statusBarColor = Color.TRANSPARENT
        }
    }
}

fun <T> AppCompatActivity.lifecycleFlow(stateFlow: Flow<T>, funCollect: (T) -> Unit) {
    // launchWhenStarted suspends collection while the activity is below STARTED and ends it when
    // the lifecycle is destroyed.
    lifecycleScope.launchWhenStarted { stateFlow.collect { funCollect(it) } }
}

fun <T> Fragment.lifecycleFlow(stateFlow: Flow<T>, funCollect: (T) -> Unit) {
    // The view lifecycle stops collection when the fragment's view is destroyed;
    // viewLifecycleOwner throws if no view exists yet.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { stateFlow.collect { funCollect(it) } }
}

fun <T, S : SerializationStrategy<T>> Bundle.putSerializable(
    key: String,
    serializable: T,
    serializer: S
) {
    // The value is stored as a JSON string, so it must be read back with getSerializable and a
    // matching deserializer.
    putString(key, NonStrictJsonSerializer.serializer.encodeToString(serializer, serializable))
}

fun <T, S : DeserializationStrategy<T>> Bundle.getSerializable(key: String, serializer: S): T {
    val json = NonStrictJsonSerializer.serializer
    // A missing key throws instead of returning null.
    val string = getString(key)
        ?: throw IllegalStateException("$key was not found in bundle")
    return json.decodeFromString(serializer, string)
}

fun genModeActive() = false
