// Stands in for Google Play Billing's SkuDetails: one catalog entry, read from its JSON as Play
// would send it (productId, type, price, title, description, iconUrl).
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val type: String get() = json.optString("type")
    val price: String get() = json.optString("price")
    val title: String get() = json.optString("title")
    val description: String get() = json.optString("description")
    val iconUrl: String get() = json.optString("iconUrl")
}
