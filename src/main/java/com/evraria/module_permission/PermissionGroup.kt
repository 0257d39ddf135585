/*
 * Lists, per feature, the permissions that the requestPermission group overloads pass to
 * XXPermissions; each of the four groups holds exactly one.
 */
package com.evraria.module_permission

import android.Manifest

/** Permissions asked together for one feature. */
enum class PermissionGroup(val permissions: List<String>) {
    STORAGE_IMAGE(listOf(Manifest.permission.READ_MEDIA_IMAGES)),
    STORAGE_VIDEO(listOf(Manifest.permission.READ_MEDIA_VIDEO)),
    STORAGE_AUDIO(listOf(Manifest.permission.READ_MEDIA_AUDIO)),
    STORAGE_CAMERA(listOf(Manifest.permission.CAMERA))
}
