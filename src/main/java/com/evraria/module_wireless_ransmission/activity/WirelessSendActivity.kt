/*
 * Sender screen: six tabs each swap a file-picking fragment into the vpType container. Tab
 * position indexes the fragment list directly, so titles in initTab and fragments in initView must
 * stay in the same order. Once WirelessSendFile reports a selection, OK asks for the camera and
 * opens the QR scanner. The scanned text goes to WirelessSendProActivity and this screen then
 * closes.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessSendBinding
import com.evraria.module_wireless_ransmission.fragment.WirelessApkFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessAudioFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessContantFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessFileFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessLocalVideoFragment
import com.evraria.module_wireless_ransmission.fragment.WirelessPhotoAlbumFragment
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.yzq.zxinglibrary.android.CaptureActivity

/**
 * 传输文件到另一个设备
 */
class WirelessSendActivity : BaseViewModelActivity<ActivityWirdlessSendBinding, BaseViewModel>() {


    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()

    }
    override fun createViewBinding(): ActivityWirdlessSendBinding {
        return ActivityWirdlessSendBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab fires no callback.
        initTab()

        // Index i must match the i-th title in initTab, for example position 4 is "应用" and the apk
        // fragment.
        val fragmentList: MutableList<Fragment> = mutableListOf()
        fragmentList.add(WirelessContantFragment())
        fragmentList.add(WirelessPhotoAlbumFragment())
        fragmentList.add(WirelessLocalVideoFragment())
        fragmentList.add(WirelessAudioFragment())
        fragmentList.add(WirelessApkFragment())
        fragmentList.add(WirelessFileFragment())

        // The first fragment is shown explicitly because the listener missed the initial tab
        // selection.
        replaceFragment(fragmentList[0])
        binding.tbType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Fragment instances are kept in the list and reused, so returning to a tab shows
                // the same object again.
                replaceFragment(fragmentList[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        binding.btnOk.setOnClickListener {
            if (WirelessSendFile.isFileInfoMapExist()) {
                // Request code 1 is the value onActivityResult checks for.
                requestPermission(
                    mutableListOf(Manifest.permission.CAMERA)
                ) {
                    // 扫描二维码，结果在 onActivityResult 中处理
                    startActivityForResult(Intent(this, CaptureActivity::class.java), 1)
                }
            } else {
                toastShort("请选择文件")
            }

        }
    }

    /**
     * replace removes whatever fragment currently sits in vpType; commit applies the change
     * asynchronously.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.vpType, fragment)
        fragmentTransaction.commit()
    }

    // 扫描二维码后需要进行的逻辑
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫描结果
        if (requestCode == 1) {
            if (null != data) {
                // A missing or empty "codedContent" extra returns and leaves this screen open; the
                // result code is not checked.
                val scanResult = data.getStringExtra("codedContent") ?: ""
                if (scanResult.isEmpty()) {
                    return
                }
                // The raw scanned string is passed on, which for a receiver screen is its
                // IpPortEntity JSON.
                WirelessSendProActivity.start(
                    this,
                    scanResult
                )
                // Finishing means Back from the transfer screen does not return here.
                finish()
            }
        }
    }

    private fun initTab() {
        val titles: MutableList<String> = mutableListOf()
        titles.add("联系人")
        titles.add("图片")
        titles.add("视频")
        titles.add("音频")
        titles.add("应用")
        titles.add("文件")
        // Tab order follows list order, which is what ties positions to the fragments in initView.
        for (item in titles) {
            val tab = binding.tbType.newTab()
            tab.text = item
            binding.tbType.addTab(tab)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
