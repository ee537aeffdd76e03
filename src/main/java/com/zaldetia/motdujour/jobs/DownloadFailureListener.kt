/*
 * Fails the suspended download by resuming the waiting coroutine with the thrown exception, which
 * is rethrown at its suspension point.
 */
package com.zaldetia.motdujour.jobs

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class DownloadFailureListener(private val continuation: Continuation<String>) : OnFailureListener {
    override fun onFailure(ex: Exception) {
        continuation.resumeWithException(ex)
    }
}
