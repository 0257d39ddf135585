/*
 * Lists the installed apps for transfer and passes a scanned code on to WirelessSendProActivity.
 * initView sets up the RecyclerView. It then loads data at once or, if the installed-apps
 * permission is missing, shows a status layout whose retry button asks for it. getData shows the
 * loading state and calls run in an IO coroutine. run reads the app list and posts the adapter
 * refresh and status change 500 ms later. The floating button asks for the camera, opens
 * CaptureActivity, and its result is handled by startActivity.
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
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessApkAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.util.ApkInfosUtils
import com.yzq.zxinglibrary.android.CaptureActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendApkActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(),
    StatusAction,Runnable,HandlerAction {

    //设置适配器
    private val apkAdapter by lazy { WirelessApkAdapter() }

    /**
     * The same list is used for the granted check and for the retry request, so both always refer
     * to the same permission.
     */
    private val permissions = mutableListOf(Permission.GET_INSTALLED_APPS)

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setTitle("应用传输")
        binding.recycleView.apply {
            adapter = apkAdapter
            layoutManager = LinearLayoutManager(this@WirelessSendApkActivity)
        }
        //判断权限是否已授予
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            // Without the permission nothing is loaded, and getData runs only from the callback
            // passed to requestPermission.
            showLayout(
                R.drawable.ic_phone_send_apk_permission,
                R.string.phone_send_apk_permission,
                "点击授权",
                object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                            this@WirelessSendApkActivity.requestPermission(permissions,"需要获取读取应用列表权限权限获取手机应用进行选择传输") { getData() }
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
        //显示加载中并在IO线程读取应用列表
        showLoading(R.raw.animation_loading)
        lifecycleScope.launch(Dispatchers.IO){
            run()
        }
    }

    /**
     * This is registered in a property initializer so the launcher exists before the activity
     * starts, which the Activity Result API requires.
     */
    val startActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        val data = result.data
        val contentIP: String?
        if (result.resultCode == Activity.RESULT_OK) {
            // A null result intent or a missing codedContent extra both become an empty string,
            // which is then ignored below.
            contentIP = data?.getStringExtra("codedContent") ?: ""
            if (contentIP.isEmpty()) {
                return@registerForActivityResult
            } else {
                // Finishing right after the start removes this list from the back stack once a
                // target has been scanned.
                WirelessSendProActivity.start(this, contentIP)
                finish()
            }
        }
    }

    override fun run() {
        // This runs on the IO dispatcher from getData, so the app list is read away from the UI.
        // The view work below is handed to postDelayed instead of being done here.
        val result = ApkInfosUtils.getAllInstalledApkInfo(this)
        postDelayed({
            binding.recycleView.apply {
                scrollToPosition(0)

                apkAdapter.refreshData(result)

                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    this@WirelessSendApkActivity,
                    R.anim.layout_fall_down
                )
                scheduleLayoutAnimation()
                // The floating button is made visible only when at least one app is found; an
                // empty list leaves its visibility as it was.
                if (result.isEmpty()) {
                    showEmpty()
                } else {
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }
        }, 500)

    }
}
