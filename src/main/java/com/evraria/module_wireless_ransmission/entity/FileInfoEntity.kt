package com.evraria.module_wireless_ransmission.entity

import android.graphics.drawable.Drawable

/**
 * 待传输的文件; fileType: 1 联系人, 2 视频, 3 图片, 4 应用, 5 音频, 6 未知, 7 txt, 8 word, 9 pdf, 10 zip
 */
data class FileInfoEntity(
    val fileName: String,
    val path: String,
    var fileType: Int,
    val size: Long,
    val drawable: Drawable? = null,
)
