/*
 * Converts translations into serializable source/target word pairs, encodes them as a JSON array
 * and writes that to a named file under the app's external documents directory.
 */
package com.zaldetia.motdujour.jobs

import android.os.Environment
import com.zaldetia.motdujour.model.Translation
import com.zaldetia.motdujour.networking.NonStrictJsonSerializer
import com.zaldetia.motdujour.networking.SerializedTranslation
import java.io.File
import kotlinx.serialization.builtins.ListSerializer

internal class TranslationsFileWriter(
    private val trans: List<Translation>,
    private val worker: GenerateLanguageFiles,
    private val filename: String
) {

    /**
     * Returns null when creating the directory or writing throws; encoding errors reach the caller
     * because encoding happens before the try.
     */
    fun write(): Unit? {
        // Only the source and target words are kept, in input order, so each translation becomes
        // one pair object.
        val translations = trans.map { SerializedTranslation(it.srcWord, it.tarWord) }
        val json = NonStrictJsonSerializer.serializer.encodeToString(ListSerializer(SerializedTranslation.serializer()), translations)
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
