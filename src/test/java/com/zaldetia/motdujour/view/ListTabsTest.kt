/*
 * Tests the Favourites and Previous tabs over the app's singleton database. Each test starts
 * NavigationActivity with startNavigation, stores two earlier words of the day for seeded words
 * other than today's, and switches tabs with tapMenu. It then checks the rows by their tvWord
 * text: dates, playing a word through the list's text-to-speech engine, and opening its definition
 * and coming back. Favourites also removes both rows, while Previous checks the fragment back
 * stack when another tab is chosen.
 */
package com.zaldetia.motdujour.view

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** The Favourites and Previous tabs, reached through the bottom menu, over words of the day stored first. */
@RunWith(RobolectricTestRunner::class)
class ListTabsTest {
    private val db get() = LocalDatabase.getDatabase(RuntimeEnvironment.getApplication())

    /** Stores two earlier words of the day (3 and 4 Jan 2024) for seeded words other than [today]. */
    private fun storeWordsOfTheDay(today: String, favourite: Boolean) = runBlocking {
        // Needs at least two seeded words besides today's, or the destructuring in the tests
        // fails; today's word is skipped regardless of case. Days 3+i give 3 and 4, and month 0
        // shows as Jan.
        db.wordDao().all().filter { !it.word.equals(today, true) }.take(2).mapIndexed { i, word ->
            val wotd = WordOfTheDay(wordId = word.id, word = word.word, day = 3 + i, month = 0, year = 2024,
                srcDefinition = db.definitionDao().load(word.word, "ar").definition, tarDefinition = null, favourite = favourite)
            // save returns the new row id, which is copied in so the tests can load each row back
            // by id.
            wotd.copy(id = db.wordOfTheDayDao().save(wotd).toInt())
        }
    }

    /**
     * Only the rows the RecyclerView has laid out are its children, and the null-safe calls give
     * an empty list while no list is on screen.
     */
    private fun NavigationActivity.rows() = findViewById<RecyclerView>(R.id.rvFavourites)?.children?.toList().orEmpty()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * first throws if no row shows the word, so it is only called after showsRows has waited.
     */
    private fun NavigationActivity.row(word: String) = rows().first { it.text(R.id.tvWord) == word }
    private fun NavigationActivity.showsRows(vararg words: String) =
        waitUntil { rows().map { it.text(R.id.tvWord) }.containsAll(words.toList()) }

    /** Play speaks the row's word through the list's [engine]. */
    private fun NavigationActivity.play(word: String, engine: TextToSpeech) {
        row(word).findViewById<View>(R.id.ivPlay).performClick()
        assertEquals(word, shadowOf(engine).lastSpokenText)
    }

    /** Play speaks the row's word; tapping the row opens its definition. */
    private fun NavigationActivity.playAndOpen(word: String, engine: TextToSpeech) {
        play(word, engine)
        row(word).performClick()
        assertTrue("definition of $word opened", waitUntil { todaysWord() == word })
    }

    @Test
    fun favouritesListsPlaysOpensAndRemoves() {
        val navigation = startNavigation()
        val (first, second) = storeWordsOfTheDay(navigation.todaysWord(), favourite = true)
        navigation.tapMenu("Favourites")
        assertTrue(navigation.showsRows(first.word, second.word))
        assertEquals("3 Jan 2024", navigation.row(first.word).text(R.id.tvDate))
        // Taken once the list is open; play then expects the list's buttons to speak through this
        // latest engine.
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()

        navigation.playAndOpen(first.word, engine)
        navigation.onBackPressed()
        assertTrue("Back returns to the list", navigation.showsRows(first.word, second.word))
        navigation.play(second.word, engine)

        navigation.row(first.word).findViewById<View>(R.id.tvRemove).performClick()
        // Remove drops the first row and leaves exactly the second; tapping the second row's
        // favourite icon then empties the list, and both rows end up unfavourited in the database.
        assertTrue(waitUntil { navigation.rows().map { it.text(R.id.tvWord) } == listOf(second.word) })
        navigation.row(second.word).findViewById<View>(R.id.ivFavourite).performClick()
        assertTrue(waitUntil { navigation.rows().isEmpty() })
        assertEquals(listOf(false, false), runBlocking { listOf(first, second).map { db.wordOfTheDayDao().load(it.id)!!.favourite } })
    }

    @Test
    fun previousListsEveryWordOfTheDayAndAnotherTabClearsWhatItOpened() {
        val navigation = startNavigation()
        val today = navigation.todaysWord()
        val (first, second) = storeWordsOfTheDay(today, favourite = false)
        navigation.tapMenu("Previous")
        assertTrue(navigation.showsRows(today, first.word, second.word))
        // The second stored word is day 3+1.
        assertEquals("4 Jan 2024", navigation.row(second.word).text(R.id.tvDate))
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()

        navigation.playAndOpen(second.word, engine)
        navigation.onBackPressed()
        assertTrue("Back returns to the list", navigation.showsRows(today, first.word, second.word))
        navigation.playAndOpen(first.word, engine)
        // Back after the first open popped its entry, so the second open leaves exactly one entry;
        // choosing Today then clears it to zero.
        assertEquals(1, navigation.supportFragmentManager.backStackEntryCount)
        navigation.tapMenu("Today")
        assertTrue(waitUntil { navigation.todaysWord() == today })
        assertEquals(0, navigation.supportFragmentManager.backStackEntryCount)
    }
}
