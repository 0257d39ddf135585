/*
 * Finds document files anywhere under external storage by their extension.
 */
package com.evraria.module_wireless_ransmission.util

import android.os.Environment
import java.io.File

/**
 * 共享存储中的文档 (txt, doc, docx, pdf, zip)
 */
object DocumentFileUtils {
    private val suffixes = listOf("txt", "doc", "docx", "pdf", "zip")

    /**
     * Walks the whole tree. Lowercasing the extension lets Notes.TXT match.
     */
    fun getFileInfoBySuffix(): List<File> = Environment.getExternalStorageDirectory().walk()
        .filter { it.isFile && it.extension.lowercase() in suffixes }
        .toList()
}
