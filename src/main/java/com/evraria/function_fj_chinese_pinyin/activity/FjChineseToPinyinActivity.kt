/*
 * Converts Chinese text to pinyin with the JPinyin library. The result is either full pinyin with
 * spaces between syllables, or the short form. The radio group picks the mode and shows the tone
 * checkbox only in full mode. The button reads the mode and the checkbox at click time. An input
 * filter lets only characters in a fixed ideograph range into the text field.
 */
package com.evraria.function_fj_chinese_pinyin.activity

import android.text.InputFilter
import android.text.Spanned
import com.github.stuxuhai.jpinyin.PinyinException
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import com.evraria.function_fj_chinese_pinyin.databinding.ActivityFjChinesePinyinBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.show

/**
 * 汉字转拼音
 */
class FjChineseToPinyinActivity : BaseViewModelActivity<ActivityFjChinesePinyinBinding, BaseViewModel>() {

    override fun createViewBinding(): ActivityFjChinesePinyinBinding {
        return ActivityFjChinesePinyinBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        // The checkbox is read only in full-pinyin mode, so it is hidden whenever another mode is
        // selected.
        binding.radioChinesetopinyinGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.radioChinesetopinyinAll.id) {
                binding.chboChinesetopinyinSymbols.show()
            } else {
                binding.chboChinesetopinyinSymbols.hide()
            }
        }
        // Assigning the array replaces any filters already set on this field.
        binding.editChinesetopinyinText.filters = arrayOf(object : InputFilter {

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // One character outside the range rejects the whole insertion, so pasting "中a文"
                // inserts nothing. Returning null keeps the source unchanged. A deletion has start
                // == end, so the loop does not run and the deletion is allowed.
                for (i in start until end) {
                    if (!isChinese(source[i])) // 判断是否为中文字符
                        return ""
                }
                return null
            }

            private fun isChinese(c: Char): Boolean {
                // 0x4E00 to 0x9FA5 is a range of CJK Unified Ideographs. Chinese punctuation,
                // digits, spaces and Latin letters fall outside it.
                return c.code >= 0x4E00 && c.code <= 0x9FA5
            }
        })
        binding.btnChinesetopinyinConvert.setOnClickListener {
            val text = binding.editChinesetopinyinText.text.toString()
            // An empty field leaves the previous result on screen.
            if (text.isEmpty()){
                return@setOnClickListener
            }
            try {
                val pinyinString =
                    if (binding.radioChinesetopinyinGroup.checkedRadioButtonId == binding.radioChinesetopinyinAll.id) {
                        // When checked, the library's default format is used. When unchecked,
                        // tones are dropped with WITHOUT_TONE.
                        if (binding.chboChinesetopinyinSymbols.isChecked) {
                            PinyinHelper.convertToPinyinString(text, " ")
                        } else {
                            PinyinHelper.convertToPinyinString(text, " ", PinyinFormat.WITHOUT_TONE)
                        }
                    } else {
                        // The short form gives the first letter of each character's pinyin, with
                        // no separator.
                        PinyinHelper.getShortPinyin(text)
                    }
                binding.txviChinesetopinyinResult.text = pinyinString
            } catch (e: PinyinException) {
                e.printStackTrace()
                binding.txviChinesetopinyinResult.text = "翻译失败！"
            }
        }
    }
}
