package com.zaldetia.motdujour.jobs

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import androidx.annotation.RawRes
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.ext.ungzip
import java.io.File
import java.util.Comparator
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeedDatabase(
    private val appContext: Context,
    params: WorkerParameters) : CoroutineWorker(appContext, params) {

    private val prefs: SharedPreferences by lazy { appContext.getSharedPreferences(appContext.getString(R.string.prefs_general), Context.MODE_PRIVATE) }

    companion object {

        private val workRequest by lazy {
            OneTimeWorkRequestBuilder<SeedDatabase>().build()
        }

        /**
         * Chooses gzip or plain-text reading by the packaged file's extension; all reads run on
         * the IO dispatcher.
         */
        suspend fun readInstallFile(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                if (resourceIsCompressed(context, resourceId)) {
                    readCompressedInstallFile(context, resourceId)
                } else {
                    readUncompressedInstallFile(context, resourceId)
                }
            }
        }

        private suspend fun readCompressedInstallFile(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                context.resources.openRawResource(resourceId).readBytes().ungzip()
            }
        }

        private suspend fun readUncompressedInstallFile(context: Context, @RawRes resourceId: Int): String {
            return withContext(Dispatchers.IO) {
                context.resources.openRawResource(resourceId).bufferedReader().use {
                    it.readText()
                }
            }
        }

        // A raw resource counts as compressed when its file name ends in ".gz"
        private suspend fun resourceIsCompressed(context: Context, @RawRes resourceId: Int): Boolean {
            return withContext(Dispatchers.IO) {
                val typedValue = TypedValue()
                // With resolveRefs true, references are followed, so typedValue.string holds the
                // packaged file path whose extension is checked.
                context.resources.getValue(resourceId, typedValue, true)
                File(typedValue.string.toString()).extension == "gz"
            }
        }

        /**
         * Orders pairs by the length of their first string, shorter first; equal lengths compare
         * as 0, so a stable sort keeps their original order.
         */
        private class ByFirstLength<T> : Comparator<Pair<String, T>> {
            override fun compare(a: Pair<String, T>, b: Pair<String, T>): Int =
                compareValues(a.first.length, b.first.length)
        }

        private class AwaitRunnable<T>(private val cancellableContinuation: CancellableContinuation<T>, private val thisAwait: ListenableFuture<T>) : Runnable {
            override fun run() {
                try {
                    // get() blocks until the future completes, so this must run only after it is
                    // done.
                    cancellableContinuation.resumeWith(kotlin.Result.success(thisAwait.get()))
                } catch (e: Throwable) {
                    // Unwraps the wrapped error so the continuation sees the original cause rather
                    // than its wrapper.
                    val cause: Throwable = e.cause ?: e
                    // A cancelled future cancels the continuation instead of resuming it with an
                    // exception.
                    if (e is CancellationException) {
                        cancellableContinuation.cancel(cause)
                    } else {
                        cancellableContinuation.resumeWithException(cause)
                    }
                }
            }
        }
    }
}
