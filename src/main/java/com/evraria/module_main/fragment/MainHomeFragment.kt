/*
 * Home tab of the main module. initView shows send types in a five-column grid whose item clicks
 * open the send activity at the tapped position. The receive button opens
 * WirelessReceiverQrActivity, and tool entries go in a three-column grid. A plain BaseViewModel is
 * enough because the screen loads no data of its own.
 */
package com.evraria.module_main.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.module_main.adapter.MainPhoneSendAdapter
import com.evraria.module_main.adapter.TwoSettingAdapter
import com.evraria.module_main.databinding.FragmentMainHomeBinding
import com.evraria.module_wireless_ransmission.activity.WirelessReceiverQrActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendApkActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAudioActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendContactsActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity

/**
 * 首页：发送类型、接收入口、工具
 */
class MainHomeFragment : BaseViewModelFragment<FragmentMainHomeBinding, BaseViewModel>() {

    /**
     * Both adapters are created on first access in initView and live as long as the fragment, so a
     * rebuilt view reattaches the same instances.
     */
    private val phoneSendAdapter by lazy { MainPhoneSendAdapter() }

    private val twoSettingAdapter by lazy { TwoSettingAdapter() }

    /** 发送页面，与 MainPhoneSendAdapter 的条目顺序一致 */
    private val sendActivities = listOf(
        WirelessSendContactsActivity::class.java,
        WirelessSendAlbumActivity::class.java,
        WirelessSendVideoActivity::class.java,
        WirelessSendAudioActivity::class.java,
        WirelessSendApkActivity::class.java
    )

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentMainHomeBinding {
        return FragmentMainHomeBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvPhoneSend.adapter = phoneSendAdapter
        // Five columns; the adapter's item count decides how many rows this takes.
        binding.rvPhoneSend.layoutManager = GridLayoutManager(requireContext(), 5)
        // position indexes sendActivities directly; for example, position 1 starts
        // WirelessSendAlbumActivity. A position past 4 would throw IndexOutOfBoundsException, so
        // the adapter must keep its items within these five and in this order.
        phoneSendAdapter.mItemClickListener = BaseRvAdapter.OnItemClickListener { _, position, _ ->
            startActivity(Intent(requireContext(), sendActivities[position]))
        }

        binding.btnReceive.setOnFastClickListener {
            // requireContext() is safe here because the click can only come from an attached
            // fragment's view.
            startActivity(Intent(requireContext(), WirelessReceiverQrActivity::class.java))
        }

        // 工具条目由 TwoSettingAdapter 自己打开
        binding.rvTwo.adapter = twoSettingAdapter
        // RecyclerView lays out once both adapter and layout manager are set, so their order does
        // not matter.
        binding.rvTwo.layoutManager = GridLayoutManager(requireContext(), 3)
    }
}
