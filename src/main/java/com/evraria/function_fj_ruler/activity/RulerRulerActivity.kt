package com.evraria.function_fj_ruler.activity

import com.evraria.function_fj_ruler.databinding.ActivityRulerRulerBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity

/**
 *  直尺
 */
class RulerRulerActivity : BaseViewModelActivity<ActivityRulerRulerBinding, BaseViewModel>() {
    override fun createViewBinding(): ActivityRulerRulerBinding {
        return ActivityRulerRulerBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        binding.ivReturn.setOnClickListener { finish() }
    }
}
