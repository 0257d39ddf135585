package com.evraria.module_wireless_ransmission.entity

import android.graphics.drawable.Drawable

/**
 * 已安装的应用
 */
data class ApkPackageInfoEntity(val apkName: String, val apkPath: String, val drawable: Drawable?)
