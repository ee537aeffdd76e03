package com.zaldetia.motdujour.networking

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType
import retrofit2.Retrofit

/**
 * Builds the Play developer API client; every remote service is built through create.
 */
internal object ServiceInitializer : () -> PlayDeveloperService {
    override fun invoke(): PlayDeveloperService =
        create("motdujour.playdeveloper.url", "https://androidpublisher.googleapis.com/")

    /**
     * The base URL comes from the named system property, and the real host when it is not set.
     */
    inline fun <reified T> create(setting: String, defaultUrl: String): T =
        Retrofit.Builder()
            .baseUrl(System.getProperty(setting, defaultUrl))
            .addConverterFactory(NonStrictJsonSerializer.serializer.asConverterFactory(MediaType.get("application/json")))
            .build()
            .create(T::class.java)
}
