/*
 * Carries a store product's display fields, its billing SkuDetails and a purchased flag defaulting
 * to false.
 */
package com.zaldetia.motdujour.ui.component

import com.android.billingclient.api.SkuDetails

data class StoreItem(
    val sku: String,
    val name: String,
    val listing: String,
    val imageUrl: String,
    val skuDetails: SkuDetails,
    val purchased: Boolean = false
)
