package com.mirorix.calligraphy.bean

/** The back end's answer: code 200 is success, data its payload. */
class BaseBean<T>(val code: Int, val msg: String?, val data: T?)
