// Stands in for Google Play Billing's SkuDetailsParams, BillingFlowParams and AcknowledgePurchaseParams.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {
    class Builder internal constructor() {
        private var skus: List<String> = emptyList()
        private var type: String = BillingClient.SkuType.INAPP

        fun setSkusList(skusList: List<String>): Builder = apply { skus = skusList.toList() }
        fun setType(type: String): Builder = apply { this.type = type }
        fun build(): SkuDetailsParams = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails): Builder = apply { this.skuDetails = skuDetails }
        fun build(): BillingFlowParams = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        /**
         * A token that is never set stays empty and build accepts it in this stub, unlike Play
         * Billing, whose builder throws when no purchase token was set.
         */
        private var token: String = ""

        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
