package com.zaldetia.motdujour.model

/**
 * Simple model for a usage
 */
data class Usage(
    var word: String,
    val srcUsage: List<String>,
    val tarUsage: List<String>
)
