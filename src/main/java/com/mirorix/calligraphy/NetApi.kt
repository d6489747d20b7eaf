package com.mirorix.calligraphy

import com.mirorix.calligraphy.bean.BaseBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface NetApi {
    /** Form fields token and mfile; data is the URL the uploaded image now has. */
    @Multipart
    @POST("user/uploadUserImage")
    fun uploadUserImage(@Part parts: List<MultipartBody.Part>): Call<BaseBean<String>>
}
