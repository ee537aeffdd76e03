/*
 * Checks the dictionary, translation and purchase lookups against one local MockWebServer. The
 * definition-download and language-file jobs and the JSON meaning parser are tested too. On first
 * use, LocalServices starts the server and points all three services' URL properties at it. Each
 * test fills answers, which maps a path suffix to a response body, before calling code that makes
 * requests. A request matching no key gets 404, and every request is logged as method, decoded
 * path and body.
 */
package com.zaldetia.motdujour.networking

import android.content.Context
import android.os.Environment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.defineWord
import com.zaldetia.motdujour.ext.translateWord
import com.zaldetia.motdujour.jobs.DownloadDefinitions
import com.zaldetia.motdujour.jobs.GenerateLanguageFiles
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.forgetAppSingletons
import com.zaldetia.motdujour.waitUntil
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One server on this machine for the three services (set before any service is built); answers what a test gives. */
private object LocalServices {
    /**
     * Path suffix to response body; a concurrent map because the dispatcher runs on the server's
     * threads while tests write to it.
     */
    val answers = ConcurrentHashMap<String, String>()
    /**
     * In arrival order, so last() is the most recent request.
     */
    val requests = ConcurrentLinkedQueue<String>()

    init {
        val server = MockWebServer()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Decoded, so keys can hold Arabic letters and plain query syntax such as
                // "q=قلم&sl=ar&tl=en" instead of percent escapes.
                val path = URLDecoder.decode(request.path, "UTF-8")
                // The body is read out here once, for the log.
                requests += "${request.method} $path ${request.body.readUtf8()}"
                // The first entry whose key ends the path wins; an entry whose value is empty
                // answers 200 with no body, as the acknowledge call needs.
                return answers.entries.firstOrNull { path.endsWith(it.key) }?.let { MockResponse().setBody(it.value) }
                    ?: MockResponse().setResponseCode(404)
            }
        })
        server.start()
        // All three base URLs point at the server root, so the services differ only by the paths
        // they request.
        listOf("dictionary", "translate", "playdeveloper").forEach { System.setProperty("motdujour.$it.url", server.url("/").toString()) }
    }
}

@RunWith(RobolectricTestRunner::class)
class RemoteLookupTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = LocalDatabase.getDatabase(app)
    /**
     * Reading this field creates LocalServices, starting the server and setting the URLs before
     * any test body builds a service.
     */
    private val answers = LocalServices.answers

    /**
     * Arabic answer form: meaning maps a part of speech to an array of definitions, with the
     * example in parentheses inside the definition text.
     */
    private val penAr = """[{"word":"قلم","meaning":{"اسم":[{"definition":"أداة للكتابة (كتبت بالقلم)","synonyms":["يراع"]}]}}]"""
    /**
     * English answer form: the part of speech maps to an object holding a definitions array, with
     * example as its own field.
     */
    private val penEn = """[{"word":"pen","meaning":{"noun":{"definitions":[{"definition":"A tool for writing with ink.","example":"a red pen"}]}}}]"""
    private fun lookup(word: String, type: String, definition: String, example: String, vararg synonyms: String) =
        DictionaryLookup(word, DictionaryMeaning(type, DictionaryDefinition(definition, example, synonyms.toSet())))

    @After
    fun tearDown() = forgetAppSingletons(app)

    @Test
    fun wordDefinedRemotelyWhenNotStored() = runBlocking {
        answers["/entries/ar/قلم"] = penAr
        answers["/entries/ar/ورقة"] = "[]"
        // Expects the parenthesised text split off as the example: "أداة للكتابة (كتبت بالقلم)"
        // becomes definition "أداة للكتابة", example "كتبت بالقلم".
        assertEquals(lookup("قلم", "اسم", "أداة للكتابة", "كتبت بالقلم", "يراع"), defineWord("قلم", db.definitionDao(), "ar"))
        // An empty array from the dictionary gives null rather than an error.
        assertNull(defineWord("ورقة", db.definitionDao(), "ar"))
    }

    @Test
    fun wordTranslatedRemotelyWhenNotStored() = runBlocking {
        // The key matches the end of the query string; the reply nests the translated text "a pen"
        // as the first element of its first row.
        answers["q=قلم&sl=ar&tl=en"] = """[[["a pen","قلم",null,null,1]],null,"ar"]"""
        // Expects "a pen" reduced to "pen".
        assertEquals("pen", translateWord(Word(firstLetter = "ق", word = "قلم"), db.translationDao(), "ar", "en"))
    }

    @Test
    fun downloadDefinitionsWritesTheDefinitionFiles() {
        answers["/entries/ar/قلم"] = penAr
        answers["/entries/en/pen"] = penEn
        val prefs = app.getSharedPreferences(app.getString(R.string.prefs_general), Context.MODE_PRIVATE)
        assertTrue("seeded", waitUntil(60_000) { prefs.getBoolean(app.getString(R.string.prefs_key_seeded), false) })
        // Adds a source word with its translation, so the job has one word to define in each
        // language.
        runBlocking { db.wordDao().save(Word(firstLetter = "ق", word = "قلم")); db.translationDao().save(Translation("قلم", "pen")) }

        DownloadDefinitions.schedule(app)
        // The job runs as unique work under "DEFINITION_DOWNLOADER"; single() fails if the name
        // has more than one record.
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("DEFINITION_DOWNLOADER").get().single() }
        assertTrue(waitUntil(60_000) { work().state == WorkInfo.State.SUCCEEDED })
        // Definition files are JSON lists of DictionaryLookup in the app's external documents
        // folder.
        fun read(name: String) = NonStrictJsonSerializer.serializer.decodeFromString(ListSerializer(DictionaryLookup.serializer()),
            File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name).readText())
        val words = runBlocking { db.wordDao().all() }.map { it.word }
        // The source file covers exactly the stored words; comparing sets ignores order and
        // duplicates.
        assertEquals(words.toSet(), read("src-definitions-0.json").map { it.word }.toSet())
        val pen = lookup("pen", "noun", "A tool for writing with ink.", "a red pen")
        assertTrue(pen in read("tar-definitions-0.json"))
        // The target definition is also stored in the database under "en".
        assertEquals(pen, runBlocking { db.definitionDao().load("pen", "en") }.definition)

        DownloadDefinitions.scheduleForLang(app, "en")
        DownloadDefinitions.cancel(app)
        // After the language job is enqueued and cancelled, the name still has one record, and it
        // ends CANCELLED.
        assertTrue("the language job is cancelled", waitUntil { work().state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun generateLanguageFilesRunsAndReportsItsDebugOnlyFailure() {
        // Enqueued under the same unique name as the definition download.
        GenerateLanguageFiles.scheduleForLang(app, "it")
        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("DEFINITION_DOWNLOADER").get().single() }
        assertTrue(waitUntil { work().state == WorkInfo.State.FAILED })
        // The failure message is put in the output data under "message".
        assertEquals("App is not in debug mode", work().outputData.getString("message"))
    }

    @Test
    fun productLookedUpAndAcknowledged() = runBlocking {
        // A purchase resource as the service sends it, with numeric fields as strings.
        answers["/tokens/tok"] = """{"resource":{"kind":"androidpublisher#productPurchase","purchaseTimeMillis":"1700000000000",
            "purchaseState":"0","consumptionState":"0","developerPayload":"","orderId":"GPA.1","purchaseType":"0",
            "acknowledgementState":"0","purchaseToken":"tok","productId":"pack_1","quantity":"1",
            "obfuscatedExternalAccountId":"","obfuscatedExternalProfileId":"","regionCode":"GB"}}"""
        // The acknowledge call needs only a success status.
        answers["/tokens/tok:acknowledge"] = ""
        val service = PlayDeveloperService.service
        assertEquals("pack_1", service.getProduct("com.zaldetia.motdujour", "pack_1", "tok").resource.productId)
        service.acknowledgeProduct("com.zaldetia.motdujour", "pack_1", "tok", PlayDeveloperService.AcknowledgeRequest("p"))
        // The log shows the acknowledge as a POST to the v3 products path, ending ":acknowledge",
        // with the payload as its JSON body.
        assertEquals("POST /androidpublisher/v3/applications/com.zaldetia.motdujour/purchases/products/pack_1/tokens/tok:acknowledge " +
            """{"developerPayload":"p"}""", LocalServices.requests.last())
    }

    @Test
    fun meaningParsedFromAnArrayOrAnObject() {
        fun meaning(json: String) = NonStrictJsonSerializer.serializer.parseToJsonElement(json).jsonObject.parsedMeaning()
        // An example in parentheses replaces the example field; empty definitions are dropped
        assertEquals(RemoteDictionaryMeaning("noun", setOf(DictionaryDefinition("a pen", "he writes", setOf("quill")))),
            meaning("""{"noun":[{"definition":"a pen (he writes)","example":"x","synonyms":["quill"]},{"definition":""}],"verb":[]}"""))
        // The object form with a definitions array parses as well.
        assertEquals(RemoteDictionaryMeaning("verb", setOf(DictionaryDefinition("to write", "she writes", emptySet()))),
            meaning("""{"verb":{"definitions":[{"definition":"to write","example":"she writes"}]}}"""))
        // No part of speech gives null.
        assertNull(meaning("{}"))
        // A part of speech whose value is neither an array nor an object gives null.
        assertNull(meaning("""{"noun":"a pen"}"""))
    }
}
