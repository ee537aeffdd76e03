package com.zaldetia.motdujour.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A serializable pair of source and target words */
@Serializable
data class SerializedTranslation(
    @SerialName("src")
    val srcWord: String,
    @SerialName("tar")
    val tarWord: String
)
