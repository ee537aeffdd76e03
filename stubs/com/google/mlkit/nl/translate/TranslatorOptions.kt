// Stands in for ML Kit's TranslatorOptions: the source and target language of a translator.
package com.google.mlkit.nl.translate

class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String): Builder = apply { source = language }
        fun setTargetLanguage(language: String): Builder = apply { target = language }
        fun build(): TranslatorOptions = TranslatorOptions(source, target)
    }
}
