/*
 * Runs a daily background job that finds or creates a word of the day, queues its translation and
 * shows a notification. The job never repeats on its own. Each run enqueues the next one-time run
 * for the configured time, so this chain of requests is the daily schedule. scheduleNow starts a
 * chain at once, and hasBeenScheduled lets callers check for a pending run. Every request carries
 * the same tag, and that check relies on it.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.content.SharedPreferences
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.await
import androidx.work.workDataOf
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.LanguageSupport
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.ext.generateWordOfTheDay
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.ext.wordOfTheDay
import com.zaldetia.motdujour.notification.createNotification
import com.zaldetia.motdujour.notification.showNotification
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

@HiltWorker
class DailyNotification @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val db: LocalDatabase,
    private val prefs: SharedPreferences,
    private val settings: Settings, ) :
    CoroutineWorker(appContext, workerParams) {
    private val wordOfTheDayDao by lazy { db.wordOfTheDayDao() }
    private val srcLang = LanguageSupport.srcLang()
    /**
     * Reading the stored target language here also records it as the installed language. This only
     * happens the first time a new word has to be generated.
     */
    private val tarLang by lazy {
        getStoredTargetLanguage(prefs).also {
            LanguageSupport.setInstalledLanguage(prefs, it)
        }
    }

    override suspend fun doWork(): Result {
        // The next daily run is scheduled before anything else, so the chain continues even on failure
        val nextJobId =
            schedule(WorkManager.getInstance(applicationContext), settings)
        // The output data carries the next request's UUID as a string under NEXT_JOB_ID, whether
        // the run succeeds or fails.
        val nextJob = workDataOf(NEXT_JOB_ID to nextJobId.toString())

        // The stored word for today is used if there is one. Otherwise a new one is generated, and
        // only if that also gives null does the run fail.
        val wordOfTheDay = wordOfTheDay(wordOfTheDayDao) ?: generateWordOfTheDay(db, srcLang, tarLang)
        return if (wordOfTheDay != null) {
            TranslateWord.schedule(WorkManager.getInstance(applicationContext), wordOfTheDay.id)
            generateNotification(applicationContext, wordOfTheDay.word)
            Result.success(nextJob)
        } else Result.failure(nextJob)
    }

    private suspend fun generateNotification(context: Context, word: String) {
        // If the setting flow ends without emitting, or emits null, notifications default to on.
        val shouldNotify =
            settings.dailyNotificationsEnabled.firstOrNull() ?: true
        if (shouldNotify) {
            showNotification(
                context,
                createNotification(
                    context,
                    word.capitalize(LanguageSupport.srcLocale())
                )
            )
        }
    }

    companion object {
        const val NEXT_JOB_ID = "NEXT_JOB_ID"

        /**
         * The due time is today at hour:minute:00, moved 24 hours ahead. Milliseconds are left as
         * they are. At 10:00 with a 09:00 setting, the delay is 23 hours. At 08:00 with the same
         * setting, it is 25 hours, because the run goes to tomorrow even though today's slot has
         * not passed.
         */
        fun initialDelay(hour: Int, minute: Int, currentDate: Calendar = Calendar.getInstance()): Long {
            val dueDate = (currentDate.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                add(Calendar.HOUR_OF_DAY, 24) // schedule for tomorrow
            }
            return dueDate.timeInMillis - currentDate.timeInMillis
        }

        private const val WORK_TAG = "DAILY_NOTIFICATION"

        private fun workRequest(hour: Int, minute: Int) =
            OneTimeWorkRequestBuilder<DailyNotification>()
                .setInitialDelay(initialDelay(hour, minute), TimeUnit.MILLISECONDS)
                .addTag(WORK_TAG)
                .build()

        /**
         * This request has no initial delay, so it can run as soon as WorkManager allows.
         */
        fun scheduleNow(workManager: WorkManager): UUID {
            val workRequest = OneTimeWorkRequestBuilder<DailyNotification>()
                .addTag(WORK_TAG)
                .build()
            val workId = workRequest.id
            workManager.enqueue(workRequest)
            return workId
        }

        suspend fun schedule(workManager: WorkManager, settings: Settings): UUID {
            val (hour, minute) = settings.dailyNotificationTime.first()
            val workRequest = workRequest(hour, minute)
            val workId = workRequest.id
            workManager.enqueue(workRequest)
            return workId
        }

        /**
         * Only ENQUEUED work counts here, so a run that is already in progress does not make this
         * return true.
         */
        suspend fun hasBeenScheduled(context: Context) = WorkManager
            .getInstance(context)
            .getWorkInfosByTag(WORK_TAG)
            .await()
            .any { it.state == WorkInfo.State.ENQUEUED }
    }

}
