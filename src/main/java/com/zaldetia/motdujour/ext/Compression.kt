/*
 * Converts between strings and gzip-compressed UTF-8 bytes, and ungzip reverses gzip.
 */
package com.zaldetia.motdujour.ext

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@Throws(IOException::class)
fun gzip(content: String): ByteArray {
    val bos = ByteArrayOutputStream()
    // Closing the writer finishes the gzip stream, so bos holds complete data only after use
    // returns.
    GZIPOutputStream(bos).bufferedWriter(Charsets.UTF_8).use { it.write(content) }
    return bos.toByteArray()
}

/**
 * Input that is not valid gzip data makes GZIPInputStream throw an IOException.
 */
fun ungzip(content: ByteArray): String =
    GZIPInputStream(content.inputStream()).bufferedReader(Charsets.UTF_8).use { it.readText() }
