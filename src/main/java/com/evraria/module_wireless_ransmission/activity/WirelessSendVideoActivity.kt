/*
 * Lists the device's videos in a three-column grid once the video-read permission is held, and
 * lets the user scan a code to go on to sending. initView attaches the adapter, then either loads
 * at once or shows a status layout whose retry button asks for the permission and loads when it is
 * granted. Loading goes through run(), which hands the list from videoDataSource to the adapter
 * after a 500 ms delay and switches the status layout to empty or complete. The floating button
 * asks for the camera permission and opens the scanner through startActivity; a non-empty scan
 * result opens WirelessSendProActivity with that text and closes this screen.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.videoDataSource
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessLocalVideoAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 功能描述：视频传输
 */
class WirelessSendVideoActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(), StatusAction,
    Runnable,
    HandlerAction {

    private val videoAdapter: WirelessLocalVideoAdapter by lazy { WirelessLocalVideoAdapter() }
    /**
     * The same list is used for the isGranted check and for the request from the retry button, so
     * both always concern the same permission.
     */
    private val permissions: MutableList<String> = mutableListOf(Manifest.permission.READ_MEDIA_VIDEO)

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding =
        ActivityWirdlessImageBinding.inflate(this.layoutInflater)

    override fun initView() {
        setTitle("视频传输")

        binding.recycleView.apply {
            adapter = videoAdapter
            layoutManager = GridLayoutManager(this@WirelessSendVideoActivity, 3)
        }
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            // Without the permission the status layout covers the grid; once the permission is
            // granted, its retry button loads the list by calling run() directly.
            showLayout(
                R.drawable.ic_phone_send_video_permission,
                R.string.phone_send_video_permission,
                "点击授权",
                object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        this@WirelessSendVideoActivity.requestPermission(
                            permissions,
                            "需要获取存储权限获取手机视频进行选择传输",
                            callBack = {
                                run()
                            })
                    }

                }
            )
        }

        binding.floatingView.setOnClickListener {
            requestPermission(
                mutableListOf(Manifest.permission.CAMERA),
                callBack = {
                    val intent = Intent(this, CaptureActivity::class.java)
                    startActivity.launch(intent)
                })
        }

    }

    fun getData() {
        showLoading(R.raw.animation_loading)
        // The loading animation is shown first, then the query runs on Dispatchers.IO inside
        // lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    override fun run() {
        videoDataSource({
            // The list is applied 500 ms later through postDelayed rather than directly inside the
            // videoDataSource callback.
            postDelayed({
                // Scrolling to the top before refreshing, then scheduling the fall-down layout
                // animation, makes each reload replay the animation from the first item.
                binding.recycleView.scrollToPosition(0)
                videoAdapter.refreshData(it)
                binding.recycleView.layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(this, R.anim.layout_fall_down)
                binding.recycleView.scheduleLayoutAnimation()
                // An empty list shows the empty state and leaves the floating scan button as it
                // was; only a non-empty list makes it visible.
                if (it.isEmpty()) {
                    showEmpty()
                } else {
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }, 500)
        })
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val startActivity = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            // A missing data intent or a missing extra both become an empty string, and an empty
            // result returns without opening the next screen or finishing.
            val result = it.data?.getStringExtra("codedContent") ?: ""
            if (result.isEmpty()) {
                return@registerForActivityResult
            }
            WirelessSendProActivity.start(this,result)
            finish()
        }

    }
}
