/*
 * Wraps one private SharedPreferences file with typed reads and writes, and works out the
 * public/private key pair the app uses. setPref and getPref choose the SharedPreferences call from
 * the runtime type of the value or default (Int, String or Boolean) and throw for any other type.
 * setPref also posts the changed key to prefChanged so observers can react. getApiKeys tries the
 * stored keys first, then the launching Intent's extras, then getKeyForMoonlight, which searches
 * sibling packages' preferences and finally falls back to the pair "anonymous"/"anonymous".
 */
package com.lanvavel.moonlight.managers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.Config

class AppManager(private val mContext: Context) {
    /**
     * Receives each key written by setPref through postValue, so writes from any thread are
     * delivered; removePref posts nothing.
     */
    val prefChanged = MutableLiveData<String>()

    fun getPref(): SharedPreferences = mContext.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
    fun setPref(key: String, value: Any) {
        if (value is Int)
            getPref().edit().putInt(key, value).apply()
        else if (value is String)
            getPref().edit().putString(key, value).apply()
        else if (value is Boolean)
            getPref().edit().putBoolean(key, value).apply()
        else throw Exception("Undefined type for key $key")
        prefChanged.postValue(key)
    }
    /**
     * The branches return different types, so the result is inferred as Any and callers cast it,
     * as getApiKeys does with "as String"; the default's type alone picks the getter, e.g.
     * getPref("k", 0) reads an Int.
     */
    fun getPref(key: String, defaultValue: Any) =
        if (defaultValue is Int)
            getPref().getInt(key, defaultValue)
        else if (defaultValue is String)
            /**
             * With a non-null default, getString returns that default for a missing key, which is
             * what the non-null assertion relies on.
             */
            getPref().getString(key, defaultValue)!!
        else if (defaultValue is Boolean)
            getPref().getBoolean(key, defaultValue)
        else
            throw Exception("No preference for key $key")
    /**
     * All removals share one editor and one apply, so they land together; zero keys applies an
     * empty edit.
     */
    fun removePref(vararg keys: String) {
        val editor = getPref().edit()
        keys.forEach {
            editor.remove(it)
        }
        editor.apply()
    }

    /**
     * Stored keys win only when both are non-empty; otherwise the Intent is used only if it
     * carries both extras, and a null extra becomes "" and is returned without an emptiness check.
     */
    fun getApiKeys(intent: Intent): Pair<String, String> {
        var publickKey = getPref(Config.publicKey, "") as String
        var privateKey = getPref(Config.privateKey, "") as String

        if (publickKey.isNotEmpty() && privateKey.isNotEmpty())
            return Pair(publickKey, privateKey)

        if (intent.hasExtra(Config.PUBLIC_KEY) && intent.hasExtra(Config.PRIVATE_KEY)) {
            publickKey = intent.getStringExtra(Config.PUBLIC_KEY) ?: ""
            privateKey = intent.getStringExtra(Config.PRIVATE_KEY) ?: ""
            return Pair(publickKey, privateKey)
        } else {
            return getKeyForMoonlight()
        }
    }

    // Reuses the keys stored by another installed Moonlight app, if any
    fun getKeyForMoonlight(): Pair<String, String> {
        var publicKey: String?
        var privateKey: String?

        val firstLaunch = getPref(Config.FIRST_LAUNCH_PREF, false) as Boolean
        // The search over other packages runs only while FIRST_LAUNCH_PREF reads false, which is
        // also the default when it was never set.
        if (!firstLaunch) {
            // Every value of Config.NPC except "neilProduction" becomes a package suffix; the
            // first package in iteration order that has both keys non-empty wins.
            val listPackage = Config.NPC.values.filter { it != "neilProduction" }
            for (pkg in listPackage) {
                val packAppMoonlight = "com.lanvavel.moonlight.$pkg"
                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed, which the catch turns into a skip to the next candidate.
                    mContext.packageManager.getPackageInfo(packAppMoonlight, PackageManager.GET_ACTIVITIES)
                    val pref = mContext.createPackageContext(packAppMoonlight, 0).getSharedPreferences("moonlight", Context.MODE_PRIVATE)
                    publicKey = pref.getString("$pkg-public_key", "")
                    privateKey = pref.getString("$pkg-private_key", "")
                    if (publicKey?.isNotEmpty() == true && privateKey?.isNotEmpty() == true)
                        return Pair(publicKey, privateKey)
                } catch (e: PackageManager.NameNotFoundException) {
                    // App not installed, try the next one
                }
            }
        }
        // Reached when searching is disabled or no candidate package supplied a full key pair.
        publicKey = "anonymous"
        privateKey = "anonymous"
        return Pair(publicKey, privateKey)
    }
}
