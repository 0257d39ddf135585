/*
 * Shows the device's audio items in a vertical list, loading them only when storage permission is
 * held. initView attaches the adapter and builds an empty-state view whose text and click
 * behaviour depend on a single permission check. Without permission, tapping that view requests
 * permission and loads on grant; with permission, loading starts at once. initData opens a wait
 * dialog and hands audioDataSource a callback that refreshes the adapter and closes the dialog.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.utils.audioDataSource
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirelessAudioBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 无线传输 -音频
 */

class WirelessAudioFragment :
    BaseViewModelFragment<FragmentWirelessAudioBinding, BaseViewModel>() {
    private val audioAdapter by lazy { WirelessAudioAdapter() }

    private val scope = MainScope()

    private val permissions: MutableList<String> =
        mutableListOf(
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirelessAudioBinding {
        return FragmentWirelessAudioBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvAudio.adapter = audioAdapter
        binding.rvAudio.layoutManager = LinearLayoutManager(requireContext())

        // Checked once per call to initView, so a permission granted elsewhere afterwards is only
        // picked up when the view is created again.
        val hasPermission = XXPermissions.isGranted(requireActivity(), permissions)
        // Inflated against the RecyclerView with attachToParent false, so the view is not added to
        // the list directly; the adapter receives it through setNullView.
        val nullViewBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvAudio, false)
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
        audioAdapter.setNullView(nullViewBinding)

    }


    fun initData() {
        WaitDialog.show("请稍后...")
        // The callback is not assumed to arrive on the main thread, so the adapter refresh and the
        // dialog dismissal are posted to the UI thread.
        audioDataSource({
            ThreadUtils.runOnUiThread {
                audioAdapter.refreshData(it)
                WaitDialog.dismiss()
            }

        })

    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
