package com.zaldetia.motdujour.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ext.genModeActive
import com.zaldetia.motdujour.jobs.SeedDatabase
import com.zaldetia.motdujour.manager.SetupManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject lateinit var setupManager: SetupManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        delay()
    }

    /**
     * Wait an arbitrary interval to display the splash screen and allow the
     * seeder job to run.
     */
    private fun delay() {
        val timer = lifecycleScope.launch {
            delay(2000)

            /**
             * Proceed once database is seeded or the seeder job has
             * completed.
             * */
            if (setupManager.hasSeeded(this@SplashActivity) ||
                SeedDatabase.hasCompleted(this@SplashActivity)) {

                withContext(Dispatchers.Main) {
                    // With gen mode active, the timer path stays on the splash screen.
                    if (!genModeActive()) {
                        navigateToMain()
                    }
                }
            }
        }

        /**
         * The seeder is set to run as a unique worker. Proceed if the worker
         * has finished and the delay timer is no longer active.
         * */
        WorkManager.getInstance(this)
            .getWorkInfosForUniqueWorkLiveData(SeedDatabase.JOB_NAME)
            .observe(this) { work ->
                val isFinished = work.any {
                    // Only a successful run counts, so a failed or cancelled seeder never leaves
                    // the splash screen.
                    it.state == WorkInfo.State.SUCCEEDED &&
                    it.state.isFinished }

                // A seeder that finishes during the 2 s wait is handled by the timer coroutine;
                // this path only navigates once the timer has ended, covering seeding that
                // completes later.
                if (isFinished && !timer.isActive) { navigateToMain() }
            }
    }

    /**
     * Proceed to [NavigationActivity].
     * */
    fun navigateToMain() {
        val intent = Intent(this, NavigationActivity::class.java)
        startActivity(intent)
        // Finishing keeps Back from returning to the splash screen.
        finish()
    }
}
