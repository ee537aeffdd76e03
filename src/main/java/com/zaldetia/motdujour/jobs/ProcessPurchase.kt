/*
 * A WorkManager job that turns one stored purchase, found by its order id, into word-pack installs
 * and then acknowledges it through the Play billing library. schedule enqueues a one-shot request
 * that carries the order id and waits for a network connection. doWork loads the purchase from the
 * local database and ends with failure if its token is used more than once, it is not in the
 * purchased state, or it is already processed. Otherwise it schedules one InstallWordPack job per
 * sku, saves the purchase as processed and acknowledged, and only then connects a billing client
 * to acknowledge the token.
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
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.acknowledgePurchase
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.model.Purchase
import com.zaldetia.motdujour.ui.component.getSkusForBundle
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProcessPurchase @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val database: LocalDatabase
) : CoroutineWorker(appContext, workerParams), PurchasesUpdatedListener {

    /**
     * Lazy, so the DAO is only fetched once doWork first touches it.
     */
    private val purchaseDao by lazy { database.purchaseDao() }

    /**
     * Throws on first access if the request has no order id, so doWork can only run on requests
     * built by schedule.
     */
    private val orderId by lazy {
        inputData.getString(WORK_DATA_ORDER_ID) ?: throw IllegalStateException(
            "Use static factory method to schedule this job"
        )
    }

    private fun createBillingClient(context: Context): BillingClient =
        BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

    /**
     * Suspends until billing setup finishes, then acknowledges and closes the client. A setup code
     * other than OK resumes with an exception, which propagates out of doWork.
     */
    private suspend fun acknowledgePurchase(context: Context, purchaseToken: String) {
        var acknowledged = false
        val client: BillingClient = createBillingClient(context)
        suspendCoroutine<Unit> { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> continuation.resume(Unit)
                        else -> continuation.resumeWithException(
                            IllegalStateException("Billing Client Disconnected")
                        )
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Only a disconnect reported before the acknowledge call has returned is
                    // turned into an error.
                    if (!acknowledged) {
                        continuation.resumeWithException(
                            IllegalStateException("Billing Client Disconnected")

                        )
                    }
                }
            })
        }
        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        client.acknowledgePurchase(params)
        acknowledged = true
        client.endConnection()
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // first() takes the current value of the DAO's flow and stops collecting.
        var purchase: Purchase = purchaseDao.load(orderId).first()

        // A count above 1 means another stored purchase shares this token. For example, two order
        // ids with one token give 2, so the job fails before installing anything.
        if (purchaseDao.timesTokenUsed(purchase.token) > 1) {
            return@withContext Result.failure()
        }

        if (purchase.state != Purchase.STATE_PURCHASED) {
            return@withContext Result.failure()
        }

        if (purchase.processed) {
            return@withContext Result.failure()
        }

        // A sku containing "bundle" expands through getSkusForBundle into its member skus. Any
        // other sku gives a one-element set.
        val skus: Set<String> = when {
            purchase.sku.contains("bundle") -> getSkusForBundle(purchase.sku)
            else -> setOf(purchase.sku)
        }


        skus.map { sku ->
            InstallWordPack.schedule(
                WorkManager.getInstance(applicationContext),
                sku
            )
        }

        // Saved before acknowledging, so a later run for the same order stops at the processed
        // check.
        purchase = purchase.copy(processed = true, acknowledged = true)
        purchaseDao.save(purchase)
        acknowledgePurchase(applicationContext, purchase.token)
        return@withContext Result.success()
    }

    /**
     * Required because createBillingClient registers this worker as the purchases listener. This
     * job reacts to no updates.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        // noop do nothing
    }

    companion object {

        private const val WORK_DATA_ORDER_ID = "WORK_DATA_ORDER_ID"

        /**
         * The CONNECTED constraint holds the job until a network is available.
         */
        private fun createWorkRequest(orderId: String): WorkRequest =
            OneTimeWorkRequest.Builder(ProcessPurchase::class.java)
                .setInputData(workDataOf(WORK_DATA_ORDER_ID to orderId))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        /**
         * The order id becomes the input data that orderId reads back inside the worker.
         */
        fun schedule(workManager: WorkManager, orderId: String) {
            workManager.enqueue(createWorkRequest(orderId))
        }
    }
}
