/*
 * Shows the phone's local videos in a grid once storage access is granted. initView checks the
 * MANAGE_EXTERNAL_STORAGE permission. With it, initData loads at once and the empty view just says
 * there is nothing here. Without it, the list uses one column and the empty view asks the user to
 * tap, which requests the permission. initData shows a wait dialog; the videoDataSource callback
 * then switches to the main thread to set a three-column grid, close the dialog and hand the
 * videos to the adapter.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.videoDataSource
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessLocalVideoBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 手机本地视频
 */

class WirelessLocalVideoFragment : BaseViewModelFragment<FragmentWirdlessLocalVideoBinding, BaseViewModel>() {
    private val videoAdapter by lazy { WirelessLocalVideoAdapter() }
    private val scope: CoroutineScope = MainScope()
    private val permissions: MutableList<String> = mutableListOf(
        Permission.MANAGE_EXTERNAL_STORAGE,
    )

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirdlessLocalVideoBinding {
        return FragmentWirdlessLocalVideoBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        val granted = XXPermissions.isGranted(requireActivity(), permissions)


        binding.rvVideo.adapter = videoAdapter
        // The permission state picks the starting layout: three columns when granted, otherwise a
        // single-column list that initData later swaps for the grid.
        if (granted) {
            binding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.rvVideo.layoutManager = LinearLayoutManager(requireContext())
        }

        // binding.root only supplies layout params here; the inflated view is not attached to it
        // but handed to the adapter as its empty view.
        val nullBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.root, false)
        if (granted) {
            initData()
            nullBinding.tvPermission.text = "空空如也哦~"
        } else {
            nullBinding.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            nullBinding.root.setOnClickListener {
                // Tapping the empty view is the only place this screen requests the permission,
                // and initData runs from the callback given to requestPermission.
                requestPermission(permissions) {
                    initData()
                }
            }
        }
        videoAdapter.setNullView(nullBinding)
    }

    private fun initData(){
        WaitDialog.show("请稍后...")
        videoDataSource({ data ->
            ThreadUtils.runOnUiThread {
                binding.rvVideo.layoutManager = GridLayoutManager(requireContext(), 3)
                WaitDialog.dismiss()
                videoAdapter.refreshData(data)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
