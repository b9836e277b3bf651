/*
 * Sets up the signed Retrofit client for the story API. Every request passes through one OkHttp
 * interceptor. It moves the request to the host of apiUrl, signs it with the current key pair, and
 * adds the app, version, storyline and platform headers. Replies go through a Gson that picks the
 * StoryData subclass for each object. The keys and URLs are mutable shared state. reloadService
 * rereads the URLs and rebuilds api, so callers should fetch api again after it runs.
 */
package com.lanvavel.moonlight.services.api

import android.content.Context
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.utils.Signature
import com.google.gson.Gson
import io.gsonfire.GsonFireBuilder
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiService {
    /**
     * Set once in init and replaced by each reloadService, so a Retrofit instance held elsewhere
     * keeps its old base URL.
     */
    lateinit var api: Retrofit

    val gsonParser: Gson
    private val httpClient: OkHttpClient

    /**
     * Both keys stay "anonymous" until other code assigns them, and deleteKeys resets them to it;
     * requests are signed with whatever these hold at send time.
     */
    var publicKey: String = "anonymous"
    var privateKey: String = "anonymous"
    var storyLine: String = BuildConfig.STORY_LINE.toString()
    private var apiUrl: String = ""
    var assetUrl: String = ""
    var cguUrl: String = ""
    var faqUrl: String = ""
    private var bankUrl: String = ""

    init {
        // The !! throws if AppApplication.instance is not set yet, so this object must not be
        // touched before that.
        val context = AppApplication.instance!!.applicationContext
        // Retrofit needs a base URL ending in "/", which the "v2/" suffix supplies.
        apiUrl = context.getString(R.string.api_url) + "v2/"
        httpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val newRequest = chain.request()

            // One timestamp feeds both the signature and the X-Lanvavel-Timestamp header, so the
            // two always agree.
            val timestamp = System.currentTimeMillis()

            // Ne pas avoir de post/puts vides
            val postData =
                if ((newRequest.body()?.contentLength() ?: 0L) <= 0 || newRequest.method() == "GET") {
                    // Null covers a missing body, a length of 0 or -1 (unknown), and any GET, so
                    // those requests sign no body segment.
                    null
                } else {
                    ((newRequest.body() as RequestBody).let {
                        // Writing the body into a Buffer gives its bytes as a UTF-8 string for the
                        // signature without touching the request that is sent.
                        Buffer().apply {
                            it.writeTo(this)
                        }.readUtf8()
                    })
                }

            // Falls back to "noVersion" on any failure
            val packageVersion = try {
                AppApplication.instance?.applicationContext?.packageManager
                    ?.getPackageInfo(AppApplication.instance?.applicationContext?.packageName ?: "noVersion", 0)
                    ?.versionName
                        ?: "noVersion"
            } catch (e: Throwable) {
                "noVersion"
            }

            // Keeps the scheme, path, query and fragment of the request but takes host and port
            // from apiUrl, which is read per request so a reload moves later calls too.
            val url = URI(
                newRequest.url().uri().scheme,
                URI(apiUrl).authority,
                newRequest.url().uri().path,
                newRequest.url().uri().query,
                newRequest.url().uri().fragment
            ).toURL()

            val requestBuilder = newRequest.newBuilder().apply {
                url(url)
                header("X-Lanvavel-Application", publicKey)
                // The signed string joins parts with '+': for anonymous keys a GET gives
                // "anonymous+GET+", the URL, "+", then the timestamp; a POST with body {"a":1}
                // adds "{"a":1}+" before the timestamp.
                header(
                    "X-Lanvavel-Signature",
                    Signature.HMACSHA1(
                        publicKey + '+' + newRequest.method() + '+' + url + '+' + (postData?.let { "$it+" }
                            ?: "") + timestamp,
                        privateKey
                    )
                )
                header("Content-Type", "application/json; charset=UTF-8")

                /*
                 * Moonlight API version used in this client.
                 */
                header("X-Moonlight-Version", Config.MOONLIGHT_VERSION.toString())

                /**
                 * Timestamp at the millis.
                 */
                header("X-Lanvavel-Timestamp", timestamp.toString())

                header("X-Moonlight-Storyline", BuildConfig.STORY_LINE.toString())

                header("X-Amoursucre-Platform", "android-$packageVersion")

            }
            chain.proceed(requestBuilder.build())
        }.readTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS).connectTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS).build()

        /** Picks the StoryData subclass from the "type" field */
        gsonParser = GsonFireBuilder().registerTypeSelector(StoryData::class.java) { element ->
            when (element?.asJsonObject?.get("type")?.asString) {
                "DialogScene" -> DialogScene::class.java
                "NullMoment" ->  Null::class.java
                "Place" -> Place::class.java
                else ->  StoryData::class.java
            }
        }.createGsonBuilder().apply { setDateFormat("yyyy-MM-dd HH:mm:ss"); setLenient() }.create()

        // Must run after httpClient and gsonParser are assigned, since it reads both.
        initRetrofit()
    }

    private fun initRetrofit() {
        api = Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonParser))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
    }

    /**
     * Only updates fields; nothing rebuilds api until initRetrofit runs, which reloadService does
     * next.
     */
    private fun updateUrlLocales(ctx: Context) {
        apiUrl = ctx.getString(R.string.api_url) + "v2/"
        assetUrl = ctx.getString(R.string.asset_url)
        cguUrl = ctx.getString(R.string.lanvavel_url) + "legal/conditions"
        bankUrl = ctx.getString(R.string.api_url) + "bma/v1/"
        faqUrl = ctx.getString(R.string.web_url) + "faq"
    }

    /** restart api service for chang in locales or api_url */
    fun reloadService(ctx: Context) {
        updateUrlLocales(ctx)
        initRetrofit()
    }


    /**
     * Clears the keys in memory at once; removing them from preferences uses apply, which writes
     * to disk asynchronously.
     */
    fun deleteKeys(ctx: Context) {
        publicKey = "anonymous"
        privateKey = "anonymous"
        ctx.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).edit()
            .remove(Config.publicKey)
            .remove(Config.privateKey)
            .apply()
    }

}
