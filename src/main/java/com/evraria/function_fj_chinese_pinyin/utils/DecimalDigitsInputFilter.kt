/*
 * Limits a numeric text field to at most two digits after the decimal point. It does this by
 * building the text as it would read after the edit and checking that result. An edit that would
 * start the text with a dot, or leave more than two decimal digits, is refused whole. Otherwise
 * only the digits and dots of the inserted text are kept.
 */
package com.evraria.function_fj_chinese_pinyin.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 限制小数点后方数
 */
class DecimalDigitsInputFilter : InputFilter {
    private val MAX_DIGITS_BEFORE_DECIMAL_POINT: Int = Int.MAX_VALUE
    private val MAX_DIGITS_AFTER_DECIMAL_POINT: Int = 2

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the edit applied to the current text: "3.1" with "4" typed at the end gives
        // "3.14".
        val builder = StringBuilder(dest)
        builder.replace(dstart, dend, source.subSequence(start, end).toString())
        val newText = builder.toString()
        // A dot is refused as the first character, including when it is typed into an empty field.
        if (newText.isNotEmpty() && newText[0] == '.') {
            return ""
        }
        // An empty result, such as after deleting everything, is accepted unchanged.
        if (newText == "" || newText == ".")
            return null
        // 小数点位置
        val dotIndex = newText.indexOf(".")
        // 如果小数点后超过指定位数，不允许继续输入
        if (dotIndex >= 0 && newText.length - dotIndex - 1 > MAX_DIGITS_AFTER_DECIMAL_POINT) {
            return ""
        }
        // 如果整数部分超过指定位数，不允许继续输入
        if (dotIndex < 0 && newText.length > MAX_DIGITS_BEFORE_DECIMAL_POINT) {
            return ""
        }
        // 过滤非法字符
        val filteredBuilder = StringBuilder()
        // Only the inserted slice is filtered; the existing text in dest is not touched.
        for (i in start until end) {
            val currentChar = source[i]
            if (Character.isDigit(currentChar) || currentChar == '.') {
                filteredBuilder.append(currentChar)
            }
        }
        // Returns what replaces the inserted part, with any character other than a digit or a dot
        // removed; a second dot is not blocked.
        return filteredBuilder.toString()
    }
}
