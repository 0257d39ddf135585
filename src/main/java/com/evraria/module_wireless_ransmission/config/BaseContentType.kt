/*
 * Holds a fixed table of 29 rows, each a two-element array with the suffix at index 0 and its MIME
 * type at index 1. Nothing here searches the table, so callers scan the rows themselves.
 */
package com.evraria.module_wireless_ransmission.config

/** File suffix (with its dot, lower case) to MIME type. */
object BaseContentType {
    /**
     * Reached as BaseContentType.BaseContentType, since the property shares the object's name.
     * Several suffixes share a type (.htm and .html give text/html, .jpeg and .jpg give
     * image/jpeg), so a lookup from MIME type back to suffix finds whichever matching row comes
     * first.
     */
    val BaseContentType = arrayOf(
        arrayOf(".3gp", "video/3gpp"),
        arrayOf(".apk", "application/vnd.android.package-archive"),
        arrayOf(".avi", "video/x-msvideo"),
        arrayOf(".bmp", "image/bmp"),
        arrayOf(".doc", "application/msword"),
        arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
        arrayOf(".gif", "image/gif"),
        arrayOf(".htm", "text/html"),
        arrayOf(".html", "text/html"),
        arrayOf(".jpeg", "image/jpeg"),
        arrayOf(".jpg", "image/jpeg"),
        arrayOf(".json", "application/json"),
        arrayOf(".m4a", "audio/mp4"),
        arrayOf(".mkv", "video/x-matroska"),
        arrayOf(".mov", "video/quicktime"),
        arrayOf(".mp3", "audio/mpeg"),
        arrayOf(".mp4", "video/mp4"),
        arrayOf(".ogg", "audio/ogg"),
        arrayOf(".pdf", "application/pdf"),
        arrayOf(".png", "image/png"),
        arrayOf(".ppt", "application/vnd.ms-powerpoint"),
        arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
        arrayOf(".rar", "application/x-rar-compressed"),
        arrayOf(".txt", "text/plain"),
        arrayOf(".wav", "audio/x-wav"),
        arrayOf(".webp", "image/webp"),
        arrayOf(".xls", "application/vnd.ms-excel"),
        arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
        arrayOf(".zip", "application/zip"),
    )
}
