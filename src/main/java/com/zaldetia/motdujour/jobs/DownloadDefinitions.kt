/*
 * Runs a WorkManager background job that looks up dictionary definitions for every stored word in
 * the fixed source language "ar" and for each word's translation in a target language. doWork
 * reads all words and translations, splits the words into batches and pairs each word with its
 * translation. It then passes the source words and the translations to downloadDefinitions, which
 * saves each lookup to the database, and writeDefinitionsFile dumps each batch's results as JSON.
 * The companion functions enqueue the job under one unique name with REPLACE, so a new request
 * cancels and replaces any pending or running one.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.defineWord
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

class DownloadDefinitions(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val wordDao by lazy { LocalDatabase.getDatabase(applicationContext).wordDao() }
    private val translationDao by lazy { LocalDatabase.getDatabase(applicationContext).translationDao() }
    val definitionDao by lazy { LocalDatabase.getDatabase(applicationContext).definitionDao() }

    private val prefs by lazy {
        appContext.getSharedPreferences(
            appContext.getString(R.string.prefs_general),
            Context.MODE_PRIVATE,
        )
    }
    /**
     * The language comes from the request's input data when the job was started with
     * scheduleForLang, otherwise from the stored preference; lazy means it is read on first use
     * inside doWork.
     */
    private val tarLang by lazy { inputData.getString(INPUT_DATA_LANG) ?: getStoredTargetLanguage(prefs) }

    override suspend fun doWork(): Result {
        val words = wordDao.all().map { it.word }
        val translations = translationDao.all()
        Log.d("Definition downloader", """
            Starting downloader process ...
            Current word count: {${words.size}}
            Current translation count: {${translations.size}}
            Current source definition count: {${definitionDao.countSrc()}}
            Current target definition count: {${definitionDao.countTar(tarLang)}}
        """.trimIndent())

        // The batch index names the output files: 7001 words give batches of 3500, 3500 and 1,
        // written as src-definitions-0.json to src-definitions-2.json plus matching tar files.
        words.chunked(3500).forEachIndexed { i, wordSublist ->
            val updatedTranslations = wordSublist.map {
                // Each word scans the whole translation list, and the first translation whose
                // srcWord matches wins when a word has several.
                it to translations.firstOrNull { t -> t.srcWord == it }?.tarWord
            }.mapNotNull { (src, tar) ->
                if (tar == null) {
                    // An untranslated word is dropped only from the target list, so the target
                    // lookups can be fewer than the source lookups of the same batch.
                    Log.e("word-removal", "translation for $src not found.")
                    null
                } else {
                    src to tar
                }
            }

            // Clean-up of part-of-speech entries, only meant for an English source language
            if ("ar" == "en") {
                definitionDao.deleteWhereDefinitionsContain("noun", tarLang)
                definitionDao.deleteWhereDefinitionsContain("adjective", tarLang)
                definitionDao.deleteWhereDefinitionsContain("verb\"", tarLang)
            }

            // Source lookups cover every word of the batch whether or not it has a translation.
            val srcDefinitions = downloadDefinitions(
                wordSublist,
                "ar",
            )
            writeDefinitionsFile("src-definitions-$i.json", srcDefinitions)

            val tarDefinitions = downloadDefinitions(
                updatedTranslations.map { it.second },
                tarLang,
            )
            writeDefinitionsFile("tar-definitions-$i.json", tarDefinitions)
        }

        // Reports success even when single lookups or file writes failed, since those failures are
        // only logged.
        return Result.success()
    }

    /**
     * Creates the lookups of one group of PARALLELISM words and awaits them all before creating
     * the next group, because map runs in order and awaitAll suspends; 20 words run as groups of
     * 8, 8 and 4. Results keep input order, minus the failed words.
     */
    private suspend fun downloadDefinitions(
        words: List<String>,
        lang: String,
    ): List<DictionaryLookup> =
        words
            .chunked(PARALLELISM)
            .map { chunk: List<String> ->
                chunk
                    .map { word: String ->
                        GlobalScope.async {
                            try {
                                // Only the lookup uses "zh-CN"; the saved Definition keeps the
                                // unmapped lang.
                                val defineLang =
                                    when (lang) {
                                        "zh" -> "zh-CN"
                                        else -> lang
                                    }

                                // A null lookup is turned into an exception so it takes the same
                                // log-and-drop path as a failed request.
                                val lookup = defineWord(word, definitionDao, defineLang)
                                    ?: throw Exception("Couldn't define word $word")

                                // The definition is saved before it is returned, so every entry
                                // that reaches the JSON file is also in the database.
                                definitionDao.save(Definition(word, lang, lookup.copy(word)))

                                lookup.copy(word)
                            } catch (e: Exception) {
                                // The message names the whole group of words, not just the one
                                // that failed.
                                Log.e(
                                    "word-removal",
                                    "definition failure: definition for $chunk failed: ${e.message}"
                                )
                                null
                            }
                        }
                    }
                    .awaitAll()
            }
            .flatten()
            .filterNotNull()

    private suspend fun writeDefinitionsFile(filename: String, definitions: List<DictionaryLookup>) =
        withContext(Dispatchers.IO) {
            // Encodes the list as one JSON array.
            val jsonString = NonStrictJsonSerializer.serializer.encodeToString(
                ListSerializer(DictionaryLookup.serializer()),
                definitions,
            )
            // A file with the same name is overwritten on each run.
            File(applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), filename)
                .run {
                    // Write errors are swallowed and the block yields null, so the job carries on.
                    try {
                        writeText(jsonString)
                    } catch (e: Exception) {
                        null
                    }
                }
        }

    companion object {
        private const val PARALLELISM = 8
        private const val INPUT_DATA_LANG = "LANG"
        private const val JOB_NAME = "DEFINITION_DOWNLOADER"
        /**
         * Reused for every plain schedule call.
         */
        private val workRequest by lazy {
            OneTimeWorkRequest.Builder(DownloadDefinitions::class.java).build()
        }
        /**
         * Built fresh on each call so that the input data carries the given language.
         */
        private fun workRequestForLang(lang: String) =
            OneTimeWorkRequest.Builder(DownloadDefinitions::class.java)
                .setInputData(workDataOf((INPUT_DATA_LANG to lang)))
                .build()

        /**
         * This request has no input data, so the job falls back to the stored target language.
         */
        fun schedule(context: Context): Operation {
            val workManager = WorkManager.getInstance(context)
            return workManager.enqueueUniqueWork(
                JOB_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }

        fun scheduleForLang(context: Context, lang: String) =
            WorkManager.getInstance(context).enqueueUniqueWork(
                JOB_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequestForLang(lang),
            )

        // Both schedule calls enqueue under JOB_NAME, so cancel stops whichever job runs.
        fun cancel(context: Context) =
            WorkManager.getInstance(context).cancelUniqueWork(JOB_NAME)
    }
}
