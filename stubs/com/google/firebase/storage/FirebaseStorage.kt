// Stands in for Firebase Storage's FirebaseStorage; the storage service can't be had here. Its
// bucket is the folder that the system property "motdujour.storage.dir" names.
package com.google.firebase.storage

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        const val STORAGE_DIR_PROPERTY = "motdujour.storage.dir"

        private val shared = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}
