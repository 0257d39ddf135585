/*
 * Lists installed non-system apps with their label, APK path and icon.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.Context
import android.content.pm.ApplicationInfo
import com.evraria.module_wireless_ransmission.entity.ApkPackageInfoEntity

/**
 * 已安装的非系统应用
 */
object ApkInfosUtils {
    /**
     * Packages lacking applicationInfo or sourceDir are dropped, and any app whose flags include
     * FLAG_SYSTEM fails the zero test.
     */
    fun getAllInstalledApkInfo(context: Context): List<ApkPackageInfoEntity> {
        val pm = context.packageManager
        return pm.getInstalledPackages(0).mapNotNull { it.applicationInfo }
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.sourceDir != null }
            .map { ApkPackageInfoEntity(it.loadLabel(pm).toString(), it.sourceDir, it.loadIcon(pm)) }
    }
}
