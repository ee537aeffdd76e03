// Stands in for Firebase Storage's StorageReference: the object at a path in the folder that
// the system property "motdujour.storage.dir" names, read with the real play-services Task.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class StorageReference internal constructor(val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference(listOf(path, pathString).joinToString("/") { it.trim('/') }.trim('/'))

    /** Fails for a missing object and for one larger than maxDownloadSizeBytes. */
    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> = try {
        val dir = System.getProperty(FirebaseStorage.STORAGE_DIR_PROPERTY)
            ?: throw IllegalStateException("${FirebaseStorage.STORAGE_DIR_PROPERTY} is not set")
        val file = File(dir, path)
        when {
            !file.isFile -> throw FileNotFoundException("Object does not exist at location: $path")
            file.length() > maxDownloadSizeBytes ->
                throw IOException("Object at $path is larger than $maxDownloadSizeBytes bytes")
            else -> Tasks.forResult(file.readBytes())
        }
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}
