/*
 * Seeds only the usages table, as its own WorkManager job guarded by a boolean in the general
 * shared preferences. scheduleIfNeeded enqueues the job unless that flag is true. doWork runs the
 * shared usage install from SeedDatabase and sets the flag on success, retrying on errors up to an
 * attempt limit.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.database.UsageDao

internal class SeedUsages(
    appContext: Context,
    params: WorkerParameters) : CoroutineWorker(appContext, params) {

    companion object {
        const val JOB_NAME = "USAGES_SEEDER"

        const val PREF_USAGES_SEEDED = "PREF_USAGES_SEEDED"

        /**
         * The return type is nullable, so callers treat null as not seeded and skip writing the
         * flag.
         */
        private fun prefs(context: Context): SharedPreferences? = context.getSharedPreferences(context.getString(R.string.prefs_general), Context.MODE_PRIVATE)

        private val workRequest by lazy {
            OneTimeWorkRequestBuilder<SeedUsages>().build()
        }

        fun scheduleIfNeeded(context: Context) {
            val prefs = prefs(context)
            val seeded = prefs?.getBoolean(PREF_USAGES_SEEDED, false)
            // Both a missing flag (null) and false lead to scheduling.
            if (seeded != true) {
                // REPLACE drops any pending or running work under JOB_NAME. The same lazily built
                // request is reused within a process; cancel goes by JOB_NAME.
                WorkManager.getInstance(context).enqueueUniqueWork(JOB_NAME, ExistingWorkPolicy.REPLACE, workRequest)
            }
        }

        fun cancel(context: Context): Operation {
            // Cancels by name, so it reaches the job whichever process or request enqueued it.
            return WorkManager.getInstance(context).cancelUniqueWork(JOB_NAME)
        }
    }

    private val db by lazy { LocalDatabase.getDatabase(applicationContext) }

    override suspend fun doWork(): Result {
        // Give up after more than three attempts, otherwise retry on any error
        return if (runAttemptCount > 3) {
            // runAttemptCount starts at 0, so the install runs on attempts 0 to 3 and the fifth
            // run returns failure.
            Result.failure()
        } else try {
            val dao: UsageDao = db.usageDao()
            // Returns early when usages already exist, so a retry after an earlier save adds
            // nothing.
            SeedDatabase.installUsages(applicationContext, dao)
            // Written only after the install returns, so a thrown error leaves the flag unset for
            // the next schedule.
            prefs(applicationContext)?.edit()?.run {
                putBoolean(PREF_USAGES_SEEDED, true)
                apply()
            }
            Result.success()
        } catch (t: Throwable) {
            Result.retry()
        }
    }
}
