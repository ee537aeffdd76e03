/*
 * Schedules the app's background jobs at startup and keeps a shared-preference flag for whether
 * the database seed has run. In gen mode, setup schedules only language file generation. Otherwise
 * it schedules seeding when hasSeeded is false, then usage seeding, then the daily notification
 * and ML translator download on an IO coroutine. storeSeededDatabase writes the flag that
 * hasSeeded reads, using the same preferences file and key.
 */
package com.zaldetia.motdujour.manager

import android.content.Context
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.ext.genModeActive
import com.zaldetia.motdujour.jobs.DailyNotification
import com.zaldetia.motdujour.jobs.DownloadMLTranslator
import com.zaldetia.motdujour.jobs.GenerateLanguageFiles
import com.zaldetia.motdujour.jobs.SeedDatabase
import com.zaldetia.motdujour.jobs.SeedUsages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class SetupManager constructor(
    private val settings: Settings
) {

    /**
     * Start standard setup scheduling.
     */
    fun setup(context: Context) {
        // When gen mode is on, only the Italian language-file job is scheduled and the rest of
        // setup is skipped.
        if(genModeActive()) {
            GenerateLanguageFiles.scheduleForLang(context, "it")
            return
        }

        // Setup background database seeder
        if (!hasSeeded(context)) {
            SeedDatabase.schedule(context)
        }

        SeedUsages.scheduleIfNeeded(context)

        // first() suspends until the settings flow emits, so this work runs on IO; GlobalScope is
        // not tied to any lifecycle, so it outlives the caller.
        GlobalScope.launch(Dispatchers.IO) {
            if (!DailyNotification.hasBeenScheduled(context)) {
                val instance = WorkManager.getInstance(context)
                DailyNotification.schedule(instance, settings)
            }

            if (!settings.mlModelDownloaded.first()) {
                DownloadMLTranslator.schedule(context)
            }
        }
    }

    fun storeSeededDatabase(context: Context, hasSeeded: Boolean) {
        val prefs = context.getSharedPreferences(context.getString(R.string.prefs_general), Context.MODE_PRIVATE)
        val editor = prefs?.edit()
        editor?.putBoolean(context.getString(R.string.prefs_key_seeded), hasSeeded)
            ?.apply()
    }

    fun hasSeeded(context: Context): Boolean {
        val prefs = context.getSharedPreferences(context.getString(R.string.prefs_general), Context.MODE_PRIVATE)
        // A key that was never written reads as false, so a fresh install schedules seeding.
        return prefs?.getBoolean(context.getString(R.string.prefs_key_seeded), false) ?: false
    }
}
