package com.evraria.lib_base.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ThreadUtils

/**
 * Loading and toast requests go out through LiveData, observed by the owning
 * BaseViewModelActivity / BaseViewModelFragment, so they may be called from any thread.
 */
open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val toast = MutableLiveData<String?>()

    fun showLoading() = ThreadUtils.runOnUiThread { loading.value = true }

    fun hideLoading() = ThreadUtils.runOnUiThread { loading.value = false }

    fun toastShort(msg: String?) = ThreadUtils.runOnUiThread { toast.value = msg }
}
