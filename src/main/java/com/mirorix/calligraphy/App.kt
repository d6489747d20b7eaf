/*
 * Sets up the preference, toast and network singletons once per process, before any screen can use
 * them.
 */
package com.mirorix.calligraphy

import android.app.Application
import com.common_lib.net.RetrofitUtils
import com.common_lib.utils.SPHelper
import com.common_lib.utils.ToastUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        SPHelper.init(this)
        ToastUtils.init(this)
        RetrofitUtils.init(getString(R.string.base_url))
    }
}
