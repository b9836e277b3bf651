/*
 * Robolectric tests of the application object. At start it registers itself as the instance, sets
 * up Koin and ApiService's URLs, and tracks the current activity until that activity pauses.
 * LocaleManager keeps a chosen language and applies it.
 */
package com.lanvavel.moonlight

import android.app.Activity
import com.lanvavel.moonlight.managers.LocaleManager
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.services.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun startSetsUpTheApplication() {
        val application = RuntimeEnvironment.getApplication()
        assertSame(application, AppApplication.instance)
        assertSame(application, AppApplication.getInstance())
        // Koin hands out what the screens inject
        val koin = GlobalContext.get().koin
        // Fails if Koin cannot build the view model.
        koin.get<SessionViewModel>()
        // Getting the same object twice shows that LocaleManager is a single shared instance.
        assertSame(koin.get<LocaleManager>(), koin.get<LocaleManager>())
        // ApiService reads the URLs of the resources
        assertEquals(application.getString(R.string.asset_url), ApiService.assetUrl)

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(activity.get(), AppApplication.instance!!.currentActivity)
        activity.pause()
        // Pausing clears the current activity instead of keeping a paused one.
        assertNull(AppApplication.instance!!.currentActivity)
    }

    @Test
    fun newLocaleIsKeptAndApplied() {
        val application = RuntimeEnvironment.getApplication()
        val localeManager = GlobalContext.get().koin.get<LocaleManager>()
        localeManager.setNewLocale(application, "fr")
        assertEquals("fr", localeManager.language)
        // setLocale returns a context whose configuration lists the kept language as its first
        // locale.
        assertEquals("fr", localeManager.setLocale(application).resources.configuration.locales[0].language)
    }
}
