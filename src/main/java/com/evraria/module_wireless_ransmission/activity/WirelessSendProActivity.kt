/*
 * Sends the files held in WirelessSendFile.fileInfoMap to the address carried by the scanned JSON
 * and shows each file's progress. start puts that JSON under "SEND_ID_WIRELESS". initView parses
 * it, starts SocketManager.sendFile on a plain background thread and lists the map's entries.
 * Progress comes back as EventEntity events on the main thread. Code 1000 names a new file and
 * resets the bar, 1002 sets the progress, 1003 marks a file done and 1004 clears the map. The
 * activity registers with EventBus first thing in initView and unregisters in onDestroy, which
 * also runs on the early finish paths.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_wireless_ransmission.adapter.WirelessSendProAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessSendProBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WirelessSendProActivity : BaseViewModelActivity<ActivityWirdlessSendProBinding, BaseViewModel>() {

    override fun createViewBinding(): ActivityWirdlessSendProBinding {
        return ActivityWirdlessSendProBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    companion object {
        fun start(context: Context, ipPortJson: String) {
            context.startActivity(
                Intent(
                    context,
                    WirelessSendProActivity::class.java
                ).putExtra("SEND_ID_WIRELESS", ipPortJson)
            )
        }
    }

    private var adapterPosition = -1

    private val progressAdapter by lazy { WirelessSendProAdapter() }

    override fun initView() {
        // Registering before the sending thread starts means events posted at the very start of
        // the transfer still reach this activity.
        EventBus.getDefault().register(this)
        val ipPortJson = intent.getStringExtra("SEND_ID_WIRELESS")
        if (ipPortJson.isNullOrEmpty()) {
            finish()
            return
        }
        // The extra must be JSON for IpPortEntity; the scanned QR text is expected to hold ipText
        // and port. Any other scanned text closes the screen, as an empty one does.
        val ipPortEntity = runCatching { GsonUtils.fromJson(ipPortJson, IpPortEntity::class.java) }.getOrNull()
            ?: run { finish(); return }

        showLoadingDialog()
        // sendFile does blocking socket work, so it runs on its own thread instead of the main
        // thread.
        Thread {
            SocketManager().sendFile(
                WirelessSendFile.fileInfoMap,
                ipPortEntity.ipText,
                ipPortEntity.port,
            )
        }.start()
        // The adapter gets a new list of the map's values as they are at this point, so clearing
        // the map later does not empty the list on screen.
        val listFileInfo = mutableListOf<FileInfoEntity>()
        WirelessSendFile.fileInfoMap.keys.forEach {
            WirelessSendFile.fileInfoMap[it]?.let { fileInfo -> listFileInfo.add(fileInfo) }
        }
        binding.rvFile.adapter = progressAdapter
        binding.rvFile.layoutManager = LinearLayoutManager(this)
        progressAdapter.refreshData(listFileInfo)
        hideLoadingDialog()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        // name of the file now being sent
        if(eventBusEntity.code == 1000){
            LogUtils.d(eventBusEntity.data.toString())
            binding.tvName.text = eventBusEntity.data.toString()
            binding.sbProgress.progress = 0
        }
        // transfer error
        if(eventBusEntity.code == 1001){
            LogUtils.e(eventBusEntity.data.toString())
        }
        // progress of the current file
        if(eventBusEntity.code == 1002){
            // The event data is parsed as an integer percentage; for example, data "42" sets the
            // bar to 42. Text that is not a number makes toInt throw.
            binding.sbProgress.progress = eventBusEntity.data.toString().toInt()
        }
        // current file done
        if(eventBusEntity.code == 1003){
            LogUtils.d("完成")
            // The bar is forced to 100 even if the last 1002 event reported a lower value.
            binding.sbProgress.progress = 100
        }
        // all files done
        if(eventBusEntity.code == 1004){
            LogUtils.d("全部完成")
            // Once everything is sent, the shared map is emptied. Clearing it again in onDestroy
            // has no further effect.
            WirelessSendFile.fileInfoMap.clear()

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen also clears the shared map; a running send works on its own copy.
        WirelessSendFile.fileInfoMap.clear()
        EventBus.getDefault().unregister(this)
    }
}
