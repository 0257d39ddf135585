/*
 * Keeps booleans, ints and strings in the private preferences file "lib_base" of the application
 * that Utils.getApp() returns. Each write uses apply, so it is stored in the background.
 */
package com.evraria.lib_base.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The base library's key-value store, kept in the app's SharedPreferences. */
object MmkvUtils {
    private val sp get() = Utils.getApp().getSharedPreferences("lib_base", Context.MODE_PRIVATE)

    fun save(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    fun save(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    fun save(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun get(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
    fun get(key: String, default: Int): Int = sp.getInt(key, default)
    /**
     * getString is typed nullable, so ?: default keeps the result non-null.
     */
    fun get(key: String, default: String): String = sp.getString(key, default) ?: default
}
