/*
 * Keeps one Retrofit with Gson conversion for the app. init() must run first, and createApi() then
 * makes service proxies such as NetApi.
 */
package com.common_lib.net

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {
    private lateinit var retrofit: Retrofit

    /** baseUrl is the back end's address, a setting of the app (R.string.base_url). */
    fun init(baseUrl: String) {
        val mainHandler = Handler(Looper.getMainLooper())
        // Callbacks of enqueued calls are posted to the main thread, where they may touch views.
        retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
    }

    fun <T> createApi(clazz: Class<T>): T = retrofit.create(clazz)
}
