/*
 * Exposes the favourite words from the word-of-the-day DAO as LiveData, passes favourite toggles
 * to the database off the main thread, and publishes a clicked word's text for playback wrapped in
 * an Event.
 */
package com.zaldetia.motdujour.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.Event
import com.zaldetia.motdujour.ext.toggleFavouriteWord
import com.zaldetia.motdujour.model.WordOfTheDay
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouritesViewModel @Inject constructor(
    private val db: LocalDatabase
) : ViewModel() {
    val favourites = db.wordOfTheDayDao().favourites().asLiveData()
    val playWord = MutableLiveData<Event<String>>()

    fun favouriteWordClicked(wordOfTheDay: WordOfTheDay) {
        // Runs on the IO dispatcher so the database call does not block the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            toggleFavouriteWord(db.wordOfTheDayDao(), wordOfTheDay)
        }
    }

    fun playWordClicked(wordOfTheDay: WordOfTheDay) {
        // Assigning value directly must happen on the main thread, so this is meant to be called
        // from UI code.
        playWord.value = Event(wordOfTheDay.word)
    }
}
