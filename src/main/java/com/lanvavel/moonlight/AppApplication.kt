package com.lanvavel.moonlight

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.lanvavel.moonlight.services.api.ApiService
import com.yariksoffice.lingver.Lingver
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.util.Locale

class AppApplication : Application() {

    /** The resumed activity, for what is shown from outside a screen. */
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // Before anything reaches ApiService or BankApiService, which read it in their init
        instance = this

        Lingver.init(this, Locale.getDefault().language)
        FacebookSdk.sdkInitialize(this)
        // The URLs of the chosen locale
        ApiService.reloadService(this)

        // A process that creates the application again (as Robolectric does for each test) starts
        // a new Koin.
        stopKoin()
        startKoin {
            androidContext(this@AppApplication)
            modules(appModule)
        }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (currentActivity == activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        @get:JvmName("instance")
        var instance: AppApplication? = null
            private set

        @JvmStatic
        fun getInstance() = instance
    }
}
