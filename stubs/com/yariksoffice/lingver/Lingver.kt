// Stand-in for the locale library Lingver (com.yariksoffice.lingver), which Maven Central does not
// serve: it keeps the chosen language in the preferences and applies it to the default locale and
// to the resources of the application and of the given context.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor(private val application: Application, private val defaultLanguage: String) {

    private val preferences = application.getSharedPreferences("lingver", Context.MODE_PRIVATE)

    fun getLanguage(): String = preferences.getString(LANGUAGE, null) ?: defaultLanguage

    fun getLocale(): Locale = Locale(getLanguage())

    fun setLocale(context: Context, language: String) {
        preferences.edit().putString(LANGUAGE, language).apply()
        applyLocale(context)
    }

    private fun applyLocale(context: Context) {
        val locale = getLocale()
        Locale.setDefault(locale)
        listOf(application, context).forEach {
            val configuration = Configuration(it.resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            it.resources.updateConfiguration(configuration, it.resources.displayMetrics)
        }
    }

    companion object {
        private const val LANGUAGE = "language"
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver =
            Lingver(application, defaultLanguage).also {
                instance = it
                it.applyLocale(application)
            }

        @JvmStatic
        fun getInstance(): Lingver = instance!!
    }
}
