/*
 * Boolean, Int and String overloads share one preferences file named module_user, and every read
 * takes a default for absent keys.
 */
package com.evraria.module_user.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The user module's key-value store, kept in the app's SharedPreferences. */
object UserMmkvUtils {
    /**
     * A getter, so each access asks the application from Utils for the preferences again rather
     * than holding one instance.
     */
    private val sp get() = Utils.getApp().getSharedPreferences("module_user", Context.MODE_PRIVATE)

    fun save(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    fun save(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    /**
     * A null value removes the key, so a later get returns the default, and apply updates memory
     * at once, so that get sees the change before the disk write ends.
     */
    fun save(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun get(key: String, default: Boolean): Boolean = sp.getBoolean(key, default)
    fun get(key: String, default: Int): Int = sp.getInt(key, default)
    fun get(key: String, default: String): String = sp.getString(key, default) ?: default
}
