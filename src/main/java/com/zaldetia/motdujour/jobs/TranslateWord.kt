/*
 * Translates a stored word of the day in a background job and saves the result on the same record.
 * schedule enqueues a one-time request that waits for a network connection and carries only the
 * record's id. doWork loads the record, makes sure the translation model is on the device,
 * translates the definition, synonyms, usages and the word, then writes the translation back. The
 * source language is fixed to "ar" and the target comes from preferences, both read lazily when
 * translator is first used. Failures in the translation step are retried until the run count
 * reaches three.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.database.TranslationsDao
import com.zaldetia.motdujour.database.UsageDao
import com.zaldetia.motdujour.database.WordOfTheDayDao
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.model.WordOfTheDay
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class TranslateWord @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val prefs: SharedPreferences,
    private val database: LocalDatabase
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Key shared by workRequest, which writes the id, and doWork, which reads it back.
         */
        private const val WORK_DATA_WOD_ID = "WORK_DATA_WOD_ID"

        private fun workRequest(wodId: Int): OneTimeWorkRequest {

            // The request stays queued until the device reports a connected network.
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequestBuilder<TranslateWord>()
                .setConstraints(workConstraints)
                .setInputData(
                    workDataOf(
                        WORK_DATA_WOD_ID to wodId
                    )
                )
                .build()
        }

        /**
         * Each call enqueues a new, separate request, so two calls for the same id give two runs
         * that each save a translation.
         */
        fun schedule(workManager: WorkManager, wodId: Int) {
            workManager.enqueue(workRequest(wodId))
        }
    }

    private val tarLanguage by lazy { getStoredTargetLanguage(prefs) }

    private val wordOfTheDayDao: WordOfTheDayDao by lazy { database.wordOfTheDayDao() }

    private val translationDao: TranslationsDao by lazy { database.translationDao() }
    private val usageDao: UsageDao by lazy { database.usageDao() }

    /**
     * The target is tarLanguage, the language translations are stored for. An unsupported tag
     * makes fromLanguageTag return null and the !! throw on first use.
     */
    private val translator: Translator by lazy {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(TranslateLanguage.fromLanguageTag("ar")!!)
            .setTargetLanguage(TranslateLanguage.fromLanguageTag(tarLanguage)!!)
            .build()
        Translation.getClient(options)
    }

    /**
     * The !! turns a missing record into a NullPointerException, so callers get a WordOfTheDay or
     * an exception.
     */
    private suspend fun getWod(wodId: Int, dao: WordOfTheDayDao): WordOfTheDay = dao.load(wodId)!!

    /**
     * Bridges the Task callbacks to a suspend call: success resumes with Unit, and failure
     * rethrows the Task's exception, which doWork's runCatching catches.
     */
    private suspend fun downloadModel() = suspendCoroutine { cont ->
        translator.downloadModelIfNeeded()
            .addOnSuccessListener { cont.resume(Unit) }
            .addOnFailureListener { cont.resumeWithException(it) }
    }

    private suspend fun translateText(text: String, translator: Translator): String = suspendCoroutine { cont ->
        translator.translate(text).addOnSuccessListener {
            cont.resume(it)
        }.addOnFailureListener {
            cont.resumeWithException(it)
        }
    }

    private suspend fun translateWOD(wod: WordOfTheDay, translator: Translator): WordOfTheDay.Companion.Translation =
        withContext(Dispatchers.Default) {
            val storedTranslation = translationDao.loadBySrc(wod.word)
            // Waits for the first non-null usage the DAO emits for the lower-cased word, and stays
            // suspended if none ever arrives.
            val usage = usageDao.load(wod.word.lowercase(Locale.getDefault())).filterNotNull().first()
            val tarDefinition = translateText(wod.definition, translator)
            val tarSynonyms = wod.srcDefinition.meaning.definition.synonyms.map {
                // Every "To " in the result is removed, not only a leading one, then the first
                // letter is upper-cased; "To run" becomes "Run".
                translateText(it, translator).replace("To ", "").capitalize(Locale.getDefault())
            }
            // Stored target usages are only reused for English; otherwise the source usages are translated
            val tarUsage = if (tarLanguage == TranslateLanguage.ENGLISH && usage.tarUsage.isNotEmpty()) {
                usage.tarUsage
            } else {
                usage.srcUsage.map {
                    translateText(it, translator)
                }
            }
            WordOfTheDay.Companion.Translation(
                definition = tarDefinition,
                synonyms = tarSynonyms,
                usage = tarUsage,
                translatedWord = storedTranslation?.tarWord ?:
                    translateText(wod.word, translator).capitalize(Locale.getDefault())
            )
        }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // A missing id falls back to 0, and this load is outside runCatching, so a missing
            // record ends doWork with the exception instead of a retry.
            val wod = getWod(inputData.getInt(WORK_DATA_WOD_ID, 0), wordOfTheDayDao)

            runCatching {
                // The translator is closed whether or not the model download and translation work.
                val translation = try {
                    downloadModel()
                    translateWOD(wod, translator)
                } finally {
                    translator.close()
                }

                // Read again, so a change made while translating (a favourite, say) is kept
                wordOfTheDayDao.save(getWod(wod.id, wordOfTheDayDao).copy(translation = translation))
            }.fold({
                Result.success()
            }, {
                // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 ask for a retry, and
                // the fourth run, with count 3, reports failure.
                if (runAttemptCount < 3) Result.retry() else Result.failure()
            })
        }
    }
}
