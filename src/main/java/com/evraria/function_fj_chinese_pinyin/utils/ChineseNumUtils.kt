package com.evraria.function_fj_chinese_pinyin.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字转中文：小写（一二三、十百千）或大写（壹贰叁、拾佰仟），每四位一节（万、亿）；金额大写（元角分整）
 */
object ChineseNumUtils {
    private const val LOWER_DIGITS = "零一二三四五六七八九"
    private const val UPPER_DIGITS = "零壹贰叁肆伍陆柒捌玖"
    private val LOWER_UNITS = arrayOf("", "十", "百", "千")
    private val UPPER_UNITS = arrayOf("", "拾", "佰", "仟")

    /** number 为十进制数字串，如 "100010"、"3.14" */
    fun numberToChinese(upper: Boolean, number: String): String {
        val digits = if (upper) UPPER_DIGITS else LOWER_DIGITS
        val units = if (upper) UPPER_UNITS else LOWER_UNITS
        val intPart = number.substringBefore('.').trimStart('0')
        val result = StringBuilder()
        // 从高到低每四位一节；节与节之间或节内的连续 0 只读一个"零"
        var zero = false
        val groups = (intPart.length + 3) / 4
        for (g in groups - 1 downTo 0) {
            val end = intPart.length - g * 4
            val group = intPart.substring(maxOf(0, end - 4), end).padStart(4, '0')
            if (group == "0000") {
                zero = true
                continue
            }
            for (i in 0 until 4) {
                val d = group[i] - '0'
                if (d == 0) {
                    zero = true
                } else {
                    if (zero && result.isNotEmpty()) result.append(digits[0])
                    result.append(digits[d]).append(units[3 - i])
                    zero = false
                }
            }
            if (g % 2 == 1) result.append("万")
            // 下一节（亿节）为 0 时，"亿"由万亿这一节带上
            if (g % 2 == 0 || intPart.substring(end, end + 4) == "0000") result.append("亿".repeat(g / 2))
        }
        if (result.isEmpty()) result.append(digits[0])
        // 小写"一十"开头读作"十"，如 十五、十万
        if (!upper && result.startsWith("一十")) result.deleteCharAt(0)
        val decimal = number.substringAfter('.', "")
        if (decimal.isNotEmpty()) {
            result.append("点")
            decimal.forEach { result.append(digits[it - '0']) }
        }
        return result.toString()
    }

    /** 金额大写，四舍五入到分 */
    fun convert(money: Double): String {
        val text = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString()
        val yuan = text.substringBefore('.').trimStart('0')
        val jiao = text[text.length - 2] - '0'
        val fen = text[text.length - 1] - '0'
        val result = StringBuilder()
        if (yuan.isNotEmpty()) result.append(numberToChinese(true, yuan)).append("元")
        if (jiao == 0 && fen == 0) {
            return if (yuan.isEmpty()) "零元整" else result.append("整").toString()
        }
        if (jiao > 0) {
            result.append(UPPER_DIGITS[jiao]).append("角")
        } else if (yuan.isNotEmpty()) {
            result.append("零")
        }
        if (fen > 0) result.append(UPPER_DIGITS[fen]).append("分") else result.append("整")
        return result.toString()
    }
}
