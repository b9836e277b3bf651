package com.lanvavel.moonlight.managers

import android.content.Context
import android.content.res.Configuration
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.services.api.BankApiService
import com.yariksoffice.lingver.Lingver

/**
 * The language the player chose (Lingver keeps it), applied to each activity's context.
 */
class LocaleManager {
    val language: String
        get() = Lingver.getInstance().getLanguage()

    fun setLocale(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Lingver.getInstance().getLocale())
        return context.createConfigurationContext(configuration)
    }

    /**
     * The server URLs depend on the locale, so both API clients are rebuilt.
     */
    fun setNewLocale(context: Context, language: String) {
        Lingver.getInstance().setLocale(context, language)
        ApiService.reloadService(context)
        BankApiService.reload(context)
    }
}
