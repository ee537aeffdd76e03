/*
 * Lists supported languages, each paired with its two-letter ISO 639-1 code.
 */
package com.zaldetia.motdujour.ext

enum class SupportedLanguages(val langCode: String) {
    English("en"),
    French("fr"),
    Spanish("es"),
    Hindi("hi"),
    Russian("ru"),
    Arabic("ar"),
    Chinese("zh"),
    German("de"),
    Italian("it"),
    Japanese("ja"),
    Turkish("tr"),
    Thai("th"),
    Korean("ko"),
}
