package com.zaldetia.motdujour.model

import com.zaldetia.motdujour.networking.DictionaryLookup

/**
 * Simple object for a definition
 */
data class Definition(
    var word: String,
    val lang: String,
    val definition: DictionaryLookup
)
