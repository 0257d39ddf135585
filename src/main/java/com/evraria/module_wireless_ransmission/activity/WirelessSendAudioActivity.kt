/*
 * Shows the device's audio files for transfer and passes a scanned code on to
 * WirelessSendProActivity, following the same flow as the app list screen. Loading starts in
 * initView if READ_MEDIA_AUDIO is already granted. Otherwise it starts from the status layout's
 * retry button, through the permission request callback. getData puts up the loading state and
 * calls run in an IO coroutine. There, audioDataSource hands a LocalMedia list to a callback that
 * schedules the adapter refresh 500 ms later. The floating button asks for the camera and opens
 * CaptureActivity, whose result goes through startActivity.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.audioDataSource
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessAudioAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.luck.picture.lib.entity.LocalMedia
import com.yzq.zxinglibrary.android.CaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendAudioActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(),
    StatusAction,Runnable,HandlerAction {


    private val audioAdapter by lazy { WirelessAudioAdapter() }

    /**
     * This one list is both checked and requested, so adding an entry here changes the initial
     * check and the retry request alike.
     */
    private val permissions = mutableListOf(Permission.READ_MEDIA_AUDIO)

    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle("音频传输")

        binding.recycleView.apply {
            adapter = audioAdapter
            layoutManager = LinearLayoutManager(this@WirelessSendAudioActivity)
        }
        //判断权限是否已授予
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            showLayout(
                R.drawable.ic_phone_send_audio_permission,
                R.string.phone_send_audio_permission, "点击授权",
                object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        this@WirelessSendAudioActivity.requestPermission(permissions,"需要获取音频权限获取手机音频进行选择传输") { getData() }
                    }
                })
        }

        binding.floatingView.setOnClickListener {
            requestPermission(mutableListOf(Manifest.permission.CAMERA)) {
                startActivity.launch(Intent(this, CaptureActivity::class.java))
            }
        }
    }


    fun getData() {
        //显示加载中并在IO线程读取音频数据
        showLoading(R.raw.animation_loading)
        lifecycleScope.launch(Dispatchers.IO){
            run()
        }
    }

    /**
     * Only RESULT_OK with a non-empty codedContent extra moves on; any other result leaves the
     * user on this list.
     */
    val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            val contentIP = data?.getStringExtra("codedContent") ?: ""
            if (contentIP.isEmpty()) {
                return@registerForActivityResult
            } else {
                WirelessSendProActivity.start(this, contentIP)
                finish()
            }
        }
    }

    override fun run() {
        // The list arrives through a callback rather than a return value, so all view updates live
        // inside it and are deferred with postDelayed.
        audioDataSource({ result: List<LocalMedia> ->
            postDelayed({
                binding.recycleView.apply {
                    // Resetting to the top means the refreshed list and its layout animation are
                    // shown from the first item.
                    scrollToPosition(0)
                    audioAdapter.refreshData(result)
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(this@WirelessSendAudioActivity, R.anim.layout_fall_down)
                    scheduleLayoutAnimation()
                    // With no audio the empty state is shown, and the scan button's visibility is
                    // left unchanged.
                    if (result.isEmpty()) {
                        showEmpty()
                    } else {
                        showComplete()
                        binding.floatingView.visibility = View.VISIBLE
                    }
                }
            }, 500)
        })

    }
}
