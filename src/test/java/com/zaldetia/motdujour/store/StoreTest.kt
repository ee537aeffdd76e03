/*
 * Drives the navigation activity's store screen and follows purchases end to end. A purchase is
 * saved on resume, processed by ProcessPurchase, its word pack installed and the purchase
 * acknowledged. The screen is read and clicked through Compose semantics nodes, and a click
 * invokes a node's OnClick action directly. Before each test, BillingClient's test purchases are
 * cleared and "motdujour.storage.dir" is pointed at a temporary folder. Word pack files are
 * written into that folder. Outcomes are checked in the notifications, the Room DAOs and
 * BillingClient's own purchase list.
 */
package com.zaldetia.motdujour.store

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.jobs.ProcessPurchase
import com.zaldetia.motdujour.model.Purchase
import com.zaldetia.motdujour.ui.component.MenuItem
import com.zaldetia.motdujour.view.NavigationActivity
import com.zaldetia.motdujour.view.StoreFragment
import com.zaldetia.motdujour.viewmodel.NavigationViewModel
import com.zaldetia.motdujour.validateNetwork
import com.zaldetia.motdujour.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.android.billingclient.api.Purchase as BillingPurchase

/**
 * The bundle's SKU; processing it installs each of the three packs in PACKS.
 */
private const val BUNDLE = "word_bundle.french.business.bundle_1"
private const val COMMUNICATION = "word_pack.french.business.communication"
private val PACKS = listOf(COMMUNICATION, "word_pack.french.business.company", "word_pack.french.business.economy")

/** The store from the navigation screen, a purchase, and the ProcessPurchase and InstallWordPack workers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class StoreTest {
    // A new folder per test, deleted afterwards, so pack files never carry over.
    @get:Rule val storage = TemporaryFolder()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val db get() = LocalDatabase.getDatabase(context)

    @Before
    fun setUp() {
        BillingClient.clearPurchasesForTest()
        // Pack files are looked up under this folder.
        System.setProperty("motdujour.storage.dir", storage.root.path)
        validateNetwork(context)
    }

    private fun openStore(): ComposeView {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // Opens the store the way a menu tap would, through the activity's own view model.
        ViewModelProvider(activity)[NavigationViewModel::class.java].onMenuItemClick(MenuItem.Store)
        // Null until the container holds a StoreFragment.
        val store = { activity.supportFragmentManager.findFragmentById(R.id.container) as? StoreFragment }
        assertTrue("store shown", waitUntil { store()?.view != null })
        return store()!!.view as ComposeView
    }

    private fun ComposeView.nodes(): List<SemanticsNode> {
        // Pre-order: each node, then its children's subtrees in order.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The ComposeView's first child is its composition root, which exposes the semantics tree.
        return (getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
    }

    // Joins a node's text parts with the default ", "; empty when the node has no text.
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun ComposeView.texts() = nodes().map { it.text() }

    /** Clicks the index-th clickable node showing [label] (negative counts from the end). */
    private fun ComposeView.click(label: String, index: Int = 0) {
        val found = nodes().filter { it.text() == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // For example, with three matches, index -1 selects the third; an index out of range
        // throws.
        found[if (index < 0) found.size + index else index].config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun writePack(sku: String, word: String) {
        // "word_pack.french.business.communication" resolves to
        // "french/business/communication/wordpack.json" under the folder.
        val file = storage.root.resolve(sku.removePrefix("word_pack.").replace(".", "/") + "/wordpack.json")
        file.parentFile!!.mkdirs()
        // One word per pack; its usage ends in the "[...]" marker, which installation is expected
        // to strip.
        file.writeText("""[{"word": "$word", "part_of_speech": "noun", "definition": "تعريف $word", "synonyms": [],
            "usages": ["جملة $word [...]"], "translation": "tr $word", "translationLang": "en"}]""")
    }

    // Billing's Purchase is built from the purchase JSON and a signature string.
    private fun billingPurchase(orderId: String, sku: String, token: String) = BillingPurchase(
        """{"orderId": "$orderId", "productId": "$sku", "purchaseToken": "$token", "purchaseState": 0,
            "packageName": "com.zaldetia.motdujour", "purchaseTime": 1}""", "sig")

    private fun packWords() = runBlocking { db.wordDao().wordsWithPrecedence() }

    // Workers are found by the tag of their class name.
    private fun works(worker: Class<*>) = WorkManager.getInstance(context).getWorkInfosByTag(worker.name).get()

    @Test
    fun storeListsCatalogCancelClosesAndBuyIsAnsweredUnpaid() {
        val store = openStore()
        val catalog = listOf("Business Language Bundle", "Communication, Company and Economy", "$4.99",
            "Communication", "Company", "Economy")
        assertTrue("catalog listed", waitUntil { store.texts().containsAll(catalog) })
        // Each of the three packs shows its own $1.99 price and subtitle.
        assertEquals(3, store.texts().count { it == "$1.99" })
        assertEquals(3, store.texts().count { it == "Business language pack" })

        val description = "All three business packs: communication, company and economy."
        // The first Buy in node order opens the purchase dialog.
        store.click("Buy")
        assertTrue("purchase dialog", waitUntil { description in store.texts() })
        store.click("Cancel")
        assertTrue("dialog closed", waitUntil { description !in store.texts() })

        val saved = runBlocking { db.purchaseDao().count() }
        store.click("Buy")
        assertTrue(waitUntil { description in store.texts() })
        // The last Buy is the dialog's confirm button.
        store.click("Buy", -1)
        // The dialog's Cancel disappearing shows the dialog closed.
        assertTrue("flow launched, dialog closed", waitUntil { "Cancel" !in store.texts() })
        // With no purchase returned from billing, the purchase table count must not change.
        assertEquals("nothing saved", saved, runBlocking { db.purchaseDao().count() })
    }

    @Test
    fun purchaseIsSavedOnResumeProcessedAndItsPackInstalled() {
        writePack(COMMUNICATION, "اتصال")
        // The billing client reports this purchase once the store resumes.
        BillingClient.addPurchaseForTest(billingPurchase("order-pack", COMMUNICATION, "token-pack"))
        val store = openStore()

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Waits for the notification posted when the pack is installed.
        assertTrue("pack installed", waitUntil {
            notifications.allNotifications.any { it.extras.getString("android.title") == "Word pack installed" } })
        // The installed word is filed under its pack's SKU as category.
        assertTrue(packWords().any { it.word == "اتصال" && it.category == COMMUNICATION })
        runBlocking {
            assertEquals("تعريف اتصال", db.definitionDao().load("اتصال", "ar").definition.meaning.definition.definition)
            // The "[...]" marker is gone from the stored usage.
            assertEquals(listOf("جملة اتصال"), db.usageDao().loadNow("اتصال").srcUsage)
            assertEquals("tr اتصال", db.translationDao().loadBySrc("اتصال").tarWord)
            val saved = db.purchaseDao().load("order-pack").first()
            // The stored purchase is marked both processed and acknowledged.
            assertTrue(saved.processed && saved.acknowledged)
        }
        // BillingClient's own record shows the purchase acknowledged too.
        assertTrue(BillingClient.newBuilder(context).build().queryPurchases(BillingClient.SkuType.INAPP).purchasesList!!.single().isAcknowledged)

        // The bought pack is owned: its Buy shows the already-purchased dialog.
        assertTrue(waitUntil { store.texts().contains("Communication") })
        // Index 1 is the first pack row after the bundle, Communication, which is now owned.
        store.click("Buy", 1)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals(context.getString(R.string.already_own),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun processPurchaseFailsForReusedTokenPendingOrProcessedAndExpandsABundle() {
        // The words "كلمة0" to "كلمة2", one per pack, in PACKS order.
        PACKS.forEachIndexed { i, sku -> writePack(sku, "كلمة$i") }
        fun purchase(orderId: String, sku: String, token: String, state: Int = Purchase.STATE_PURCHASED, processed: Boolean = false) =
            Purchase(orderId, sku, token, state, "com.zaldetia.motdujour", 1, "sig", processed = processed)
        runBlocking {
            // Five stored purchases: two share the token "reused", one is pending, one is already
            // processed, and one is the bundle.
            db.purchaseDao().saveAll(listOf(
                purchase("used-1", COMMUNICATION, "reused"), purchase("used-2", COMMUNICATION, "reused"),
                purchase("pending", COMMUNICATION, "pending", Purchase.STATE_PENDING),
                purchase("done", COMMUNICATION, "done", processed = true),
                purchase("bundle", BUNDLE, "bundle")))
        }
        // WorkManager's records outlive a test here, so failures are counted from now.
        val failed = { works(ProcessPurchase::class.java).count { it.state == WorkInfo.State.FAILED } }
        // Baseline taken before scheduling, so old records do not count.
        val failedBefore = failed()
        val workManager = WorkManager.getInstance(context)
        // "used-2", "pending" and "done" are each expected to fail; "bundle" is expected to
        // succeed.
        listOf("used-2", "pending", "done", "bundle").forEach { ProcessPurchase.schedule(workManager, it) }

        assertTrue(waitUntil { failed() == failedBefore + 3 })
        // The bundle installs every pack, each word under its own pack's SKU.
        assertTrue("each pack of the bundle installed", waitUntil {
            packWords().filter { it.word.startsWith("كلمة") }.map { it.category }.toSet() == PACKS.toSet()
        })
    }
}
