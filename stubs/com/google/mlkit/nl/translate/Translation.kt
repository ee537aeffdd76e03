// Stands in for ML Kit's Translation: hands out the stand-in translator, which returns text unchanged.
package com.google.mlkit.nl.translate

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = UnchangedTextTranslator(options)
}
