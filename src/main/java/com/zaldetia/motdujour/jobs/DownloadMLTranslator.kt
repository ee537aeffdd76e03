/*
 * Downloads an on-device ML Kit translation model from Arabic into the device's default language
 * as a WorkManager background job, then records in settings that the model is present. The
 * companion enqueues one request that waits for a network connection. doWork suspends on the
 * download task, closes the translator either way, and only after a successful download saves the
 * flag.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.zaldetia.motdujour.ext.Settings
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DownloadMLTranslator
@AssistedInject
constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val settings: Settings,
) : CoroutineWorker(
    appContext,
    workerParams,
) {

    // Built on first use from the locale at that moment, so a French locale gives French as the
    // target. The !! throws when ML Kit has no match for a tag, which ends the work with an
    // exception.
    private val translator by lazy {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(TranslateLanguage.fromLanguageTag("ar")!!)
            .setTargetLanguage(TranslateLanguage.fromLanguageTag(Locale.getDefault().language)!!)
            .build()

        Translation.getClient(options)
    }

    // Suspends until the translation model download task succeeds or fails.
    private suspend fun downloadModel() =
        suspendCoroutine { cont ->
            translator.downloadModelIfNeeded()
                .addOnSuccessListener {
                    // Resuming with Unit lets doWork continue past the download call.
                    cont.resume(Unit)
                }
                .addOnFailureListener { e ->
                    cont.resumeWithException(e)
                }
        }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A failed download throws here and the work fails, so the flag below is saved only after
        // the model is on the device. The translator is closed either way.
        try {
            downloadModel()
        } finally {
            translator.close()
        }

        settings.saveModelDownloaded(true)

        Result.success()
    }

    companion object {
        fun schedule(
            context: Context,
        ) {
            // Every call hands WorkManager the same lazily built request instead of building a new
            // one.
            WorkManager.getInstance(context).enqueue(workRequest)
        }

        /**
         * Built once per process. The CONNECTED constraint holds the job until a network is
         * available.
         */
        private val workRequest by lazy {
            OneTimeWorkRequest.Builder(DownloadMLTranslator::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }
    }
}
