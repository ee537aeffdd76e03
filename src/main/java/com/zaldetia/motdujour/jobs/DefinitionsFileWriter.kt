/*
 * Encodes dictionary lookups as a JSON array and writes it to a named file under the app's
 * external documents directory.
 */
package com.zaldetia.motdujour.jobs

import android.os.Environment
import com.zaldetia.motdujour.networking.DictionaryLookup
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import java.io.File
import kotlinx.serialization.builtins.ListSerializer

internal class DefinitionsFileWriter(
    private val definitions: List<DictionaryLookup>,
    private val worker: GenerateLanguageFiles,
    private val filename: String
) {

    /**
     * Unit means the file was written and null means creating the directory or writing threw;
     * encoding runs before the try, so its errors reach the caller.
     */
    fun write(): Unit? {
        val json = NonStrictJsonSerializer.serializer.encodeToString(ListSerializer(DictionaryLookup.serializer()), definitions)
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
