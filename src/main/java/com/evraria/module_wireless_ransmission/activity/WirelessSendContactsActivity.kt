/*
 * Loads the phone's contacts into a list and lets the user scan a QR code to start a transfer. If
 * READ_CONTACTS is already granted, initView loads the data at once. Otherwise the status layout
 * shows a prompt, and its button asks for the permission before loading. getData shows a loading
 * animation and runs run() on the IO dispatcher. run() reads the contacts, converts them with
 * PinyinUtils.HanToPin and, after 500 ms, hands them to the adapter and status layout. The
 * floating button asks for the camera permission and opens the scanner. A non-empty scan result
 * goes to WirelessSendProActivity, and this screen finishes.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.util.PinyinUtils
import com.evraria.module_wireless_ransmission.util.ReadContactsUtils
import com.yzq.zxinglibrary.android.CaptureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendContactsActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(),
    StatusAction, Runnable, HandlerAction {

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater)
    }

    private val contactsAdapter by lazy { WirelessContactsAdapter() }

    private val permissions = mutableListOf(Manifest.permission.READ_CONTACTS)
    override fun initView() {
        setTitle("联系人传输")
        binding.recycleView.adapter = contactsAdapter
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        //检查权限是否通过
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            showLayout(
                R.drawable.ic_phone_send_contacts_permission,
                R.string.phone_send_contact_permission,
                "点击授权"
            ) {
                requestPermission(
                    permissions, "需要获取联系人权限获取手机联系人进行选择传输"
                ) {
                    getData()
                }
            }
        }

        binding.floatingView.setOnClickListener {
            requestPermission(
                mutableListOf(Manifest.permission.CAMERA)
            ) {
                startActivity.launch(Intent(this, CaptureActivity::class.java))
            }
        }

    }

    fun getData() {
        showLoading(R.raw.animation_loading)
        // run() is called directly inside the coroutine, so reading contacts and the pinyin
        // conversion stay off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    override fun run() {
        val data = ReadContactsUtils.loadContacts(this)
        // An empty result uses the same 500 ms delay as the filled one, so the loading animation
        // shows for at least that long either way.
        if (data.size <= 0) {
            postDelayed({ showEmpty() }, 500)
        } else {
            val hanToPin = PinyinUtils.HanToPin(data)
            postDelayed({
                contactsAdapter.refreshData(hanToPin)
                // HanToPin can still return an empty list. The empty state is shown then, and the
                // floating button's visibility is not changed.
                if (hanToPin.isEmpty()) {
                    showEmpty()
                } else {
                    showComplete()
                    binding.floatingView.visibility = View.VISIBLE
                }
            }, 500)
        }

    }

    /**
     * The launcher is created in a property initializer, so it is registered before the activity
     * starts, as the Activity Result API requires.
     */
    val startActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        if (it.resultCode == RESULT_OK) {
            // 获取扫码结果
            var scanResult = it.data?.getStringExtra("codedContent") ?: ""
            if (scanResult.isEmpty()) return@registerForActivityResult
            // The raw scanned text is passed on unparsed; WirelessSendProActivity turns it into an
            // IpPortEntity.
            WirelessSendProActivity.start(this, scanResult)
            finish()
        }
    }

    override fun getStatusLayout(): StatusLayout {
        return binding.statusLayout
    }

}
