/*
 * Exposes every stored word of the day as LiveData and publishes a clicked word's text for
 * playback wrapped in an Event.
 */
package com.zaldetia.motdujour.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.Event
import com.zaldetia.motdujour.model.WordOfTheDay
import javax.inject.Inject

class PreviousWordsViewModel @Inject constructor(
    private val db: LocalDatabase
) : ViewModel() {
    val previousWords = db.wordOfTheDayDao().all().asLiveData()
    val playWord = MutableLiveData<Event<String>>()

    fun playWordClicked(wordOfTheDay: WordOfTheDay) {
        // Assigning value directly must happen on the main thread.
        playWord.value = Event(wordOfTheDay.word)
    }
}
