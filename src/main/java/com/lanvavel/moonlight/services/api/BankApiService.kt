/*
 * Builds a second Retrofit client for the "bma/v1/" path on the api_url host. Its interceptor
 * rewrites the host and adds the same version, timestamp, storyline and platform headers as
 * ApiService, but no application key or signature. The interceptor records each response code in
 * the shared status field. The OkHttp builder is kept so each initRetrofit builds a fresh client,
 * and reload calls it after recomputing bankUrl.
 */
package com.lanvavel.moonlight.services.api

import android.content.Context
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.BuildConfig
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import io.gsonfire.GsonFireBuilder
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object BankApiService {
    lateinit var api: Retrofit

    /**
     * Holds the code of the last response through the interceptor. It is shared by all calls, so
     * with several in flight it may belong to any of them.
     */
    var status: Int = 0
    var bankUrl: String = ""
    /**
     * A builder rather than a client: initRetrofit calls build() each time, so every rebuild gets
     * a new OkHttpClient with the same interceptor and timeouts.
     */
    private val httpClient: OkHttpClient.Builder

    init {
        val context = AppApplication.instance!!.applicationContext
        bankUrl = context.getString(R.string.api_url) + "bma/v1/"

        httpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val newRequest = chain.request()

            val timestamp = System.currentTimeMillis()

            // Falls back to "noVersion" on any failure
            val packageVersion = try {
                AppApplication.instance?.applicationContext?.packageManager
                    ?.getPackageInfo(AppApplication.instance?.applicationContext?.packageName ?: "", 0)
                    ?.versionName
                        ?: "noVersion"
            } catch (e: Throwable) {
                "noVersion"
            }

            val requestBuilder = newRequest.newBuilder().apply {

                // Swaps only host and port for those of bankUrl, read at request time, and keeps
                // the path, query and fragment of the request.
                url(
                    URI(
                        newRequest.url().uri().scheme,
                        URI(bankUrl).authority,
                        newRequest.url().uri().path,
                        newRequest.url().uri().query,
                        newRequest.url().uri().fragment
                    ).toURL()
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
            val response = chain.proceed(requestBuilder.build())
            // Written on the OkHttp call thread before the response reaches Retrofit, so a caller
            // that reads it after its call finishes sees that code unless another call ends first.
            status = response.code()
            response
        }
        // The timeouts must be set before initRetrofit, because build() copies the builder
        // settings at that moment.
        httpClient.readTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS)
        httpClient.connectTimeout(Config.REQUEST_TIMEOUT, TimeUnit.SECONDS)
        initRetrofit()
    }

    private fun initRetrofit() {
        // Lenient Gson with ApiService's date format, but none of its type selectors.
        val gsonParser = GsonFireBuilder().createGsonBuilder().apply { setDateFormat("yyyy-MM-dd HH:mm:ss"); setLenient() }.create()
        api = Retrofit.Builder()
            .baseUrl(bankUrl)
            .addConverterFactory(GsonConverterFactory.create(gsonParser))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient.build())
            .build()
    }

    /**
     * Rereads only the bank URL; the interceptor and the new client then use the updated host.
     */
    fun reload(ctx: Context) {
        bankUrl = ctx.getString(R.string.api_url) + "bma/v1/"
        initRetrofit()
    }
}
