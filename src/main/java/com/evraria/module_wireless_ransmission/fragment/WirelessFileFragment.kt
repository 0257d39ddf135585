/*
 * Lists document files found on storage, gated on the manage-all-files permission. initView
 * attaches the adapter and configures the empty-state view. Without permission, tapping that view
 * requests permission and loads on grant; with permission, loading starts at once. initData
 * fetches the file list by suffix on an IO coroutine under a wait dialog. Back on the UI thread,
 * it closes the loading indicators and passes the list to the adapter.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessFileAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessFileBinding
import com.evraria.module_wireless_ransmission.util.DocumentFileUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 无线传输 -文档
 */

class WirelessFileFragment : BaseViewModelFragment<FragmentWirelessFileBinding, BaseViewModel>() {

    private val scope = MainScope()

    private val fileAdapter by lazy { WirelessFileAdapter() }
    private val permissions: MutableList<String> =
        mutableListOf(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )

    override fun createViewBinding(): FragmentWirelessFileBinding {
        return FragmentWirelessFileBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView(view: View) {
        binding.rvFile.adapter = fileAdapter
        binding.rvFile.layoutManager = LinearLayoutManager(requireContext())
        // This single result decides both the empty-view text and whether loading begins now or
        // only after the user taps and grants.
        val hasPermission = XXPermissions.isGranted(requireActivity(), permissions)
        val nullViewBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvFile, false)
        if (!hasPermission) {
            nullViewBinding.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullViewBinding.root.setOnClickListener {
                requestPermission(permissions) {
                    initData()
                }
            }
        } else {
            initData()
            nullViewBinding.tvPermission.text = "空空如也哦~"
        }
        fileAdapter.setNullView(nullViewBinding)

    }

    fun initData() {
        // Scanning storage for files can be slow, so the lookup runs on Dispatchers.IO, and the
        // adapter is only touched again from the UI thread.
        scope.launch(Dispatchers.IO) {
            WaitDialog.show("文件较多，请耐心等候...")
            val list = DocumentFileUtils.getFileInfoBySuffix()
            ThreadUtils.runOnUiThread {
                // Both the base fragment's loading indicator and the WaitDialog opened above are
                // closed before the list is shown.
                hideLoadingDialog()
                WaitDialog.dismiss()
                // An empty list just shows the empty view.
                fileAdapter.refreshData(list)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the IO job so its UI callback does not refresh a destroyed view; the
        // scope stays usable, as the tab shows this same fragment again later.
        scope.coroutineContext.cancelChildren()
    }

}
