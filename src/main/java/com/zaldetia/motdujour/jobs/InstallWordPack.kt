/*
 * Downloads a word pack as JSON from Firebase Storage in a background job and saves its entries to
 * the local database. schedule enqueues a one-time request that carries the pack SKU and requires
 * a network connection. doWork maps that SKU to a storage path, awaits the download through the
 * two listener classes, decodes the entry list and saves it. A notification is shown only after
 * every row is saved.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.SupportedLanguages
import com.zaldetia.motdujour.ext.getTargetLanguage
import com.zaldetia.motdujour.model.Definition
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Usage
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.networking.DictionaryDefinition
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.DictionaryMeaning
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.notification.createWordPackInstalledNotification
import com.zaldetia.motdujour.notification.showNotification
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.coroutines.suspendCoroutine

class InstallWordPack @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val database: LocalDatabase
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Accumulator for the fold in installWords. translations keeps one slot per entry, null where
     * no translation matched, and the nulls are dropped before saving.
     */
    private data class InstallableLists(
        val words: List<Word>,
        val definitions: List<Definition>,
        val usages: List<Usage>,
        val translations: List<Translation?>,
    )

    /**
     * One entry of the downloaded JSON list. A missing translation or translationLang decodes to
     * null.
     */
    @Serializable
    data class InstallWord(
        val word: String,
        @SerialName("part_of_speech")
        val partOfSpeech: String,
        val definition: String,
        val synonyms: Set<String>,
        val usages: Set<String>,
        val translation: String? = null,
        val translationLang: String? = null,
    )

    /**
     * Read lazily from the input data set by createWorkRequest. A job enqueued without it throws
     * on first access.
     */
    private val sku by lazy {
        inputData.getString(WORK_DATA_PACK_SKU)
            ?: throw IllegalStateException("Use static factory method to schedule this job")
    }

    private fun skuToFirebasePath(sku: String): String {
        // Removes every occurrence of "word_pack.", turns the remaining dots into slashes and
        // appends the file name, so "word_pack.a.b" becomes "a/b/wordpack.json".
        return sku.replace("word_pack.", "").replace(".", "/") + "/" + FILENAME
    }

    /**
     * Wraps the callback-based Storage task in a coroutine. Exactly one listener resumes it, and
     * the task fails when the file is larger than maxSizeBytes.
     */
    private suspend fun downloadPackJson(ref: StorageReference, maxSizeBytes: Long): String =
        suspendCoroutine { cont ->
            ref.getBytes(maxSizeBytes)
                .addOnSuccessListener(DownloadSuccessListener(cont))
                .addOnFailureListener(DownloadFailureListener(cont))
        }

    private suspend fun installWords(
        database: LocalDatabase,
        words: List<InstallWord>,
        srcLangCode: String,
        tarLangCode: String
    ) {
        val wordD = database.wordDao()
        val tranD = database.translationDao()
        val definD = database.definitionDao()
        val usageD = database.usageDao()
        val initial = InstallableLists(emptyList(), emptyList(), emptyList(), emptyList())
        // Builds every row in memory first, so each DAO receives a single batch. Each word must be
        // non-empty, because its first character becomes firstLetter.
        val lists = words.fold(initial) { acc, w ->
            val word = Word(firstLetter = w.word[0].toString(), word = w.word, precedence = 1, category = sku)
            val translation = w.translation?.let { translation ->
                val lang = w.translationLang ?: SupportedLanguages.English.langCode
                if (lang == tarLangCode) Translation(w.word, translation) else null
            }
            // Stores the definition in dictionary lookup form, with the part of speech, the
            // definition, the synonyms and an empty string as the second argument.
            val definition = Definition(
                w.word,
                srcLangCode,
                DictionaryLookup(
                    w.word,
                    DictionaryMeaning(w.partOfSpeech, DictionaryDefinition(w.definition, "", w.synonyms))
                )
            )
            // Removes the " [...]" marker from each usage sentence. The second usage list is empty
            // for every installed word.
            val usage = Usage(w.word, w.usages.map { it.replace(" [...]", "") }, emptyList())
            acc.run {
                copy(
                    words = this.words + word,
                    definitions = definitions + definition,
                    usages = usages + usage,
                    translations = translations + translation
                )
            }
        }
        wordD.saveAll(lists.words)
        definD.saveAll(lists.definitions)
        usageD.saveAll(lists.usages)
        // Translations are saved only if at least one entry matched the target language, so an
        // empty batch is never sent.
        lists.translations.filterNotNull().takeIf { it.isNotEmpty() }?.let {
            tranD.saveAll(it)
        }
    }

    /**
     * Any exception from the download, the JSON decoding or the database propagates out of doWork
     * on the IO dispatcher. Success is reached only after the saves and the notification.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val ref = Firebase.storage.reference
        val fileRef = ref.child(skuToFirebasePath(sku))
        val json = downloadPackJson(fileRef, MAX_PACK_SIZE_BYTES.toLong())
        val words =
            NonStrictJsonSerializer.serializer.decodeFromString(ListSerializer(InstallWord.serializer()), json)
        // The source language code is fixed here. getTargetLanguage decides which translations are
        // kept.
        installWords(database, words, "ar", getTargetLanguage())
        showNotification(applicationContext, createWordPackInstalledNotification(applicationContext))
        Result.success()
    }

    companion object {
        private const val FILENAME = "wordpack.json"
        private const val WORK_DATA_PACK_SKU = "WORK_DATA_PACK_SKU"
        private const val MAX_PACK_SIZE_BYTES = 1 shl 20 // 1 MiB
        private fun createWorkRequest(sku: String): WorkRequest {
            return OneTimeWorkRequest.Builder(InstallWordPack::class.java)
                .setInputData(workDataOf(WORK_DATA_PACK_SKU to sku))
                .setConstraints(
                    Constraints.Builder().apply {
                        // WorkManager holds the job until some network connection is available.
                        setRequiredNetworkType(NetworkType.CONNECTED)
                    }.build()
                ).build()
        }

        /**
         * Each call enqueues a new, independent request, so scheduling the same SKU twice runs the
         * install twice.
         */
        fun schedule(workManager: WorkManager, sku: String) {
            workManager.enqueue(createWorkRequest(sku))
        }
    }
}
