package com.zaldetia.motdujour.networking

import kotlinx.serialization.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PlayDeveloperService {

    companion object{
        private const val HEADER_ACCEPT = "Accept"

        /**
         * Built by ServiceInitializer on first access; the default synchronized lazy creates one
         * instance shared across threads.
         */
        val service: PlayDeveloperService by lazy(ServiceInitializer)
    }

    /**
     * The purchase must be nested under a "resource" key.
     */
    @Serializable
    data class PlayProductResponse(val resource: ProductPurchase)

    /**
     * Every field is non-null with no default, so a response missing any of them fails
     * deserialization.
     */
    @Serializable
    data class ProductPurchase(
        val kind: String,
        /**
         * The time the product was purchased, in milliseconds.
         */
        val purchaseTimeMillis: String,
        /**
         * The purchase state of the order.
         */
        val purchaseState: String,
        /**
         * The consumption state of the in-app product.
         */
        val consumptionState: String,
        /**
         * A developer-specified string that contains supplemental
         * information about an order.
         */
        val developerPayload: String,
        /**
         * The order id associated with the purchase of the inapp product.
         */
        val orderId: String,
        val purchaseType: String,
        /**
         * The acknowledgement state of the in-app product.
         */
        val acknowledgementState: String,
        val purchaseToken: String,
        val productId: String,
        val quantity: String,
        val obfuscatedExternalAccountId: String,
        val obfuscatedExternalProfileId: String,
        val regionCode: String
    )

    @GET("androidpublisher/v3/applications/{packageName}/purchases/products/{productId}/tokens/{token}")
    suspend fun getProduct(
        @Path("packageName") packageName: String,
        @Path("productId") productId: String,
        @Path("token") token: String
    ) : PlayProductResponse

    @Serializable
    data class AcknowledgeRequest(
        val developerPayload: String
    )

    /**
     * Declared as Unit so an empty response body is accepted (Retrofit fails a suspend call whose
     * body reads as null, as a Void body always does).
     */
    @POST("androidpublisher/v3/applications/{packageName}/purchases/products/{productId}/tokens/{token}:acknowledge")
    suspend fun acknowledgeProduct(
        @Path("packageName") packageName: String,
        @Path("productId") productId: String,
        @Path("token") token: String,
        @Body request: AcknowledgeRequest
    ) : Unit
}
