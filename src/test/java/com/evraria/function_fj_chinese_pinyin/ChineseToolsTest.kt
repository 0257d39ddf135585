/*
 * Checks the Chinese number and pinyin tools both through their screens and by calling
 * ChineseNumUtils directly. On the number screen, setting the field's text alone refreshes three
 * outputs: lower-case numerals, capital numerals and a capital money amount. The direct checks
 * cover zeros between digits, the 万 and 亿 groups, digit-by-digit decimals after 点, and money
 * rounded to 分. The pinyin screen converts on a button press, and a check box switches tone marks
 * on or off. Its second radio choice gives initials only and hides that box, and its input field
 * drops non-Chinese text.
 */
package com.evraria.function_fj_chinese_pinyin

import android.view.View
import com.evraria.function_fj_chinese_pinyin.activity.FJNumberChineseActivity
import com.evraria.function_fj_chinese_pinyin.activity.FjChineseToPinyinActivity
import com.evraria.function_fj_chinese_pinyin.utils.ChineseNumUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChineseToolsTest {

    @Test
    fun numberScreenShowsNumeralsAndMoney() {
        val b = Robolectric.buildActivity(FJNumberChineseActivity::class.java).setup().get().binding
        b.etNumber.setText("100010.5")
        // Inside a longer number the tens read 一十, as in 100010 giving 十万零一十, while 10 alone reads
        // 十. The run of zeros between them folds into one 零.
        assertEquals("十万零一十点五", b.tvChineseNumberXiao.text.toString())
        assertEquals("壹拾万零壹拾点伍", b.tvChineseNumber.text.toString())
        // 5 in the first decimal place becomes 伍角. 整 closes the amount because there is no 分.
        assertEquals("壹拾万零壹拾元伍角整", b.tvMoney.text.toString())
        // a lone decimal point is no number yet
        b.etNumber.setText(".")
        // With no digits, the money line falls back to zero.
        assertEquals("零元整", b.tvMoney.text.toString())
    }

    @Test
    fun numeralsReadZerosAndGroups() {
        // 100000001 shows an empty 万 group folding into a single 零. 2000300 gives 二百万, then one 零
        // for the empty thousands, then 三百. 10^12 reads 一万亿, not a new unit.
        val lower = mapOf(
            "0" to "零", "10" to "十", "15" to "十五", "110" to "一百一十", "1001" to "一千零一",
            "10000" to "一万", "12345" to "一万二千三百四十五", "100000001" to "一亿零一",
            "2000300" to "二百万零三百", "1000000000000" to "一万亿",
            "1234500000000" to "一万二千三百四十五亿", "3.14" to "三点一四", "0.05" to "零点零五"
        )
        // The input n is the assertion message, so a failing case names its number.
        lower.forEach { (n, text) -> assertEquals(n, text, ChineseNumUtils.numberToChinese(false, n)) }
        assertEquals("壹拾", ChineseNumUtils.numberToChinese(true, "10"))
        // Capitals follow the same zero folding across 亿 and 万, and 10 reads 壹拾, not 拾.
        assertEquals("壹亿零贰佰万零叁", ChineseNumUtils.numberToChinese(true, "102000003"))
    }

    @Test
    fun moneyInCapitals() {
        // 2.999 must come out as 叁元整, so amounts are rounded to the fen before spelling. 0.05 ends
        // in 分 without 整, while 0.5 ends in 角 with 整.
        val money = mapOf(
            0.0 to "零元整", 1001.0 to "壹仟零壹元整", 0.5 to "伍角整", 0.05 to "伍分",
            1.05 to "壹元零伍分", 12.34 to "壹拾贰元叁角肆分", 2.999 to "叁元整", 100000000.0 to "壹亿元整"
        )
        money.forEach { (n, text) -> assertEquals("$n", text, ChineseNumUtils.convert(n)) }
    }

    @Test
    fun pinyinWithAndWithoutTonesAndInitials() {
        val b = Robolectric.buildActivity(FjChineseToPinyinActivity::class.java).setup().get().binding
        // Presses the convert button and reads the result, so each call converts with the current
        // field text and settings.
        fun convert(): String {
            b.btnChinesetopinyinConvert.performClick()
            return b.txviChinesetopinyinResult.text.toString()
        }
        b.editChinesetopinyinText.setText("中国")
        b.chboChinesetopinyinSymbols.isChecked = true
        assertEquals("zhōng guó", convert())
        b.chboChinesetopinyinSymbols.isChecked = false
        assertEquals("zhong guo", convert())
        // The second radio button is picked by position, so reordering the group's children
        // changes the mode this selects.
        b.radioChinesetopinyinGroup.check(b.radioChinesetopinyinGroup.getChildAt(1).id)
        assertEquals(View.GONE, b.chboChinesetopinyinSymbols.visibility)
        // Initials only: 中国 gives zg, with no spaces.
        assertEquals("zg", convert())
        // only Chinese characters get in
        b.editChinesetopinyinText.setText("ab")
        assertEquals("", b.editChinesetopinyinText.text.toString())
    }
}
