/*
 * Closed set of failures that word generation can report, each carrying a string resource id for
 * its message; all four use the same generic error text.
 */
package com.zaldetia.motdujour.error

import androidx.annotation.StringRes

import com.zaldetia.motdujour.R

sealed class WordGenerationError(@StringRes val messageId: Int) {

    object DefinitionError : WordGenerationError(R.string.generic_error)
    object TranslationError : WordGenerationError(R.string.generic_error)
    object InsufficientWords : WordGenerationError(R.string.generic_error)
    object Other : WordGenerationError(R.string.generic_error)
}
