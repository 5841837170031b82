/*
 * Mutable data holder pairing a language label, hint text, locale string and checked flag.
 */
package app.model

data class LanguageItem(
    var language: String ,
    var languageHint: String,
    var locale: String,
    var isChecked: Boolean

)
