/*
 * Lists the phone's contacts with a letter side bar for jumping, reading them only after both
 * contacts permissions are granted. initView links the side bar to its popup letter view and the
 * adapter to the RecyclerView, then sets up the empty-state view from the permission check, as the
 * other tabs do. initData loads contacts on an IO coroutine, converts them into pinyin entries
 * kept in pinList, then on the UI thread refreshes the adapter and installs the side-bar listener
 * that searches that list. moveToPosition scrolls the chosen row to the top.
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
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.util.PinyinUtils
import com.evraria.module_wireless_ransmission.util.ReadContactsUtils
import com.evraria.module_wireless_ransmission.view.SideBar
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * 无线传输 -联系人
 */

class WirelessContantFragment :
    BaseViewModelFragment<FragmentWirdlessContactsBinding, BaseViewModel>() {

    private val contactsAdapter by lazy { WirelessContactsAdapter() }
    private val scope = MainScope()

    /**
     * Holds the last converted list; it is null until the first load that finds contacts, and a
     * load that finds none leaves it unchanged.
     */
    private var pinList: List<PinYinContactsInfoEntity>? = null

    private val permissions: MutableList<String> =
        mutableListOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirdlessContactsBinding {
        return FragmentWirdlessContactsBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // The side bar shows the touched letter in tvDialog, so it is given that view before any
        // touches can arrive.
        binding.slide.setTextDialog(binding.tvDialog)
        binding.rvNumber.adapter = contactsAdapter
        binding.rvNumber.layoutManager = LinearLayoutManager(requireContext())
        val hasPermission = XXPermissions.isGranted(requireActivity(), permissions)
        val nullViewBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvNumber, false)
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
        contactsAdapter.setNullView(nullViewBinding)

    }


    fun initData() {
        scope.launch(Dispatchers.IO) {
            WaitDialog.show("请稍后...")
            val contacts = ReadContactsUtils.loadContacts(requireContext())
            // With no contacts, the dialog closes and the adapter is never refreshed, so the
            // empty-state view from initView stays; the side-bar listener is also not installed.
            if (contacts.size <= 0) {
                WaitDialog.dismiss()
                return@launch
            }
            val hanToPin = PinyinUtils.HanToPin(contacts)
            pinList = hanToPin
            ThreadUtils.runOnUiThread {
                WaitDialog.dismiss()
                pinList?.let { list ->
                    contactsAdapter.refreshData(list)
                    // Jump to the first contact whose index letter matches the touched side bar letter
                    binding.slide.setOnTouchingLetterChangedListener { index ->
                        val letter = SideBar.characters[index]
                        // Linear scan for the first row whose itemName equals the letter. With
                        // itemNames [A, A, C] and letter C, i=2 matches and the list scrolls
                        // there. With letter B nothing matches, so at i=2 the last-index branch
                        // hides tvDialog. An empty list skips the loop and leaves tvDialog as it
                        // was.
                        for (i in 0 until list.size) {
                            if (letter == list[i].itemName) {
                                moveToPosition(i)
                                binding.tvDialog.visibility = View.VISIBLE
                                break
                            } else if (i == list.size - 1) {
                                binding.tvDialog.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * A position of -1 is ignored. scrollToPositionWithOffset with offset 0 aligns the row with
     * the top of the list, whereas scrollToPosition alone only scrolls far enough to bring the row
     * into view.
     */
    private fun moveToPosition(position: Int) {
        if (position != -1) {
            binding.rvNumber.scrollToPosition(position)
            val layoutManager = binding.rvNumber.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending load so it does not touch views after the fragment is gone; the scope
        // stays usable, as the tab shows this same fragment again later.
        scope.coroutineContext.cancelChildren()
    }
}
