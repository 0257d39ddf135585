/*
 * Shows three conversions of the typed number, refreshed after every edit of the input field. Each
 * change passes the raw text to ChineseNumUtils.numberToChinese twice, once with false and once
 * with true, and passes the text parsed as a Double to ChineseNumUtils.convert.
 */
package com.evraria.function_fj_chinese_pinyin.activity

import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.LogUtils
import com.evraria.function_fj_chinese_pinyin.databinding.ActivityFjNumberChineseBinding
import com.evraria.function_fj_chinese_pinyin.utils.ChineseNumUtils
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity

class FJNumberChineseActivity : BaseViewModelActivity<ActivityFjNumberChineseBinding, BaseViewModel>() {

    override fun createViewBinding(): ActivityFjNumberChineseBinding {
        return ActivityFjNumberChineseBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Empty or whitespace-only input returns early, so the three result views keep
                // their last values.
                if (s.trim().isNotEmpty()) {
                    LogUtils.d(s.trim())
                    binding.tvChineseNumberXiao.text = ChineseNumUtils.numberToChinese(false, s.toString())
                    binding.tvChineseNumber.text = ChineseNumUtils.numberToChinese(true, s.toString())
                    // Text that does not parse as a number, such as "1.2.3", falls back to 0.0
                    // before it reaches convert.
                    binding.tvMoney.text = ChineseNumUtils.convert(s.toString().toDoubleOrNull() ?: 0.0)
                }
            }
        })
    }
}
