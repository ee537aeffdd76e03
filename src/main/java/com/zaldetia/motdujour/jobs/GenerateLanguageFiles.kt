/*
 * Holds a WorkManager coroutine worker that is scheduled as unique work for one target language
 * and carries helpers that read the word, translation, definition and usage tables through Room
 * DAOs. The helpers translate uncached words in concurrent batches, look up definitions in
 * fixed-size concurrent groups, prune words that lack source definitions, and write table contents
 * to JSON files on the IO dispatcher. The target language comes from the request's input data, or
 * from stored preferences when the key is missing. The DAOs and language values are resolved
 * lazily, so the database and preferences are only touched once a helper needs them.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.zaldetia.motdujour.database.DefinitionDao
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.database.TranslationsDao
import com.zaldetia.motdujour.database.WordDao
import com.zaldetia.motdujour.ext.LanguageSupport
import com.zaldetia.motdujour.ext.getStoredTargetLanguage
import com.zaldetia.motdujour.ext.translationsEnabled
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.networking.DictionaryLookup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class GenerateLanguageFiles(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {

  companion object {
    private const val LOG_TAG = "Language File Gen: "
    /**
     * One unique-work name is shared by every request, so with REPLACE, scheduling another
     * language cancels any pending or running request for the previous one.
     */
    private const val JOB_NAME = "DEFINITION_DOWNLOADER"

    /**
     * Key that carries the target language from scheduleForLang into the worker, where tarLang
     * reads it back.
     */
    private const val INPUT_DATA_LANG = "LANG"
    /**
     * Group size for definition lookups; 20 words run as groups of 8, 8 and 4, and each group
     * starts only after the previous one has fully finished.
     */
    private const val PARALLELISM = 8

    /**
     * Retries back off exponentially, with the first delay at 5 minutes and later delays growing
     * from there.
     */
    private fun workRequestForLang(lang: String): OneTimeWorkRequest =
      OneTimeWorkRequest.Builder(GenerateLanguageFiles::class.java)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
        .setInputData(workDataOf(INPUT_DATA_LANG to lang))
        .build()

    /**
     * The returned Operation lets callers observe whether the enqueue itself succeeded, not the
     * outcome of the work.
     */
    fun scheduleForLang(context: Context, lang: String): Operation =
      WorkManager
        .getInstance(context)
        .enqueueUniqueWork(JOB_NAME, ExistingWorkPolicy.REPLACE, workRequestForLang(lang))
  }

  /**
   * Each DAO is created on first access from the application context, so building the worker opens
   * no database.
   */
  private val wordDao by lazy {
    LocalDatabase.getDatabase(applicationContext).wordDao()
  }
  private val translationDao by lazy {
    LocalDatabase.getDatabase(applicationContext).translationDao()
  }

  /**
   * Internal rather than private, so other code in the module that holds this worker can reach it.
   */
  internal val definitionDao by lazy {
    LocalDatabase.getDatabase(applicationContext).definitionDao()
  }

  private val usageDao by lazy {
    LocalDatabase.getDatabase(applicationContext).usageDao()
  }

  private val prefs by lazy { GeneralPrefsProvider(appContext)() }

  private val srcLang = LanguageSupport.srcLang()
  /**
   * Input data takes precedence; the stored preference is used only when the request carries no
   * language key.
   */
  private val tarLang by lazy {
    inputData.getString(INPUT_DATA_LANG) ?: getStoredTargetLanguage(prefs)
  }
  /**
   * Lazy so that tarLang is resolved, possibly from preferences, before the check runs.
   */
  private val transEnabled by lazy { translationsEnabled(srcLang, tarLang) }

  /**
   * The returned Data holds a single "message" entry, which WorkManager exposes as the output of
   * the failed work.
   */
  override suspend fun doWork(): Result {
    return Result.failure(workDataOf("message" to "App is not in debug mode"))
  }

  /**
   * Every count must be strictly above 1250, so exactly 1250 rows fails; && short-circuits, so the
   * later queries are skipped once one check fails.
   */
  private suspend fun languageDataIsSufficient() =
    (wordDao.count() > 1250)
      && (translationDao.count() > 1250)
      && (definitionDao.countSrc(srcLang) > 1250)
      && (definitionDao.countTar(tarLang) > 1250)

  // Rejects very short entries and multi-word phrases.
  private fun isWordValid(word: String) =
    (word.length > 2)
      && (!" ".toRegex().containsMatchIn(word))

  /**
   * Room wipes every table here and does not allow this call on the main thread.
   */
  private fun clearDatabase(database: LocalDatabase) {
    database.clearAllTables()
  }

  private suspend fun translateWords(words: List<String>, translationsDao: TranslationsDao): List<Translation> {
    // The pair always begins with a fixed "ar" regardless of srcLang.
    val langPair = "ar-${tarLang}"
    val cachedTranslations = translationsDao.all()

    // Each word is checked against the whole cache loaded once above; a word is skipped only when
    // some cached row has it as srcWord.
    val wordsNeedingDefinitions = words.filter { word -> cachedTranslations.none { it.srcWord == word } }

    // The uncached words, translated in parallel batches of 100.
    val taskChain = wordsNeedingDefinitions
      .chunked(100)
      .map { chunked ->
        GlobalScope.async {
          // GlobalScope coroutines run concurrently and are not bound to this worker's
          // cancellation; 250 words become chunks of 100, 100 and 50.
          WordTranslationChunk(chunked, langPair, "", this@GenerateLanguageFiles).translate()
        }
      }
    // If any chunk's task throws, awaitAll rethrows, and no translations are merged or saved.
    val downloadedTranslationsHunks = awaitAll(*taskChain.toTypedArray())
    val mergedTranslations = mutableMapOf<String, String>()
    for (hunk in downloadedTranslationsHunks) {
      for ((key, value) in hunk) {
        // When two hunks return the same source word, the later hunk's value wins.
        mergedTranslations[key] = value
      }
    }
    // The filter applies to the translated value, so entries like "tu" or "mot clé" are dropped.
    val allTranslations = mergedTranslations
      .filterValues { isWordValid(it) }

    val savedTranslations = allTranslations.entries
      .map { entry -> Translation(srcWord = entry.key, tarWord = entry.value) }
      .let {
        // The save goes through the translationDao field, and the table is re-read afterwards, so
        // the result includes previously cached rows as well as new ones.
        translationDao.saveAll(it)
        translationDao.all()
      }
    return savedTranslations
  }

  /**
   * Prefixes are stripped in sequence and are case-sensitive: "el gato" becomes "gato", "une
   * maison" becomes "maison" because "un " does not match "une ", and "La casa" is left unchanged.
   */
  internal fun translationAdjuster(translation: String): String =
    translation
      .removePrefix("la ")
      .removePrefix("le ")
      .removePrefix("la ")
      .removePrefix("el ")
      .removePrefix("un ")
      .removePrefix("une ")
      .removePrefix("una ")

  private suspend fun downloadDefinitions(words: List<String>, lang: String): List<DictionaryLookup> =
    words
      .chunked(PARALLELISM)
      .map { wordsChunk ->
        val futures = wordsChunk.map { word ->
          GlobalScope.async {
            // Each lookup also receives the full group it belongs to.
            WordDefinitionLookup(lang, word, this@GenerateLanguageFiles, wordsChunk).lookUp()
          }
        }
        // Results keep the input order, and lookups that returned null are removed by
        // filterNotNull below.
        awaitAll(*futures.toTypedArray())
      }
      .flatten()
      .filterNotNull()

  private suspend fun writeWordsFile(filename: String, words: List<Word>) {
    // File writing is moved onto the IO dispatcher; each writer receives this worker and a path
    // relative to wherever it writes.
    withContext(Dispatchers.IO) {
      WordsFileWriter(words, worker = this@GenerateLanguageFiles, filename = filename).write()
    }
  }

  private suspend fun writeTranslationsFile(filename: String, trans: List<Translation>) {
    withContext(Dispatchers.IO) {
      TranslationsFileWriter(trans, worker = this@GenerateLanguageFiles, filename = filename).write()
    }
  }

  private suspend fun writeDefinitionsFile(filename: String, definitions: List<DictionaryLookup>) {
    withContext(Dispatchers.IO) {
      DefinitionsFileWriter(definitions, worker = this@GenerateLanguageFiles, filename = filename).write()
    }
  }

  private suspend fun dumpGlobalWordsAndSrcDefinitions(
    wordsDao: WordDao,
    translationsDao: TranslationsDao,
    definitionsDao: DefinitionDao
  ) {
    val wordsWithoutSrcDefinitions = wordsDao.wordsWithoutSrcDefinitions()

    if (wordsWithoutSrcDefinitions.isNotEmpty()) {
      // Translations for these words are fetched before they are deleted, because their target
      // words are needed to delete the matching target-language definitions.
      wordsDao.deleteWords(wordsWithoutSrcDefinitions)
      val wordsToDelete = wordsWithoutSrcDefinitions.map { it.word }
      val translationsToDelete = translationsDao.getWhereWords(wordsToDelete)
      translationsDao.deleteWhereWords(wordsToDelete)
      definitionsDao.deleteWhereWords(translationsToDelete.map { it.tarWord }, tarLang)
    }

    val deletedWords = wordsWithoutSrcDefinitions.size
    // Read after the pruning, so the file only lists words that still have source definitions.
    val rawWords = wordsDao.all()

    writeWordsFile(
      filename = "raw/words.json",
      words = rawWords,
    )

    val rawDefinitions = definitionsDao.allSrc()
    val definitionsToWrite: List<DictionaryLookup> = rawDefinitions.map { entry -> entry.definition }

    writeDefinitionsFile(filename = "raw/src_definitions.json", definitionsToWrite)
  }

  private suspend fun dumpPostCleanseDBToFiles(
    wordsDao: WordDao,
    translationsDao: TranslationsDao,
    definitionsDao: DefinitionDao
  ) {
    // Meant to run after SeedDatabase.cleanse, so all four files under raw-<tarLang> reflect the
    // cleansed tables.
    val words = wordsDao.all()
    writeWordsFile(
      filename = "raw-${tarLang}/words.json",
      words = words
    )

    val translations = translationsDao.all()
    writeTranslationsFile(
      filename = "raw-${tarLang}/translations.json",
      trans = translations
    )

    val srcDefinitions = definitionsDao.allSrc().map { it.definition }
    writeDefinitionsFile(
      filename = "raw-${tarLang}/src_definitions.json",
      definitions = srcDefinitions
    )

    val tarDefinitions = definitionsDao.allTar(tarLang).map { it.definition }
    writeDefinitionsFile(
      filename = "raw-${tarLang}/tar_definitions.json",
      definitions = tarDefinitions
    )
  }

  private suspend fun cleanseAndDump() {
    // Cleansing must finish before dumping, otherwise the files would capture uncleansed data.
    val cr = SeedDatabase.cleanse(
      wordDao,
      translationDao,
      definitionDao,
      usageDao,
      srcLang,
      tarLang,
    )

    SeedDatabase.logCleanseReport(cr)

    dumpPostCleanseDBToFiles(
      wordDao,
      translationDao,
      definitionDao,
    )
  }

  private suspend fun logDataReport(
    wordsDao: WordDao,
    translationsDao: TranslationsDao,
    definitionsDao: DefinitionDao
  ): Int {
    // Each count is a separate DAO query; Log.d returns the number of bytes written, which becomes
    // the result.
    return Log.d("Data report:", """
                Word count : ${wordsDao.count()}
                Translation count: ${translationsDao.count()}
                Src Definition count: ${definitionsDao.countSrc(srcLang)}
                Tar Definition count: ${definitionsDao.countTar(tarLang)}
                Words without source definitions: (should be zero): ${wordsDao.wordsWithoutSrcDefinitions().size}
                Words without translations : ${wordsDao.wordsWithoutTranslations().size}
                Words without target definitions : ${wordsDao.wordsWithoutTarDefinitions(tarLang).size}
                Orphaned translations : ${translationsDao.orphanedTranslations().size}
                Orphaned source definitions : ${definitionsDao.orphanedDefinitionsForLang(srcLang).size}
            """.trimIndent())
  }
}
