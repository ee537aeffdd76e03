/*
 * Records which target languages each source-language code can pair with, maps codes to Locales,
 * and stores the installed language code in shared preferences. matrix is keyed by two-letter
 * codes: English pairs with six listed languages, and every other source pairs with all
 * SupportedLanguages except itself. srcLang is fixed to "ar", so supportedLanguages and srcLocale
 * resolve through the Arabic entries.
 */
package com.zaldetia.motdujour.ext

import android.content.SharedPreferences

import java.util.Locale

object LanguageSupport {

    private val ENGLISH_SOURCE_MAP = setOf(
        SupportedLanguages.French,
        SupportedLanguages.Spanish,
        SupportedLanguages.Hindi,
        SupportedLanguages.Russian,
        SupportedLanguages.Arabic,
        SupportedLanguages.Chinese
    )

    /**
     * Each set is every SupportedLanguages value minus the source itself; for example,
     * FRENCH_SOURCE_MAP holds all values except French.
     */
    private val FRENCH_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.French
    private val SPANISH_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Spanish
    private val GERMAN_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.German
    private val ITALIAN_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Italian
    private val JAPANESE_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Japanese
    private val RUSSIAN_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Russian
    private val ARABIC_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Arabic
    private val KOREAN_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Korean
    private val HINDI_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Hindi
    private val THAI_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Thai
    private val TURKISH_SOURCE_MAP = SupportedLanguages.values().toSet() - SupportedLanguages.Turkish

    /**
     * A map of source languages and their related supported target languages
     */
    val matrix: Map<String, Set<SupportedLanguages>> = mapOf(
        "en" to ENGLISH_SOURCE_MAP,
        "fr" to FRENCH_SOURCE_MAP,
        "es" to SPANISH_SOURCE_MAP,
        "de" to GERMAN_SOURCE_MAP,
        "it" to ITALIAN_SOURCE_MAP,
        "ja" to JAPANESE_SOURCE_MAP,
        "ru" to RUSSIAN_SOURCE_MAP,
        "ar" to ARABIC_SOURCE_MAP,
        "ko" to KOREAN_SOURCE_MAP,
        "hi" to HINDI_SOURCE_MAP,
        "th" to THAI_SOURCE_MAP,
        "tr" to TURKISH_SOURCE_MAP
    )

    private val localeMap: Map<String, Locale> = mapOf(
        "en" to Locale.ENGLISH,
        "fr" to Locale.FRENCH,
        "es" to Locale("es"),
        "de" to Locale("de"),
        "it" to Locale("it"),
        "ja" to Locale("ja"),
        "ru" to Locale("ru"),
        "ar" to Locale("ar"),
        "ko" to Locale("ko"),
        "hi" to Locale("hi"),
        "th" to Locale("th"),
        "tr" to Locale("tr")
    )

    /**
     * Checks if [srcLangCode] and [tarLangCode] pair language are supported
     */
    fun isLanguageSupported(srcLangCode: String, tarLangCode: String): Boolean {
        // A source code that is missing from matrix yields false.
        val keyExists = matrix.containsKey(srcLangCode)
        if (keyExists) {
            // Matching uses contains, not equality, so a target code such as "fr-CA" matches a
            // language whose langCode is "fr".
            return matrix[srcLangCode].orEmpty().any { tarLangCode.contains(it.langCode) }
        }
        return false
    }

    /**
     * An unknown source code would give an empty set.
     */
    fun supportedLanguages(): Set<SupportedLanguages> =
        matrix[srcLang()].orEmpty()

    /**
     * This returns null until a language code has been stored.
     */
    fun installedLanguage(prefs: SharedPreferences) =
        prefs.getString(PREFS_KEY_INSTALLED_LANGUAGE, null)

    fun setInstalledLanguage(prefs: SharedPreferences, langCode: String) {
        // apply() writes to disk asynchronously, but getString sees the new value at once.
        prefs.edit().apply {
            putString(PREFS_KEY_INSTALLED_LANGUAGE, langCode)
        }.apply()
    }

    fun srcLang(): String = "ar"

    fun tarLang(): String = getTargetLanguage()

    /**
     * Falls back to the device default when the code is not in localeMap.
     */
    fun srcLocale(): Locale = localeMap[srcLang()] ?: Locale.getDefault()

    /**
     * The device locale is used here, whatever tarLang returns.
     */
    fun tarLocale(): Locale = Locale.getDefault()

    private const val PREFS_KEY_INSTALLED_LANGUAGE = "PREFS_KEY_INSTALLED_LANGUAGE"
}
