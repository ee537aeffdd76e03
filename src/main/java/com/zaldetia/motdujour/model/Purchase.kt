/*
 * Holds one in-app billing purchase; state is mutable and compared against STATE_PURCHASED or
 * STATE_PENDING, and the three flags default to false.
 */
package com.zaldetia.motdujour.model

/**
 * Represents an in-app billing purchase.
 */
data class Purchase(
    val orderId: String,
    val sku: String,
    val token: String,
    var state: Int,
    val packageName: String,
    val time: Long,
    val signature: String,
    val acknowledged: Boolean = false,
    val autoRenewing: Boolean = false,
    val processed: Boolean = false
) {
    companion object {
        const val STATE_PURCHASED = 1
        const val STATE_PENDING = 2
    }
}
