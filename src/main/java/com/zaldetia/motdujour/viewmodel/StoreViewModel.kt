/*
 * Runs an in-app store screen. It connects a billing client and loads one-time product details
 * into store items. Each item's purchased flag comes from combining those items with purchases
 * kept in the local database. Purchases reported by the billing client, from the update listener
 * or from queryPurchases, are saved to that database and passed to ProcessPurchase.schedule by
 * order id. The saved rows then flow back and re-mark the items. Clicks go through
 * storeItemClicked and storeItemPurchased, which set or clear purchaseItem and launch the billing
 * flow. The connection starts on construction, is retried after disconnects with growing delays,
 * and is ended in onCleared.
 */
package com.zaldetia.motdujour.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.jobs.ProcessPurchase
import com.zaldetia.motdujour.model.Purchase
import com.zaldetia.motdujour.ui.component.StoreItem
import com.zaldetia.motdujour.ui.component.defaultAvailableSkus
import com.zaldetia.motdujour.ui.component.getSkusForBundle
import com.zaldetia.motdujour.ui.component.isBundle
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.Purchase as BillingPurchase

class StoreViewModel @AssistedInject constructor(
    private val database: LocalDatabase,
    private val workManager: WorkManager,
    @Assisted private val client: BillingClient
) : ViewModel(), BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Counts reconnect attempts since the last finished setup and scales the retry delay;
     * onBillingSetupFinished resets it to zero.
     */
    private var backoffAttempts = 0

    /**
     * Lazily starts collecting the purchase table on first use; until the database emits, value is
     * the empty list.
     */
    private val purchases: StateFlow<List<Purchase>> = database.purchaseDao()
        .all()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    private val _storeItems = MutableStateFlow<List<StoreItem>>(emptyList())

    /**
     * Recomputed whenever the product list or the saved purchases change, so the purchased flag is
     * derived here and never written back into _storeItems.
     */
    val storeItems: StateFlow<List<StoreItem>> = _storeItems
        .combine(purchases) { items, purchases ->
            items.map { storeItem ->
                storeItem.copy(purchased = hasPurchased(storeItem, purchases))
            }
        }
        .stateIn(
            viewModelScope, SharingStarted.Lazily, emptyList()
        )

    /**
     * Stays true while no products are listed, including when the product query returned nothing.
     */
    val loading: StateFlow<Boolean> = storeItems
        .mapLatest { it.isEmpty() }
        .stateIn(viewModelScope, SharingStarted.Lazily, true)

    /**
     * Holds the item chosen for purchase; storeItemClicked sets it for unpurchased items and
     * dismissStoreItemPurchaseDialog clears it.
     */
    val purchaseItem: MutableStateFlow<StoreItem?> = MutableStateFlow(null)

    /**
     * With no replay or buffer, an emit made while nothing is collecting is dropped.
     */
    private val _showAlreadyPurchased = MutableSharedFlow<Boolean>()
    val showAlreadyPurchased: SharedFlow<Boolean> = _showAlreadyPurchased

    /**
     * Computed on the first product query and reused after that.
     */
    private val availableSkus: List<String> by lazy(::defaultAvailableSkus)

    /**
     * Passes this object as the listener, so setup and disconnect callbacks arrive in the two
     * overrides below.
     */
    init {
        client.startConnection(this)
    }

    /**
     * The response code is not inspected; if the client is not ready, queryOneTimeProducts yields
     * an empty list and loading stays true.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        backoffAttempts = 0

        viewModelScope.launch {
            // Keeps the SkuDetails inside each item, because storeItemPurchased needs it to build
            // the billing flow.
            val storeItems = queryOneTimeProducts().map {
                StoreItem(
                    it.sku,
                    it.title,
                    it.description,
                    it.iconUrl,
                    it
                )
            }
            _storeItems.value = storeItems
        }
    }

    /**
     * Linear backoff using BACKOFF_IN_MILLIS of 500: a count of 0 or 1 waits 500 ms, 2 waits 1000
     * ms and 3 waits 1500 ms. The count rises only when a reconnect is actually started.
     */
    override fun onBillingServiceDisconnected() {
        viewModelScope.launch {
            if (backoffAttempts == 0)
                delay(BACKOFF_IN_MILLIS.toLong())
            else
                delay(backoffAttempts * BACKOFF_IN_MILLIS.toLong())

            if (!client.isReady) {
                client.startConnection(this@StoreViewModel)
                backoffAttempts++
            }
        }

    }

    /**
     * Runs on the IO dispatcher. It returns an empty list when the client is not ready, when the
     * query throws, or when the detail list is null.
     */
    private suspend fun queryOneTimeProducts(): List<SkuDetails> {
        return withContext(Dispatchers.IO) {
            if (!client.isReady) {
                Log.e(TAG, "queryOneTimeProducts: BillingClient is not ready")
                return@withContext emptyList()
            }
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(availableSkus)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            runCatching {
                client.querySkuDetails(params).skuDetailsList.orEmpty()
            }.getOrNull().orEmpty()
        }
    }

    /**
     * Polls every 200 ms with no limit until the client is ready, then reads the purchases the
     * client reports for INAPP products.
     */
    fun queryPurchases() {
        viewModelScope.launch {
            while (!client.isReady) {
                delay(200)
            }

            val purchaseHistoryResult = client.queryPurchases(BillingClient.SkuType.INAPP)
            val allSavedPurchases = purchases.value
            // A null list does nothing. A reported purchase is skipped only if a saved row matches
            // both its order id and its state, so a purchase whose state changed is saved again.
            purchaseHistoryResult.purchasesList
                ?.filter { billingPurchase ->
                    allSavedPurchases.none { savedPurchase ->
                        savedPurchase.orderId == billingPurchase.orderId && savedPurchase.state == billingPurchase.purchaseState
                    }
                }
                ?.forEach { purchase -> handlePurchase(purchase) }
        }
    }

    /**
     * Bundles and single packs follow different ownership rules.
     */
    private fun hasPurchased(
        item: StoreItem,
        purchases: List<Purchase>
    ): Boolean {
        return if (item.isBundle()) {
            hasPurchasedBundle(item, purchases)
        } else {
            hasPurchasedPack(item, purchases)
        }
    }

    /**
     * A bundle counts as owned when it was bought directly or when every pack it contains was
     * bought separately.
     */
    private fun hasPurchasedBundle(
        bundle: StoreItem,
        purchases: List<Purchase>
    ): Boolean {
        // Check if bundle itself is purchased
        val isBundlePurchased = purchases.any { purchase ->
            purchase.sku == bundle.sku && purchase.state == BillingPurchase.PurchaseState.PURCHASED
        }

        if (isBundlePurchased) return true

        // Check if all packs in bundle are purchased
        return hasPurchasedAllPacksInBundle(bundle, purchases)
    }

    /**
     * Only SKUs containing "bundle" are expanded through getSkusForBundle; pending or other states
     * never count.
     */
    private fun hasPurchasedPack(
        pack: StoreItem,
        purchases: List<Purchase>
    ): Boolean {
        // A pack counts as purchased on its own or through a purchased bundle that contains it
        return purchases.any { purchase ->
            purchase.state == BillingPurchase.PurchaseState.PURCHASED &&
                    (purchase.sku == pack.sku ||
                            (purchase.sku.contains("bundle") && pack.sku in getSkusForBundle(purchase.sku)))
        }
    }

    /**
     * If getSkusForBundle returns an empty list, all() yields true, so such a bundle is marked as
     * purchased.
     */
    private fun hasPurchasedAllPacksInBundle(
        bundle: StoreItem,
        purchases: List<Purchase>
    ): Boolean {
        val packsInBundle = getSkusForBundle(bundle.sku)
        val purchasedSkus = purchases
            .filter { it.state == BillingPurchase.PurchaseState.PURCHASED }
            .map { it.sku }

        return packsInBundle.all { packSku -> packSku in purchasedSkus }
    }

    /**
     * For an owned item, signals showAlreadyPurchased from a coroutine and returns without setting
     * purchaseItem.
     */
    fun storeItemClicked(storeItem: StoreItem) {
        if (storeItem.purchased) {
            viewModelScope.launch {
                _showAlreadyPurchased.emit(true)
            }
            return
        }

        purchaseItem.value = storeItem
    }

    fun dismissStoreItemPurchaseDialog() {
        purchaseItem.value = null
    }

    /**
     * For a pack owned only through a bundle, the flow is built from the first listed bundle
     * marked purchased; first() throws if no such bundle is in storeItems. Every other case uses
     * the item's own SkuDetails.
     */
    fun storeItemPurchased(activity: Activity, storeItem: StoreItem) {
        val billingFlowParams = if (storeItem.purchased && !storeItem.isBundle()) {
            // If the item was only purchased as part of a bundle, launch the flow for that bundle.
            if (purchases.value.none { it.sku == storeItem.sku }) {
                val bundle = storeItems.value.first { item -> item.isBundle() && item.purchased }
                BillingFlowParams.newBuilder().setSkuDetails(bundle.skuDetails).build()
            } else {
                BillingFlowParams.newBuilder().setSkuDetails(storeItem.skuDetails).build()
            }
        } else {
            BillingFlowParams.newBuilder().setSkuDetails(storeItem.skuDetails).build()
        }

        // The dialog state is cleared right after launching; the purchase result arrives later in
        // onPurchasesUpdated.
        client.launchBillingFlow(activity, billingFlowParams)
        dismissStoreItemPurchaseDialog()
    }

    /**
     * The row is saved on the IO dispatcher before the job is scheduled with its order id.
     */
    suspend fun handlePurchase(purchase: BillingPurchase) {
        withContext(Dispatchers.IO) {
            database.purchaseDao().save(
                Purchase(
                    purchase.orderId,
                    purchase.sku,
                    purchase.purchaseToken,
                    purchase.purchaseState,
                    purchase.packageName,
                    purchase.purchaseTime,
                    purchase.signature,
                    purchase.isAcknowledged,
                    purchase.isAutoRenewing
                )
            )

            ProcessPurchase.schedule(workManager, purchase.orderId)
        }
    }

    /**
     * Ends the billing connection along with the view model so no further callbacks reach it.
     */
    override fun onCleared() {
        super.onCleared()
        client.endConnection()
    }

    /**
     * The BillingClient is supplied at creation time as an assisted argument instead of coming
     * from the dependency graph.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(client: BillingClient): StoreViewModel
    }

    /**
     * Only an OK result with a non-null list is handled; other response codes are ignored. Each
     * purchase is saved in its own coroutine.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<BillingPurchase>?
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                viewModelScope.launch {
                    handlePurchase(purchase)
                }
            }
        }
    }

    companion object {
        private const val TAG = "StoreViewModel"
        private const val BACKOFF_IN_MILLIS = 500

        /**
         * modelClass is ignored, so this factory returns a StoreViewModel whatever class is
         * requested; hence the unchecked cast.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            client: BillingClient
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(client) as T
            }
        }
    }
}
