// Stands in for ML Kit's on-device Translator; the model and its native engine can't run here.
// The model "download" succeeds at once, and translate returns the text unchanged.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface Translator {
    fun downloadModelIfNeeded(): Task<Void>
    fun translate(input: String): Task<String>
    fun close()
}

internal class UnchangedTextTranslator(val options: TranslatorOptions) : Translator {
    override fun downloadModelIfNeeded(): Task<Void> = Tasks.forResult(null)
    override fun translate(input: String): Task<String> = Tasks.forResult(input)
    override fun close() {}
}
