// Stands in for Google Play Billing's BillingClient (com.android.billingclient:billing 3.x); the Play
// Store billing service can't be had here. It connects at once, serves the catalog in catalog.json,
// answers every purchase flow unpaid, and knows only the purchases that a test adds itself.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONArray

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * Nothing is paid here: the flow ends as if the user had cancelled it, and no purchase is made.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.USER_CANCELED, "No payment can be made")
        listener?.onPurchasesUpdated(result, null)
        return result
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        Purchase.PurchasesResult(
            BillingResult(BillingResponseCode.OK),
            synchronized(purchases) { purchases.toList() }
        )

    internal fun skuDetails(params: SkuDetailsParams): List<SkuDetails> =
        catalog.filter { it.type == params.skuType && it.sku in params.skusList }

    internal fun acknowledge(purchaseToken: String): BillingResult = synchronized(purchases) {
        val index = purchases.indexOfFirst { it.purchaseToken == purchaseToken }
        if (index < 0) return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token")
        purchases[index] = purchases[index].acknowledged()
        BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases(): Builder = this

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun build(): BillingClient = BillingClient(listener)
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    companion object {
        private val purchases = mutableListOf<Purchase>()

        private val catalog: List<SkuDetails> by lazy {
            val text = BillingClient::class.java.getResourceAsStream("catalog.json")!!
                .bufferedReader().use { it.readText() }
            val items = JSONArray(text)
            (0 until items.length()).map { SkuDetails(items.getJSONObject(it).toString()) }
        }

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()

        /** For tests: the only way a purchase comes to exist here. */
        @JvmStatic
        fun addPurchaseForTest(purchase: Purchase) {
            synchronized(purchases) { purchases.add(purchase) }
        }

        /** For tests: forgets every purchase added so far. */
        @JvmStatic
        fun clearPurchasesForTest() {
            synchronized(purchases) { purchases.clear() }
        }
    }
}
