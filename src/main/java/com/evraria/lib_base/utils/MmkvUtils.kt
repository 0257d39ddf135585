package com.evraria.lib_base.utils

import com.blankj.utilcode.util.SPUtils

/** The base library's key-value store, kept in the app's SharedPreferences. */
object MmkvUtils {
    private val sp get() = SPUtils.getInstance("lib_base")

    fun save(key: String, value: Boolean) = sp.put(key, value)
    fun save(key: String, value: Int) = sp.put(key, value)
    fun save(key: String, value: String?) = sp.put(key, value)

    fun get(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
    fun get(key: String, default: Int): Int = sp.getInt(key, default)
    fun get(key: String, default: String): String = sp.getString(key, default) ?: default
}
