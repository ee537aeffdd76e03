/*
 * Writes the plain word strings of a word list as a JSON array, such as ["chat","chien"], to a
 * named file under the app's external documents directory.
 */
package com.zaldetia.motdujour.jobs

import android.os.Environment
import com.zaldetia.motdujour.model.Word
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class WordsFileWriter(
    private val words: List<Word>,
    private val worker: GenerateLanguageFiles,
    private val filename: String
) {

    /**
     * Returns Unit after a successful write and null if creating the directory or writing throws;
     * encoding errors reach the caller.
     */
    fun write(): Unit? {
        val words = words.map { it.word }
        val json = NonStrictJsonSerializer.serializer.encodeToString(ListSerializer(String.serializer()), words)
        val file = File(worker.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), filename)
        return try {
            file.parentFile?.mkdirs()
            file.writeText(json)
        }
        catch (e: Exception) {
            null
        }
    }

}
