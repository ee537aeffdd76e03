/*
 * Checks the Today screen end to end, plus three rules behind the word of the day. The first test
 * launches NavigationActivity on the app's singleton database. It waits for a word and its usages,
 * then compares each field on screen with the stored WordOfTheDay and usages. It then drives the
 * play, favourite, translate and say buttons and opens another word by id. The other tests use a
 * fresh in-memory database under the plain Application and call generateWordOfTheDay, or a
 * DefinitionViewModel built by viewModel, directly.
 */
package com.zaldetia.motdujour.today

import android.Manifest
import android.app.Application
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.adapter.UsageAdapter
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.error.WordGenerationError
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.ext.generateWordOfTheDay
import com.zaldetia.motdujour.ext.wordOfTheDay
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Usage
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.networking.DictionaryDefinition
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.DictionaryMeaning
import com.zaldetia.motdujour.view.DefinitionFragment
import com.zaldetia.motdujour.view.NavigationActivity
import com.zaldetia.motdujour.view.SpeechDialogFragment
import com.zaldetia.motdujour.viewmodel.DefinitionViewModel
import com.zaldetia.motdujour.validateNetwork
import com.zaldetia.motdujour.waitUntil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

/** The Today tab (DefinitionFragment) and the rules the word of the day rests on. */
@RunWith(RobolectricTestRunner::class)
class TodayTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a lookup with a single noun meaning, enough to give a Definition or a WordOfTheDay
     * something to hold.
     */
    private fun lookup(word: String) = DictionaryLookup(word, DictionaryMeaning("noun", DictionaryDefinition("a $word", "", setOf())))

    /**
     * Each call opens a new, empty in-memory Room database, so a test using it starts with no
     * words and must close it itself, as each one does at its end.
     */
    private fun memoryDb() = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).build()

    private fun viewModel(db: LocalDatabase): DefinitionViewModel {
        // A WorkManager of its own, leaving the app's singleton alone
        val workManager = WorkManagerImpl(app, Configuration.Builder().build(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()))
        val settings = Settings(PreferenceDataStoreFactory.create { File(app.filesDir, "today.preferences_pb") })
        return DefinitionViewModel(db, app.getSharedPreferences("today", 0), FirebaseAnalytics.getInstance(app), settings, workManager)
    }

    @Test
    fun todayTabShowsTheWordOfTheDayAndItsButtonsWork() {
        // Granted before launch so that the say button later opens the speech dialog rather than
        // asking for the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        validateNetwork(app)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val usages = { (activity.findViewById<ViewPager2>(R.id.viewPager).adapter as UsageAdapter).currentList }
        // Loading can take up to a minute here; both the word and the usage pager must be filled
        // before any field is compared.
        assertTrue(waitUntil(60_000) { text(R.id.textView4).isNotEmpty() && usages().isNotEmpty() })

        val db = LocalDatabase.getDatabase(app)
        // Reads back the word of the day from the same singleton database the screen uses; the !!
        // fails the test if none was stored.
        val wod = runBlocking { wordOfTheDay(db.wordOfTheDayDao())!! }
        val stored = runBlocking { db.usageDao().loadNow(wod.word) }
        assertEquals(wod.word, text(R.id.textView4))
        assertEquals(SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(Date()), text(R.id.textView))
        // Word type and target word come from the target definition, capitalised, with the word in
        // parentheses, while the definition text below comes from the source one.
        assertEquals(wod.tarDefinition!!.meaning.wordType.capitalize(), text(R.id.tvWordType))
        assertEquals("(${wod.tarDefinition!!.word.capitalize()})", text(R.id.textView2))
        assertEquals(wod.srcDefinition.meaning.definition.definition, text(R.id.tvDefinition))
        val synonyms = activity.findViewById<TextView>(R.id.tvSynonyms).text as Spanned
        // Each synonym shown carries one underline span, and at most five are shown: eight stored
        // synonyms give five spans, three give three.
        assertEquals(wod.srcDefinition.meaning.definition.synonyms.size.coerceAtMost(5),
            synonyms.getSpans(0, synonyms.length, UnderlineSpan::class.java).size)
        assertEquals(stored.srcUsage, usages().map { it.toString() })
        // Every usage page has exactly one style span, the emphasis that the last test pins to the
        // word's first match.
        assertTrue(usages().all { it.getSpans(0, it.length, StyleSpan::class.java).size == 1 })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.dotsIndicator).visibility)
        assertTrue(activity.findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0) is AdView)

        activity.findViewById<View>(R.id.ivPlayWord).performClick()
        // Idling the main looper runs whatever the click queued, so the text-to-speech shadow has
        // recorded the word before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(wod.word, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        // Favourite toggled twice returns, in the database and on the icon
        val favourite = activity.findViewById<ImageView>(R.id.ivFavourite)
        // The wait ends only when the stored flag and the icon's source drawable match the
        // expected state at the same time.
        fun favouriteShows(on: Boolean, icon: Int) = waitUntil {
            runBlocking { db.wordOfTheDayDao().load(wod.id)!!.favourite } == on && shadowOf(favourite.drawable).createdFromResId == icon
        }
        favourite.performClick()
        assertTrue(favouriteShows(true, R.drawable.ic_favourite_selected))
        favourite.performClick()
        assertTrue(favouriteShows(false, R.drawable.ic_favourite_inactive))

        // The translator download and TranslateWord store the translation, then translate shows it
        val translate = activity.findViewById<ImageView>(R.id.ivTranslate)
        // The icon turning visible is taken as the sign that the translation was saved: the next
        // line reads it with !! and fails if it is still null.
        assertTrue(waitUntil(60_000) { translate.visibility == View.VISIBLE })
        val translation = runBlocking { db.wordOfTheDayDao().load(wod.id)!!.translation!! }
        translate.performClick()
        // A first tap swaps the usages and definition for the stored translation and marks the
        // icon selected; a second tap brings back the source usages.
        assertTrue(waitUntil { usages().map { it.toString() } == translation.usage && text(R.id.tvDefinition) == translation.definition })
        assertEquals(R.drawable.ic_g_translate_selected, shadowOf(translate.drawable).createdFromResId)
        translate.performClick()
        assertTrue(waitUntil { usages().map { it.toString() } == stored.srcUsage })

        activity.findViewById<View>(R.id.ivSay).performClick()
        // The speech dialog belongs to the fragment in the container, so it is found through that
        // fragment's child fragment manager, not the activity's.
        val today = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(waitUntil { today.childFragmentManager.findFragmentByTag(SpeechDialogFragment.TAG) != null })

        // A word opened by id, as the lists open it
        val other = runBlocking { db.wordDao().all().first { it.word != wod.word } }
        // Stores a word of the day for a seeded word other than today's, with day 1, month 0 and
        // year 2020 and its "ar" definition; the id returned by save is what
        // DefinitionFragment.newInstance takes.
        val otherId = runBlocking {
            db.wordOfTheDayDao().save(WordOfTheDay(0, other.id, other.word, 1, 0, 2020, db.definitionDao().load(other.word, "ar").definition, null))
        }.toInt()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, DefinitionFragment.newInstance(otherId)).commitNow()
        // Month 0 is shown as Jan, so months are stored counting from zero.
        assertTrue(waitUntil { text(R.id.textView4) == other.word && text(R.id.textView) == "1 Jan 2020" })
    }

    @Test
    @Config(application = Application::class)
    fun wordWithPrecedenceIsChosenFirst() = runBlocking {
        val db = memoryDb()
        // Only b has a precedence set; a and c keep the default.
        db.wordDao().saveAll(listOf(Word(firstLetter = "a", word = "a"), Word(firstLetter = "b", word = "b", precedence = 1),
            Word(firstLetter = "c", word = "c")))
        db.definitionDao().saveAll(listOf("a", "b", "c").map { Definition(it, "ar", lookup(it)) })
        assertEquals("b", generateWordOfTheDay(db, "ar", "ar")!!.word)
        // Afterwards all() no longer returns the chosen word and still returns the other two, in
        // order.
        assertEquals(listOf("a", "c"), db.wordDao().all().map { it.word })
        db.close()
    }

    @Test
    @Config(application = Application::class)
    fun wordsWithoutDefinitionAreTriedFourTimesThenTheViewModelReportsAnError() {
        // Both services point at a local address, and the test then expects no word to get a
        // definition.
        System.setProperty("motdujour.dictionary.url", "http://127.0.0.1:9/")
        System.setProperty("motdujour.translate.url", "http://127.0.0.1:9/")
        val db = memoryDb()
        runBlocking { db.wordDao().saveAll((1..6).map { Word(firstLetter = "w", word = "w$it") }) }
        val vm = viewModel(db)
        vm.displayWordOfTheDay(null)
        assertTrue(waitUntil { vm.error.value != null })
        assertEquals(WordGenerationError.Other, vm.error.value)
        // Six words and four tries leave two unused, since each failed try uses up its word;
        // changing the number of tries changes this count.
        assertEquals(2, runBlocking { db.wordDao().unusedIds().size })
        db.close()
    }

    @Test
    @Config(application = Application::class)
    fun theWordIsEmphasisedAtItsFirstMatchInAUsage() {
        val db = memoryDb()
        val id = runBlocking {
            db.wordDao().save(Word(firstLetter = "k", word = "kitab"))
            // The usage holds the word twice, the first time in capitals: "Read the " is nine
            // characters, so the first match, KITAB, spans 9 to 14 whatever its case.
            db.usageDao().save(Usage("kitab", listOf("Read the KITAB, the kitab."), listOf()))
            db.wordOfTheDayDao().save(WordOfTheDay(0, 1, "kitab", 1, 0, 2020, lookup("kitab"), null)).toInt()
        }
        val vm = viewModel(db)
        vm.usage.observeForever { }
        vm.displayWordOfTheDay(id)
        assertTrue(waitUntil { vm.usage.value != null })
        val usage = vm.usage.value!!.single()
        val span = usage.getSpans(0, usage.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD_ITALIC, span.style)
        assertEquals(9 to 14, usage.getSpanStart(span) to usage.getSpanEnd(span))
        db.close()
    }
}
