/*
 * Shows one word-of-the-day definition screen. An id is pushed into a replaying shared flow, which
 * switches to the database row observed for that id and capitalizes it for display. Every exposed
 * LiveData is derived from that flow, and several are combined with the translation toggle.
 * displayWordOfTheDay must emit an id before any of them produce values. The click handlers log an
 * analytics event and then post a one-shot event, toggle the favourite on IO, or flip the
 * translation toggle.
 */
package com.zaldetia.motdujour.viewmodel

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.error.WordGenerationError
import com.zaldetia.motdujour.ext.Event
import com.zaldetia.motdujour.ext.LanguageSupport.srcLocale
import com.zaldetia.motdujour.ext.LanguageSupport.tarLocale
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.ext.generateWordOfTheDay
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.ext.toggleFavouriteWord
import com.zaldetia.motdujour.ext.translationsEnabled
import com.zaldetia.motdujour.ext.wordOfTheDay
import com.zaldetia.motdujour.jobs.TranslateWord
import com.zaldetia.motdujour.model.WordOfTheDay
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class DefinitionViewModel @Inject constructor(
        private val db: LocalDatabase,
        private val prefs: SharedPreferences,
        private val analytics: FirebaseAnalytics,
        private val settings: Settings,
        private val workManager: WorkManager
) : ViewModel() {

    /**
     * replay = 1 lets collectors that start after the emit, such as a LiveData that becomes active
     * later, still receive the latest id.
     */
    private val wordOfTheDayId = MutableSharedFlow<Int>(replay = 1)
    /**
     * flatMapLatest cancels the observation of the previous id's row when a new id arrives, so
     * only the latest word feeds the UI.
     */
    private val wordOfTheDayFlow = wordOfTheDayId.flatMapLatest {
        db.wordOfTheDayDao().observe(it)
    }.map { prepareWordForUI(it) }

    /**
     * wordOfTheDayFlow is cold, so this asLiveData and each combine below collect it separately,
     * and each runs its own DAO observation.
     */
    val wordOfTheDay: LiveData<WordOfTheDay> = wordOfTheDayFlow.asLiveData()
    val showInSourceLanguage = MutableLiveData<Boolean>()

    //Events
    val playWord = MutableLiveData<Event<String>>()
    val sayWord = MutableLiveData<Event<String>>()

    //Translation and definition
    private val _showTranslation = MutableStateFlow(false)
    val showTranslation = _showTranslation
    /**
     * When the model is downloaded but the row has no translation, a TranslateWord job is
     * scheduled for that id and false is reported. The value turns true only after the row gains a
     * translation and the flow re-emits. stateIn starts lazily with false.
     */
    val translationAvailable: LiveData<Boolean> = combine(
            wordOfTheDayFlow,
            settings.mlModelDownloaded.stateIn(viewModelScope, SharingStarted.Lazily, false),
            { wordOfTheDay, modelDownloaded ->
                if (modelDownloaded) {
                    if (wordOfTheDay.translation != null) true
                    else {
                        // We can't translate if the source and target languages are the same.
                        if (srcLanguage != tarLanguage) TranslateWord.schedule(workManager, wordOfTheDay.id)
                        false
                    }
                } else false
            }).asLiveData()

    /**
     * Prefers the target dictionary word when translations are enabled and that word exists,
     * otherwise the translated word. If neither exists the value is null.
     */
    val wordTranslation: LiveData<String?> = wordOfTheDayFlow
            .mapLatest { wordOfTheDay ->
                if (transEnabled && wordOfTheDay.tarDefinition?.word != null) wordOfTheDay.tarDefinition.word.capitalize(tarLocale())
                else wordOfTheDay.translation?.translatedWord?.capitalize(tarLocale())
            }.asLiveData()

    /**
     * In translated mode a missing translation yields an empty string. It does not fall back to
     * the source definition.
     */
    val definition: LiveData<String> = combine(wordOfTheDayFlow, showTranslation, { word, showTranslation ->
        if (showTranslation) word.translation?.definition ?: ""
        else word.srcDefinition.meaning.definition.definition
    }).asLiveData()

    val synonyms: LiveData<List<String>> = combine(wordOfTheDayFlow, showTranslation, { word, showTranslation ->
        if (showTranslation) word.translation?.synonyms ?: emptyList()
        else word.srcDefinition.meaning.definition.synonyms.toList()
    }).asLiveData()

    /**
     * Source mode suspends until the first non-null usage row for the lowercased word appears, so
     * nothing is emitted until that row exists. Translated usage lines get no emphasis.
     */
    val usage: LiveData<List<SpannableStringBuilder>> = combine(wordOfTheDayFlow, showTranslation, { word, showTranslation ->
        if (showTranslation) (word.translation?.usage ?: emptyList()).map { SpannableStringBuilder().append(it) }
        else db.usageDao().load(word.word.lowercase(Locale.getDefault()))
                .filterNotNull()
                .first().srcUsage
                .map { emphasizeWordInUsage(word.word, it, srcLocale()) }
    }).asLiveData()

    /**
     * Maps the toggle to a drawable resource id for the translate button.
     */
    val translateBackground = showTranslation.map { if (it) R.drawable.ic_g_translate_selected else R.drawable.ic_g_translate_black }.asLiveData()

    val favouriteBackground = wordOfTheDay.map {
        // Only a favourite flag that is exactly true selects the highlighted icon. A null word or
        // false gives the inactive icon.
        return@map if (wordOfTheDay.value?.favourite == true) R.drawable.ic_favourite_selected
        else R.drawable.ic_favourite_inactive
    }

    // Error
    val error = MutableLiveData<WordGenerationError>()

    /**
     * Both languages are declared after the flows that use them, but they are read only inside
     * flow lambdas, which run after construction.
     */
    private val srcLanguage = "ar"
    /**
     * lazy defers the preference read until the first use.
     */
    private val tarLanguage by lazy { getStoredTargetLanguage(prefs) }
    val displaySrcLanguage = srcLanguage.capitalize(srcLocale())
    val displayTarLanguage = tarLanguage.capitalize(tarLocale())
    val transEnabled by lazy { translationsEnabled(srcLanguage, tarLanguage) }
    private val wordOfTheDayDao by lazy { db.wordOfTheDayDao() }

    /**
     * The id is resolved in order: the requested id if it is non-null, non-zero and present in the
     * database, then the existing word of the day, then a newly generated word. For example,
     * wordId = 0 skips straight to today's word.
     */
    fun displayWordOfTheDay(wordId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            val id =
                    wordId?.takeIf { it != 0 }?.let { wordOfTheDayDao.load(it)?.id }
                    ?: wordOfTheDay(wordOfTheDayDao)?.id
                    ?: generateWordOfTheDay(db, srcLanguage, tarLanguage)?.id
            // The emit happens on Main. If every lookup returned null, WordGenerationError.Other
            // is posted instead.
            withContext(Dispatchers.Main) {
                if (id != null) {
                    wordOfTheDayId.emit(id)
                } else {
                    error.postValue(WordGenerationError.Other)
                }
            }
        }
    }

    fun playWordClicked() {
        analytics.logEvent("play_word_clicked", Bundle().apply { putString("word", wordOfTheDay.value?.word ?: "No word") })
        // Wrapping the word in Event makes it a one-shot signal. With no loaded word the value is
        // set to null.
        playWord.value = wordOfTheDay.value?.word?.run(::Event)
    }

    fun sayWordClicked() {
        analytics.logEvent("say_word_clicked", Bundle().apply { putString("word", wordOfTheDay.value?.word ?: "No word") })
        sayWord.value = wordOfTheDay.value?.word?.run(::Event)
    }

    fun favouriteWordClicked() {
        analytics.logEvent("favourite_word_clicked", Bundle().apply { putString("word", wordOfTheDay.value?.word ?: "No word") })
        viewModelScope.launch(Dispatchers.IO) {
            // The current word is read from the LiveData value. Once toggleFavouriteWord persists
            // the change, the observed row re-emits and favouriteBackground updates.
            wordOfTheDay.value?.let { toggleFavouriteWord(wordOfTheDayDao, it) }
        }
    }

    fun translateWordClicked() {
        analytics.logEvent("translate_word_clicked", Bundle().apply { putString("word", wordOfTheDay.value?.word ?: "No word") })
        viewModelScope.launch {
            // Flipping the toggle recomputes definition, synonyms, usage and translateBackground.
            _showTranslation.emit(!_showTranslation.value)
        }
    }

    /**
     * Only the word, its type labels and the source definition text are capitalized. The target
     * definition's meaning text is left as stored.
     */
    private fun prepareWordForUI(word: WordOfTheDay) =
            word.copy(
                    word = word.word.capitalize(srcLocale()),
                    srcDefinition = word.srcDefinition.copy(
                            word = word.srcDefinition.word.capitalize(srcLocale()),
                            meaning = word.srcDefinition.meaning.copy(
                                    wordType = word.srcDefinition.meaning.wordType.capitalize(srcLocale()),
                                    definition = word.srcDefinition.meaning.definition.copy(
                                            definition = word.srcDefinition.meaning.definition.definition.capitalize(srcLocale())
                                    )
                            )
                    ),
                    tarDefinition = word.tarDefinition?.copy(
                            word = word.tarDefinition.word.capitalize(srcLocale()),
                            meaning = word.tarDefinition.meaning.copy(
                                    wordType = word.tarDefinition.meaning.wordType.capitalize(srcLocale())
                            )
                    )
            )

    private fun emphasizeWordInUsage(word: String, usage: String, locale: Locale): SpannableStringBuilder {
        val spannableUsage = SpannableStringBuilder()
        spannableUsage.append(usage)
        // Finds the first case-insensitive occurrence of the word. For word "Book" and usage "a
        // book here", the index is 2 and the span covers 2 to 6.
        val wordIndex = usage.lowercase(locale).indexOf(word.lowercase(locale))
        if (wordIndex != -1) {
            spannableUsage.setSpan(StyleSpan(Typeface.BOLD_ITALIC), wordIndex, wordIndex + word.length, 0)
        }
        return spannableUsage
    }
}
