/*
 * Keeps the avatar URL, name and token in the private preferences file user. init() must run
 * before any other call, and a missing value reads as an empty string.
 */
package com.common_lib.utils

import android.content.Context
import android.content.SharedPreferences

/** What the device keeps of the signed-in user. */
object SPHelper {
    private const val USER_IMAGE = "userImage"
    private const val USER_NAME = "userName"
    private const val TOKEN = "token"
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE)
    }

    fun getUserImage(): String = sp.getString(USER_IMAGE, null) ?: ""

    /**
     * apply() writes to disk later, but a read right after already sees the new value.
     */
    fun setUserImage(url: String) = sp.edit().putString(USER_IMAGE, url).apply()

    fun getUserName(): String = sp.getString(USER_NAME, null) ?: ""

    fun setUserName(name: String) = sp.edit().putString(USER_NAME, name).apply()

    fun getToken(): String = sp.getString(TOKEN, null) ?: ""
}
