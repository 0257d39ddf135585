/*
 * Keeps the files picked for sending in one process-wide map keyed by path, shared by every picker
 * screen. It also gives the directory where the receiver saves files.
 */
package com.evraria.module_wireless_ransmission.util

import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import java.io.File

/**
 * 选中待发送的文件 (各选择页面共用), 以路径为键
 */
object WirelessSendFile {
    /**
     * Keyed by path, so picking the same path again replaces the info but keeps the entry's
     * original place in insertion order.
     */
    val fileInfoMap = LinkedHashMap<String, FileInfoEntity>()

    fun addFileInfo(fileInfo: FileInfoEntity) {
        fileInfoMap[fileInfo.path] = fileInfo
    }

    fun deleteFileInfo(fileInfo: FileInfoEntity) {
        fileInfoMap.remove(fileInfo.path)
    }

    fun isFileInfoMapFile(path: String) = fileInfoMap.containsKey(path)

    fun isFileInfoMapExist() = fileInfoMap.isNotEmpty()

    /** 接收端保存文件的目录 */
    fun getSavePath(): File {
        val app = Utils.getApp()
        // getExternalFilesDir returns null when shared storage is unavailable, so internal
        // filesDir is used instead. mkdirs makes sure the folder exists on every call.
        return File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir, "wireless")
            .apply { mkdirs() }
    }
}
