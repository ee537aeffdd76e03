/*
 * Runs the app's background jobs under Robolectric and checks what they leave behind: posted
 * notifications, stored translations, the next scheduled run and the Today tab's view. Before
 * using WorkManager, most tests wait for the seeded flag in shared preferences. The network is
 * validated before each test, and app singletons are forgotten after it. Job outcomes are read
 * back through WorkInfo and the Room DAOs. Since workers finish asynchronously, every check polls
 * with waitUntil. The last test checks initialDelay as plain arithmetic on a fixed Calendar.
 */
package com.zaldetia.motdujour.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.application.MotDuJourApplication
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.ext.wordOfTheDay
import com.zaldetia.motdujour.model.WordOfTheDay
import com.zaldetia.motdujour.view.NavigationActivity
import com.zaldetia.motdujour.validateNetwork
import com.zaldetia.motdujour.forgetAppSingletons
import com.zaldetia.motdujour.waitUntil
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** DailyNotification, TranslateWord and DownloadMLTranslator, run through the app's WorkManager. */
@RunWith(RobolectricTestRunner::class)
class DailyJobsTest {
    /**
     * Getters rather than stored values, so each access reads the current application's database
     * and its live notification list.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MotDuJourApplication
    private val db get() = LocalDatabase.getDatabase(app)
    /**
     * Robolectric's NotificationManager shadow keeps every notification posted; allNotifications
     * lists them in posting order.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Gives jobs that read words the seeded data they need: it polls the seeded flag in the
     * general preferences for up to 60 s and fails the test if the flag stays false.
     */
    private fun seededWorkManager(): WorkManager {
        val prefs = app.getSharedPreferences(app.getString(R.string.prefs_general), Context.MODE_PRIVATE)
        assertTrue("seeded", waitUntil(60_000) { prefs.getBoolean(app.getString(R.string.prefs_key_seeded), false) })
        return WorkManager.getInstance(app)
    }

    /**
     * True only once the work reaches SUCCEEDED; a FAILED or CANCELLED run never matches, so the
     * call returns false after waitUntil gives up.
     */
    private fun WorkManager.runs(id: UUID) = waitUntil { getWorkInfoById(id).get()?.state == WorkInfo.State.SUCCEEDED }

    // The Settings instance the app's component holds (one DataStore per file).
    private fun settings(): Settings = app.generatedComponent().let { c ->
        c.javaClass.getDeclaredMethod("settings").apply { isAccessible = true }.invoke(c) as Settings
    }

    @Before
    fun validatedNetwork() = validateNetwork(app)

    @After
    fun tearDown() = forgetAppSingletons(app)

    @Test
    fun dailyNotificationPostsTodaysWordTranslatesItAndSchedulesNext() {
        val workManager = seededWorkManager()
        // scheduleNow returns the id of the one-off run it enqueues.
        val id = DailyNotification.scheduleNow(workManager)
        assertTrue(workManager.runs(id))

        // Today's stored row; the !! fails the test if the job saved none.
        val wod = runBlocking { wordOfTheDay(db.wordOfTheDayDao()) }!!
        // Comparing to a one-element list makes an extra or duplicate post fail, not just a wrong
        // title.
        assertEquals(listOf(wod.word), posted.map { it.extras.getString(Notification.EXTRA_TITLE) })
        // The succeeded run's output data holds the next run's id as a string, so the job is shown
        // to reschedule itself when that id is found ENQUEUED.
        val next = UUID.fromString(workManager.getWorkInfoById(id).get()!!.outputData.getString(DailyNotification.NEXT_JOB_ID))
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(next).get()!!.state)

        // TranslateWord, scheduled for the word: stored translation of the word, stored English usages
        assertTrue(waitUntil { runBlocking { db.wordOfTheDayDao().load(wod.id) }?.translation != null })
        // Safe to unwrap here: the wait above has seen a non-null translation.
        val translation = runBlocking { db.wordOfTheDayDao().load(wod.id) }!!.translation!!
        // First emission of the usage Flow for the word; null fails the test.
        val usage = runBlocking { db.usageDao().load(wod.word).first() }!!
        // The stored translated word must be the translation table's target word for the source
        // word.
        assertEquals(runBlocking { db.translationDao().loadBySrc(wod.word) }!!.tarWord, translation.translatedWord)
        assertEquals(usage.tarUsage, translation.usage)
        // The definition is carried into the translation unchanged.
        assertEquals(wod.definition, translation.definition)
    }

    @Test
    fun favouriteSavedWhileTheWordIsTranslatedIsKept() {
        val workManager = seededWorkManager()
        val dao = db.wordOfTheDayDao()
        val wod = runBlocking {
            // Any stored word will do; all() is non-empty because seeding finished.
            val word = db.wordDao().all().first()
            // A row with no target definition and no translation, so TranslateWord has work to do;
            // save returns the new id, copied back so later loads hit the stored row.
            val row = WordOfTheDay(wordId = word.id, word = word.word, day = 3, month = 0, year = 2024,
                srcDefinition = db.definitionDao().load(word.word, "ar").definition, tarDefinition = null)
            row.copy(id = dao.save(row).toInt())
        }
        TranslateWord.schedule(workManager, wod.id)
        // single() also fails the test if an earlier TranslateWord record is still kept under the
        // tag.
        assertTrue(waitUntil { workManager.getWorkInfosByTag(TranslateWord::class.java.name).get().single().state == WorkInfo.State.RUNNING })
        // The job has read the row; the translator answers on the main looper, paused while the favourite is saved
        Thread.sleep(1_000)
        // The favourite is written while the job holds its own copy of the row.
        runBlocking { dao.save(dao.load(wod.id)!!.copy(favourite = true)) }
        assertTrue(waitUntil { runBlocking { dao.load(wod.id) }!!.translation != null })
        // The job's later write must not put back the favourite value it read before this save.
        assertTrue(runBlocking { dao.load(wod.id) }!!.favourite)
    }

    @Test
    fun notificationsOffPostsNothing() {
        val workManager = seededWorkManager()
        // Goes through the Settings instance the app holds, so the job reads the same DataStore.
        runBlocking { settings().saveNotificationsEnabled(false) }
        // The run still succeeds; switching notifications off only suppresses the post.
        assertTrue(workManager.runs(DailyNotification.scheduleNow(workManager)))
        assertTrue(posted.isEmpty())
    }

    @Test
    fun modelDownloadedAtSetupLetsTodayTabShowTheTranslation() {
        // Only the seeding wait is needed; the WorkManager returned is unused.
        seededWorkManager()
        // Setup stores a flag once the translation model is downloaded; the Today tab relies on
        // it.
        assertTrue("model flag saved", waitUntil { runBlocking { settings().mlModelDownloaded.first() } })

        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // Looked up anew on each poll, because the tab's views may not exist yet.
        val translate = { navigation.findViewById<View>(R.id.ivTranslate) }
        assertTrue("translate toggle offered", waitUntil { translate()?.visibility == View.VISIBLE })
        val translation = runBlocking { wordOfTheDay(db.wordOfTheDayDao()) }!!.translation!!
        translate().performClick()
        val pager = navigation.findViewById<ViewGroup>(R.id.viewPager)
        // Passes when the first translated usage is the text of any TextView inside the pager.
        assertTrue("usages shown translated", waitUntil { translation.usage.first() in texts(pager) })
    }

    /**
     * Depth-first collection of every TextView's text; views of other kinds add nothing, and a
     * TextView's subclasses such as Button count as TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun nextRunIsTomorrowAtTheChosenTime() {
        // A fixed now of 10:00:00.000, so the expected delays are exact.
        val now = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 0, 0); set(Calendar.MILLISECOND, 0) }
        // 09:00 has already passed at 10:00, so the next run is tomorrow at 09:00, 23 h away.
        assertEquals(TimeUnit.HOURS.toMillis(23), DailyNotification.initialDelay(9, 0, now))
        // 11:30 is still ahead today, yet the expected delay is 24 h + 90 min, so the next run is
        // always tomorrow, never later today.
        assertEquals(TimeUnit.MINUTES.toMillis(24 * 60 + 90), DailyNotification.initialDelay(11, 30, now))
        // initialDelay must not move the Calendar it is given.
        assertEquals(10, now.get(Calendar.HOUR_OF_DAY))
    }
}
