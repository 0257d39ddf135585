/*
 * Each overload ends in the Context list variant, which hands the list to XXPermissions. The group
 * variants pass group.permissions, and the Fragment variants use requireContext(), which throws
 * when the fragment is not attached. callBack and the Toast run inside XXPermissions' callbacks,
 * after the request is answered, not during the call.
 */
package com.evraria.module_permission

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for the permissions; callBack runs only once all of them are granted. On a refusal the
 * reason is shown to the user.
 */
fun Context.requestPermission(
    permission: List<String>,
    reason: String = "使用此功能需要相关权限",
    callBack: () -> Unit
) {
    XXPermissions.with(this).permission(permission).request(object : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // A partial grant, with allGranted false, runs nothing here.
            if (allGranted) callBack()
        }

        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            // doNotAskAgain is not checked, so the same long Toast shows whether or not the system
            // will ask again.
            Toast.makeText(this@requestPermission, reason, Toast.LENGTH_LONG).show()
        }
    })
}

/**
 * The group overloads have no default reason, so callers must pass one.
 */
fun Context.requestPermission(group: PermissionGroup, reason: String, callBack: () -> Unit) =
    requestPermission(group.permissions, reason, callBack)

fun Fragment.requestPermission(
    permission: List<String>,
    reason: String = "使用此功能需要相关权限",
    callBack: () -> Unit
) = requireContext().requestPermission(permission, reason, callBack)

fun Fragment.requestPermission(group: PermissionGroup, reason: String, callBack: () -> Unit) =
    requireContext().requestPermission(group.permissions, reason, callBack)
