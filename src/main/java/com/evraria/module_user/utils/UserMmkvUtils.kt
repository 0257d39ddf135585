package com.evraria.module_user.utils

import com.blankj.utilcode.util.SPUtils

/** The user module's key-value store, kept in the app's SharedPreferences. */
object UserMmkvUtils {
    private val sp get() = SPUtils.getInstance("module_user")

    fun save(key: String, value: Boolean) = sp.put(key, value)
    fun save(key: String, value: Int) = sp.put(key, value)
    fun save(key: String, value: String?) = sp.put(key, value)

    fun get(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
    fun get(key: String, default: Int): Int = sp.getInt(key, default)
    fun get(key: String, default: String): String = sp.getString(key, default) ?: default
}
