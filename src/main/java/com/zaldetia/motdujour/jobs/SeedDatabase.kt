/*
 * Seeds the local database from bundled raw JSON resources, run as a WorkManager job under one
 * unique name. The companion schedules, cancels and checks the job, and holds the install steps:
 * each one reads a raw resource (gunzipped when it is compressed), decodes a JSON list and saves
 * the mapped rows through a DAO. doWork installs words, source definitions and usages. It installs
 * translations and target definitions only when translations are enabled for the language pair,
 * and it runs cleanse only when target definitions exist. The seeded flag is stored through the
 * setup manager last.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.util.Log
import android.util.TypedValue
import androidx.annotation.RawRes
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.DefinitionDao
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.database.TranslationsDao
import com.zaldetia.motdujour.database.UsageDao
import com.zaldetia.motdujour.database.WordDao
import com.zaldetia.motdujour.ext.LanguageSupport
import com.zaldetia.motdujour.ext.generateWordOfTheDay
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.ext.toggleFavouriteWord
import com.zaldetia.motdujour.ext.translationsEnabled
import com.zaldetia.motdujour.ext.ungzip
import com.zaldetia.motdujour.manager.SetupManager
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Usage
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.SerializedTranslation
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.util.Comparator
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Built by assisted injection: WorkManager supplies the context and worker parameters at run time,
 * and the injection graph supplies the setup manager.
 */
class SeedDatabase @AssistedInject constructor(@Assisted
                        appContext: Context, @Assisted workerParams: WorkerParameters,
                        private val setupManager: SetupManager
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val JOB_NAME = "SEEDER"

        /**
         * Built once per process on first use; schedule and cancel share it, so cancel targets the
         * id of the request this process enqueued.
         */
        private val workRequest : OneTimeWorkRequest by lazy {
            createWorkRequest(); }

        /**
         * REPLACE cancels any pending or running work under JOB_NAME before enqueuing, so a second
         * call restarts seeding instead of running it twice in parallel.
         */
        fun schedule(context: Context) : Operation {
            return WorkManager.getInstance(context).enqueueUniqueWork(
                JOB_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * Cancels by request id, not by JOB_NAME, so it only reaches work enqueued from the
         * request built in this process; each build gets a fresh id.
         */
        fun cancel(context: Context) : Operation {
            return WorkManager.getInstance(context).cancelWorkById(
                workRequest.id)
        }

        /**
         * True when any record under JOB_NAME has succeeded; an empty list, as before the first
         * schedule, gives false.
         */
        suspend fun hasCompleted(context: Context) : Boolean {
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork(
                JOB_NAME
            ).await().any { it ->
                it.state == WorkInfo.State.SUCCEEDED && it.state.isFinished
            }
        }

        /**
         * Each of these wrappers moves its matching block function onto the IO dispatcher, and the
         * block functions also switch to IO themselves.
         */
        internal suspend fun resourceIsCompressed(context: Context, resourceId: Int) : Boolean = withContext(IO) {
            return@withContext resourceIsCompressedBlock(context, resourceId)
        }

        @Suppress("UNCHECKED_CAST")
        private suspend fun readInstallFile(context: Context, resourceId: Int) : String = withContext(IO)
        {
            return@withContext readInstallFileBlock(context, resourceId)
        }

        internal suspend fun readUncompressedInstallFile(context: Context, resourceId: Int) : String
                = withContext(IO) {
            return@withContext readUncompressedInstallFileBlock(context, resourceId)
        }

        internal suspend fun readCompressedInstallFile(context: Context, resourceId: Int) : String
                = withContext(IO) {
            return@withContext readCompressedInstallFileBlock(context, resourceId)
        }

        /**
         * Logs at debug level with the tag "Cleanse report:" and returns Log.d's result.
         */
        fun logCleanseReport(report: CleanseReport) : Int {
            return Log.d( "Cleanse report:",
                """
                Word count pre cleanse : ${report.wordCountPreCleanse}
                Words without source definitions: (should be zero): ${report.wordsWithoutSrcDefinitions}
                Words without translations : ${report.wordsWithoutTranslations}
                Words without target definitions : ${report.wordsWithoutTarDefinitions}
                Orphaned translations : ${report.orphanedTranslations}
                Orphaned source definitions : ${report.orphanedSourceDefinitions}
                Word count post cleanse : ${report.wordCountPostCleanse}
                Usage count post cleanse : ${report.usageCount}
            """.trimIndent()
            )

        }

        /**
         * Filled by cleanse: the three words-without fields are the sizes of the removed word
         * lists, and the orphaned fields are the sizes of the removed translation and definition
         * lists.
         */
        data class CleanseReport(val wordCountPreCleanse: Int,
                                 val wordsWithoutTranslations: Int,
                                 val wordsWithoutSrcDefinitions: Int,
                                 val wordsWithoutTarDefinitions: Int,
                                 val orphanedTranslations: Int,
                                 val orphanedSourceDefinitions: Int,
                                 val wordCountPostCleanse: Int,
                                 val usageCount: Int
        )

        /**
         * Returns an empty list without reading the resource when the word table already has any
         * rows, so a rerun inserts nothing.
         */
        suspend fun installWords(context: Context, wordDao: WordDao) : List<Word> { if (wordDao.count() > 0) { return emptyList()
            }
            /**
             * toSet drops repeated strings before mapping; for example ["abc","abc","bd"] gives
             * two Words.
             */
            val words = NonStrictJsonSerializer.serializer.decodeFromString(
                    deserializer = ListSerializer(String.serializer()),
                    string = readInstallFile(context, R.raw.words)
                ).toSet().map {
                    // Each entry must be non-empty, since its first character becomes firstLetter;
                    // for example "bd" gets "b".
                    Word(
                        word = it,
                        firstLetter = it[0].toString()
                    )
                }

            wordDao.saveAll(words)
            return words
        }

        /**
         * No row-count guard here, unlike words and usages: each call decodes the whole resource
         * and saves every entry, tagged with the given language code.
         */
        suspend fun installDefinitions(context: Context, definitionDao: DefinitionDao,
                                       lang: String,
                                             definitionResourceId: Int) {
            val definitions = NonStrictJsonSerializer.serializer.decodeFromString(
                deserializer = ListSerializer(DictionaryLookup.serializer()),
                string = readInstallFile(context, definitionResourceId)
            ).map {
                Definition(it.word, lang, it)
            }

            definitionDao.saveAll(definitions)
        }

        suspend fun installTranslations(context: Context, translationsDao: TranslationsDao,
                    translationResourceId: Int) {

            // No existing-rows check is made; every serialized pair is saved as a source-to-target
            // Translation.
            val translations = NonStrictJsonSerializer.serializer.decodeFromString(
                deserializer = ListSerializer(SerializedTranslation.serializer()),
                string = readInstallFile(context, translationResourceId)
            ).map {
                Translation(it.srcWord, it.tarWord)
            }
            translationsDao.saveAll(translations)
        }

        /**
         * Shape of one entry in the usages resource; src_usages and tar_usages are parallel lists
         * paired by index.
         */
        @Serializable
        data class SerialisedUsage(
            val word: String,
            @SerialName("src_usages")
            val srcUsages: List<String>,
            @SerialName("tar_usages")
            val tarUsages: List<String>)

        suspend fun installUsages(context: Context,
                                  usageDao: UsageDao) : List<Usage>
        {
            /**
             * Returns early when usages already exist, so SeedUsages can call this on a retry
             * without inserting again.
             */
            if(usageDao.count() > 0) { return emptyList()
            }
            /**
             * toSet drops entries that match in word and in both usage lists.
             */
            val usages = NonStrictJsonSerializer.serializer.decodeFromString(
                deserializer = ListSerializer(SerialisedUsage.serializer()),
                string = readInstallFile(context, R.raw.usages)
            ).toSet().map { (word, srcUsages, tarUsages) ->
                Usage(word,
                    srcUsages.map {
                        // The leading space goes too, so "il a dit [...] hier" becomes "il a dit
                        // hier".
                        it.replace(" [...]", "")
                    },
                    tarUsages.map {
                        it.replace(" [...]", "")
                    }
                )
            }.map {
                // zip pairs usages by index and drops the extras from the longer list. The stable
                // sort by source length, followed by distinctBy, keeps the first pair for each
                // repeated source sentence. For example [("bb","x"),("a","y"),("bb","z")] becomes
                // [("a","y"),("bb","x")].
                val tupleList = (it.srcUsage zip it.tarUsage).sortedWith(ByFirstLength())
                    .distinctBy { it.first }
                it.copy(
                    srcUsage = tupleList.map {it.first },
                    tarUsage = tupleList.map {it.second }
                )
            }
            usageDao.saveAll(usages)
            return usages
        }

        /**
         * Runs three word passes in order (no translation, no source definition, no target
         * definition), deleting each pass's words and the rows tied to them. It then sweeps
         * orphaned translations and source-language definitions and returns the counts.
         */
        suspend fun cleanse(wordDao: WordDao,
                translationsDao: TranslationsDao,
                definitionDao: DefinitionDao, usageDao: UsageDao,
                srcLang: String, tarLang: String) : CleanseReport
        {

            // Read before any deletion so the report can compare it with the count at the end.
            val wordCountPreCleanse = wordDao.count()

            // Words are deleted before their strings feed the definition deletes, so the later
            // passes query the reduced word table.
            val orphanWords = wordDao.wordsWithoutTranslations().also {
                if(it.isNotEmpty()) {
                    wordDao.deleteWords(it)
                }
            }.map {
                it.word
            }
            if(orphanWords.isNotEmpty()) {
                definitionDao.deleteWhereWords(orphanWords, srcLang)

                /*delete target definitions of target words where source
                definitions are now orphaned*/
                translationsDao.getWhereWords(orphanWords).map {
                    // The target words reached through translations of the removed words lose
                    // their definitions in tarLang.
                    it.tarWord }.also {
                        definitionDao.deleteWhereWords(it, tarLang)
                    }
            }

            // now for words which have translations but no definitions:

            val orphanTransWords = wordDao.wordsWithoutSrcDefinitions().also {
                // The deletion is skipped when the list is empty, as in every pass here.
                if(it.isNotEmpty()) {
                    wordDao.deleteWords(it)
                } }.map {
                it.word }
            if(orphanTransWords.isNotEmpty()) {
                translationsDao.deleteWhereWords(orphanTransWords)

                translationsDao.getWhereWords(orphanTransWords).map {
                    it.tarWord
                }.also {
                    definitionDao.deleteWhereWords(it, tarLang)
                }
            }

            // Runs after the first two passes, so it only sees words that still have a translation
            // and a source definition.
            val orphanTarDefinitionWords = wordDao.wordsWithoutTarDefinitions(tarLang)
                .also {
                if(it.isNotEmpty()) {
                    wordDao.deleteWords(it)
                } }.map {
                it.word
            }

            //delete relevant translations, then orphaned definitions
            if(orphanTarDefinitionWords.isNotEmpty()) {
                // Removes the translations first, then the source-language definitions of the same
                // words.
                translationsDao.deleteWhereWords(orphanTarDefinitionWords)
                definitionDao.deleteWhereWords(orphanTarDefinitionWords, srcLang)
            }

            //now delete orphaned translations
            val orphanedTranslations = translationsDao.orphanedTranslations().also {
                // Sweeps translations that the DAO reports as orphaned once the word passes have
                // finished.
                if(it.isNotEmpty()) {
                    translationsDao.deleteTranslations(it)
                } }

            // Then delete orphaned definitions
            val orphanedDefinitions = definitionDao.orphanedDefinitionsForLang(srcLang).also {
                // Only source-language definitions are swept here.
                if(it.isNotEmpty()) {
                    definitionDao.deleteDefinitions(it)
                } }


            // Taken after every delete; the difference from the pre-cleanse count is the total
            // number of words removed.
            val wordCountPostCleanse = wordDao.count()

            // The usage count is only read: no usage row is deleted in cleanse.
            return CleanseReport(
                wordCountPreCleanse,
                orphanWords.size,
                orphanTransWords.size,
                orphanTarDefinitionWords.size,
                orphanedTranslations.size,
                orphanedDefinitions.size,
                wordCountPostCleanse,
                usageDao.count()
            )
        }

        /**
         * Carries no constraints or input data.
         */
        private fun createWorkRequest() =
            OneTimeWorkRequestBuilder<SeedDatabase>().build()

        /**
         * Returns the full text of the resource, choosing the reader by file extension.
         */
        suspend fun readInstallFileBlock(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                if (resourceIsCompressed(context, resourceId)) {
                    readCompressedInstallFile(context, resourceId)
                } else {
                    readUncompressedInstallFile(context, resourceId)
                }
            }
        }

        private suspend fun readCompressedInstallFileBlock(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                // Reads the whole stream into memory and hands the bytes to ungzip, which returns
                // the text.
                ungzip(context.resources.openRawResource(resourceId).readBytes())
            }
        }

        private suspend fun readUncompressedInstallFileBlock(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                // use closes the reader once readText has consumed the stream.
                context.resources.openRawResource(resourceId).bufferedReader().use {
                    it.readText()
                }
            }
        }

        // A raw resource counts as compressed when its file name ends in ".gz"
        private suspend fun resourceIsCompressedBlock(context: Context, @RawRes resourceId: Int): Boolean {
            return withContext(Dispatchers.IO) {
                val typedValue = TypedValue()
                // With resolve set to true, the value of a file resource holds its path in the
                // package, for example res/raw/words.gz, whose extension is gz.
                context.resources.getValue(resourceId, typedValue, true)
                File(typedValue.string.toString()).extension == "gz"
            }
        }

        /**
         * Compares only the length of the first string; equal lengths compare as equal, so a
         * stable sort keeps them in their input order.
         */
        private class ByFirstLength<T> : Comparator<Pair<String, T>> {
            override fun compare(a: Pair<String, T>, b: Pair<String, T>): Int =
                compareValues(a.first.length, b.first.length)
        }

        /**
         * Blocks on future.get and resumes the continuation with the value it returns.
         */
        private class AwaitRunnable<T>(private val cancellableContinuation: CancellableContinuation<T>, private val future: ListenableFuture<T>) : Runnable {
            override fun run() {
                try {
                    cancellableContinuation.resumeWith(kotlin.Result.success(future.get()))
                } catch (e: Throwable) {
                    // Unwraps a wrapping exception such as ExecutionException to its cause; a
                    // cancellation cancels the continuation instead of resuming it.
                    val cause: Throwable = e.cause ?: e
                    if (e is CancellationException) {
                        cancellableContinuation.cancel(cause)
                    } else {
                        cancellableContinuation.resumeWithException(cause)
                    }
                }
            }
        }
    }

    /**
     * Generates a word of the day 100 times and toggles the favourite flag on each word returned;
     * a null result is skipped.
     */
    private suspend fun generateTestData() {
        repeat(100) {
            generateWordOfTheDay(db, srcLang, tarLang)?.also {
                word -> toggleFavouriteWord(db.wordOfTheDayDao(), word) }
        }
    }

    private val db by lazy { LocalDatabase.getDatabase(applicationContext) }
    private val prefs by lazy { GeneralPrefsProvider(appContext)() }
    /**
     * Read eagerly when the worker is constructed, unlike the lazy fields around it.
     */
    private val srcLang : String = LanguageSupport.srcLang()
    /**
     * The first read also records the stored target language as the installed language in prefs.
     */
    private val tarLang : String by lazy {
        getStoredTargetLanguage(prefs).also {
        LanguageSupport.setInstalledLanguage(prefs, it) } }
    /**
     * Depends on tarLang, so evaluating it triggers that side effect as well.
     */
    private val transEnabled : Boolean by lazy {
        translationsEnabled(srcLang, tarLang)
    }
    override suspend fun doWork(): Result {
        // Words go first: usages are seeded afterwards, and cleanse later deletes words by their
        // translations and definitions.
        installWords(applicationContext, db.wordDao())
        installDefinitions(applicationContext, db.definitionDao(), "ar", R.raw.src_definitions)
        installUsages(applicationContext, db.usageDao())
        // Target-language data is installed only when translations are enabled for this pair.
        if(transEnabled) {
            installTranslations(applicationContext, db.translationDao(), R.raw.translations)
            installDefinitions(applicationContext, db.definitionDao(), tarLang, R.raw.tar_definitions)
        }
        // Cleanse needs at least one target definition, because one of its passes deletes words
        // without a target definition.
        if(transEnabled && db.definitionDao().countTar(tarLang) > 0) {
            cleanse(db.wordDao(), db.translationDao(),
                db.definitionDao(), db.usageDao(), srcLang, tarLang
            )
        }
        // An exception thrown by any earlier step skips this line, so the flag stays unset.
        setupManager.storeSeededDatabase(applicationContext, true)
        return Result.success()
    }
}
