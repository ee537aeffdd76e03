// Stands in for Google Play Billing's Purchase: read from its JSON as Play would send it (orderId,
// packageName, productId, purchaseTime, purchaseState, purchaseToken, acknowledged, autoRenewing).
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val orderId: String get() = json.optString("orderId")
    val packageName: String get() = json.optString("packageName")
    val sku: String get() = json.optString("productId")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val purchaseToken: String get() = json.optString("purchaseToken")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
    val isAutoRenewing: Boolean get() = json.optBoolean("autoRenewing")

    /** Play's JSON holds 0 for purchased and 4 for pending. */
    val purchaseState: Int
        get() = when (json.optInt("purchaseState", 0)) {
            0 -> PurchaseState.PURCHASED
            4 -> PurchaseState.PENDING
            else -> PurchaseState.UNSPECIFIED_STATE
        }

    internal fun acknowledged() = Purchase(JSONObject(originalJson).put("acknowledged", true).toString(), signature)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}
