package com.evraria.lib_base.model

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog

abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        viewModel.loading.observe(this) { if (it) showLoadingDialog() else hideLoadingDialog() }
        viewModel.toast.observe(this) { toastShort(it) }
        initView()
    }

    fun toastShort(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLoadingDialog(msg: String = "加载中...") {
        WaitDialog.show(msg)
    }

    fun hideLoadingDialog() {
        WaitDialog.dismiss()
    }
}
