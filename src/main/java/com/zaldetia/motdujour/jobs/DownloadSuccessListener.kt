/*
 * Decodes the downloaded bytes as UTF-8 text and resumes the waiting coroutine with that string as
 * the download result.
 */
package com.zaldetia.motdujour.jobs

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DownloadSuccessListener(private val continuation: Continuation<String>) :
    OnSuccessListener<ByteArray> {
    override fun onSuccess(data: ByteArray) {
        val jsonString = String(data, Charsets.UTF_8)
        continuation.resume(jsonString)
    }
}
