/*
 * Supplies the app's private general preferences, named by a string resource, each time it is
 * invoked, so callers that take a provider function can use it.
 */
package com.zaldetia.motdujour.jobs

import android.content.Context
import android.content.SharedPreferences
import com.zaldetia.motdujour.R

internal class GeneralPrefsProvider(
    private val appContext: Context
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return appContext.getSharedPreferences(
            appContext.getString(R.string.prefs_general),
            Context.MODE_PRIVATE
        )
    }
}
