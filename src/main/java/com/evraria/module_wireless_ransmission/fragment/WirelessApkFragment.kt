/*
 * Lists the device's non-system installed apps, loading them off the main thread. initView wires
 * up the RecyclerView, checks the installed-apps permission and prepares a placeholder view.
 * Without the permission, a tap on the placeholder requests it and then loads data; with it, data
 * loads at once. initData shows a wait dialog, reads the app list on the IO dispatcher, and posts
 * both the result and the dialog's dismissal back to the UI thread.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessApkAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessApkBinding
import com.evraria.module_wireless_ransmission.util.ApkInfosUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 无线传输 -应用
 */

class WirelessApkFragment : BaseViewModelFragment<FragmentWirelessApkBinding, BaseViewModel>() {

    private val apkAdapter by lazy { WirelessApkAdapter() }
    private val scope = MainScope()

    private val permissions: MutableList<String> = mutableListOf(Permission.GET_INSTALLED_APPS)

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirelessApkBinding {
        return FragmentWirelessApkBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvApk.adapter = apkAdapter
        binding.rvApk.layoutManager = LinearLayoutManager(requireContext())
        val hasPermission = XXPermissions.isGranted(requireActivity(), permissions)
        // Inflated against rvApk for its layout params but not attached; it is handed to the
        // adapter below.
        val nullViewBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvApk, false)
        if (!hasPermission) {
            nullViewBinding.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullViewBinding.root.setOnClickListener {
                requestPermission(permissions) {
                    initData()
                }
            }
        } else {
            // initData only starts an async load, so the placeholder text set next is in place
            // before any result arrives on the UI thread.
            initData()
            nullViewBinding.tvPermission.text = "空空如也哦~"
        }
        apkAdapter.setNullView(nullViewBinding)
    }

    fun initData() {
        WaitDialog.show("请稍后...")
        scope.launch(Dispatchers.IO) {
            // requireContext runs on the IO thread, so the fragment must still be attached when
            // the load starts.
            val list = ApkInfosUtils.getAllInstalledApkInfo(requireContext())
            ThreadUtils.runOnUiThread {
                WaitDialog.dismiss()
                apkAdapter.refreshData(list)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope stays usable, as the tab shows this same fragment again later.
        scope.coroutineContext.cancelChildren()
    }
}
