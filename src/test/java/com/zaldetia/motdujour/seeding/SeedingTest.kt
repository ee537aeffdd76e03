/*
 * Tests first-start seeding. One test starts the splash twice and checks that SeedDatabase runs
 * only on the first start. Others call SeedDatabase's helpers for cleansing, reading raw files and
 * pairing usages directly. Those helper tests use a plain Application and an in-memory Room
 * database, so the app's own startup stays out of them. rawContext feeds chosen bytes as a raw
 * resource under a chosen file name, so a test controls both the content and the name the reader
 * inspects.
 */
package com.zaldetia.motdujour.seeding

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import androidx.room.Room
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.application.MotDuJourApplication
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.jobs.SeedDatabase
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.networking.DictionaryDefinition
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.DictionaryMeaning
import com.zaldetia.motdujour.view.SplashActivity
import com.zaldetia.motdujour.waitUntil
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.zip.GZIPOutputStream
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

/** First start: seeding from the raw files, and what it rests on. */
@RunWith(RobolectricTestRunner::class)
class SeedingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Lives only in memory and is discarded on close, so each test starts empty.
     */
    private fun memoryDb() = Room.inMemoryDatabaseBuilder(app, LocalDatabase::class.java).build()

    /** A context whose raw resources are [bytes], packaged under the file name [path]. */
    private fun rawContext(path: String, bytes: ByteArray): Context = object : ContextWrapper(app) {
        // For any id, getValue reports path as the resource's file name, and openRawResource
        // returns a fresh stream over bytes on each call.
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) { outValue.string = path }
            override fun openRawResource(id: Int): InputStream = bytes.inputStream()
        }
        // Only the resources are replaced; every other call goes to the application.
        override fun getResources(): Resources = res
    }

    @Test
    fun secondStartDoesNotSeedAgain() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash moving on to its next activity marks the end of startup.
        assertTrue(waitUntil { shadowOf(first).peekNextStartedActivity() != null })
        val workManager = WorkManager.getInstance(app)
        val seeder = { workManager.getWorkInfosForUniqueWork(SeedDatabase.JOB_NAME).get() }
        // Every seeding record must be finished before its records are pruned.
        assertTrue(waitUntil { seeder().all { it.state.isFinished } })
        // Pruning drops the finished records, so an empty list later means the second start
        // enqueued no seeding.
        workManager.pruneWork().result.get()

        // What the next start's application runs, then its splash
        (app as MotDuJourApplication).setupManager.setup(app)
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(waitUntil { shadowOf(second).peekNextStartedActivity() != null })
        assertTrue(seeder().isEmpty())
    }

    @Test
    @Config(application = Application::class)
    fun cleanseRemovesAWordWithoutDefinitionAndKeepsTheRest() = runBlocking {
        val db = memoryDb()
        fun lookup(word: String) = DictionaryLookup(word, DictionaryMeaning("noun", DictionaryDefinition("a $word", "", setOf())))
        // Two words; only "كتاب" gets a source definition below.
        db.wordDao().saveAll(listOf(Word(firstLetter = "ك", word = "كتاب"), Word(firstLetter = "ق", word = "قلم")))
        db.translationDao().saveAll(listOf(Translation("كتاب", "book"), Translation("قلم", "pen")))
        db.definitionDao().saveAll(listOf(Definition("كتاب", "ar", lookup("كتاب")),
            Definition("book", "en", lookup("book")), Definition("pen", "en", lookup("pen"))))

        // Cleanses for source "ar" and target "en".
        val report = SeedDatabase.cleanse(db.wordDao(), db.translationDao(), db.definitionDao(), db.usageDao(), "ar", "en")

        // "قلم" has no "ar" definition, so it is removed along with its translation, and "كتاب"
        // stays.
        assertEquals(listOf("كتاب"), db.wordDao().all().map { it.word })
        assertEquals(listOf(Translation("كتاب", "book")), db.translationDao().all())
        assertEquals(listOf("كتاب"), db.definitionDao().allSrc().map { it.word })
        // One word was removed for lacking a source definition, and one remains.
        assertEquals(1, report.wordsWithoutSrcDefinitions)
        assertEquals(1, report.wordCountPostCleanse)
        db.close()
    }

    @Test
    @Config(application = Application::class)
    fun compressedAndPlainRawFilesReadTheSame() = runBlocking {
        // The packaged words file, read as text.
        val plain = SeedDatabase.readInstallFileBlock(app, R.raw.words)
        // The same text gzipped in memory.
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(plain.toByteArray()) } }
        assertTrue(plain.contains("كتاب"))
        // A name ending in ".gz" must make the reader decompress, giving the same text.
        assertEquals(plain, SeedDatabase.readInstallFileBlock(rawContext("res/raw/words.json.gz", gz.toByteArray()), R.raw.words))
    }

    @Test
    @Config(application = Application::class)
    fun usagesPairSentencesByShorterSourceAndDropTheMarker() = runBlocking {
        // Three source and four target sentences, paired by position; "[...]" marks a sentence.
        val json = """[{"word": "w", "src_usages": ["bb [...]", "a", "bb"], "tar_usages": ["x [...]", "y", "z", "extra"]}]"""
        val db = memoryDb()
        SeedDatabase.installUsages(rawContext("res/raw/usages.json", json.toByteArray()), db.usageDao())
        val usage = db.usageDao().loadNow("w")
        // Expected: "bb [...]" paired with "x [...]" and "a" with "y", then ordered shortest
        // source first, with the marker removed. The later duplicate "bb" (with "z") and the
        // unpaired "extra" are left out.
        assertEquals(listOf("a", "bb"), usage.srcUsage)
        assertEquals(listOf("y", "x"), usage.tarUsage)
        db.close()
    }
}
