// Stands in for AdMob's RequestConfiguration: the settings every ad request carries.
package com.google.android.gms.ads

/**
 * Only the child-directed tag is kept here; AdMob's class also keeps content-rating and
 * test-device settings.
 */
class RequestConfiguration private constructor(val tagForChildDirectedTreatment: Int) {

    fun toBuilder(): Builder = Builder().setTagForChildDirectedTreatment(tagForChildDirectedTreatment)

    class Builder {
        private var tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED

        fun setTagForChildDirectedTreatment(tag: Int): Builder = apply { tagForChildDirectedTreatment = tag }
        fun build(): RequestConfiguration = RequestConfiguration(tagForChildDirectedTreatment)
    }

    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1
    }
}
