/*
 * Binds a phone-book list of section headers and contacts, and lets the user queue contacts for
 * wireless sending. On each contact bind, bindView makes sure a small JSON file holding the
 * contact's name and first number exists in the app's files directory. It then wraps that file in
 * a FileInfoEntity of type 1. A tap on a contact adds or removes that entity in the shared
 * WirelessSendFile queue and mirrors the change in a local set that getSelectList returns. The
 * mark is read back from the queue on every bind, so it survives recycling.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.entity.ContactsInfo
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile

import java.io.File
import java.io.FileWriter
import java.util.LinkedHashSet

class WirelessContactsAdapter :
    BaseRvAdapter<PinYinContactsInfoEntity, AdapterWirdlessContactsBinding>() {
    /**
     * Insertion-ordered set of contacts tapped through this adapter. Adding a contact that is
     * already present changes nothing, and the set only reflects taps made through this instance.
     */
    private val mutilSelectedList: MutableSet<ContactsInfo> = LinkedHashSet()

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessContactsBinding {
        return AdapterWirdlessContactsBinding.inflate(from, parent, false);
    }

    override fun bindView(
        binding: AdapterWirdlessContactsBinding,
        entity: PinYinContactsInfoEntity,
        position: Int
    ) {
        // The file name is a fixed prefix plus the contact id, so id 42 gives
        // <filesDir>/<prefix>-42.json. The same contact reuses one file on every bind.
        val contactFileName = "通讯录-${entity.contactsInfo.contactId}"
        val path = "${context.filesDir.absolutePath}/$contactFileName.json"
        // The JSON is written only when the file is missing, so an existing file keeps whatever
        // name and number it was first written with.
        if (!FileUtils.isFileExists(path)) {
            // 将联系人保存为json文件
            val name = if (entity.contactsInfo.displayName == null ||
                entity.contactsInfo.displayName.isEmpty()
            ) "未知" else entity.contactsInfo.displayName
            // Only the first number is stored. If there are no numbers, or the first one is null
            // or empty, a fixed placeholder number is used.
            val phone = if (entity.contactsInfo.contactsNumbers.size > 0 &&
                !entity.contactsInfo.contactsNumbers[0].number.isNullOrEmpty()
            ) entity.contactsInfo.contactsNumbers[0].number else "123456"
            val contactsEntity = ContactsEntity(name, phone)
            val json: String = GsonUtils.toJson(contactsEntity)
            stringTxt(path, json)
            FileIOUtils.writeFileFromString(path, GsonUtils.toJson(contactsEntity))
        }
        // Type 1 marks a contact entry. The size is read after the write above, so it is the byte
        // length of the JSON file.
        val fileInfoEntity = FileInfoEntity(
            contactFileName,
            path, 1, File(path).length()
        )
        // Header rows show the section name, hide the number and cannot be selected.
        if (entity.itemType == "head") {
            binding.ivSelect.visibility = View.INVISIBLE
            binding.tvNumber.visibility = View.GONE
            binding.tvName.text = entity.itemName
            binding.root.setBackgroundColor(Color.parseColor("#F5F5F5"))
        } else {
            binding.ivSelect.visibility = View.VISIBLE
            binding.tvNumber.visibility = View.VISIBLE
            binding.tvName.text = entity.contactsInfo.displayName
            binding.tvNumber.text =
                if (entity.contactsInfo.contactsNumbers.size > 0) entity.contactsInfo.contactsNumbers[0].number else "NULL"
            binding.root.setBackgroundColor(Color.WHITE)
        }
        // The divider is hidden under the last row and under every header.
        if (position == dataList.size - 1 || entity.itemType == "head") {
            binding.viewLine.visibility = View.INVISIBLE
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
        // Selection shown on bind and toggled on tap comes from WirelessSendFile, keyed by path.
        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(path)
        // The listener captures this bind's path and entity and is replaced on each rebind, so a
        // recycled view toggles the contact it now shows.
        binding.root.setOnClickListener {
            if (entity.itemType == "head") return@setOnClickListener
            if (WirelessSendFile.isFileInfoMapFile(path)) {
                mutilSelectedList.remove(entity.contactsInfo)
                binding.ivSelect.isSelected = false
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
            } else {
                mutilSelectedList.add(entity.contactsInfo)
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }
    }

    /**
     * Returns the live set rather than a snapshot, so the caller also sees later taps.
     */
    fun getSelectList(): Set<ContactsInfo> {
        return mutilSelectedList
    }

    /**
     * 保存数据到TXT文档
     * @param path    保存路径
     * @param content 存储内容
     */
    private fun stringTxt(path: String?, content: String?) {
        try {
            // Any existing file at path is deleted first. If the new file cannot be created,
            // nothing is written.
            val newFileOk = FileUtils.createFileByDeleteOldFile(path)
            if (newFileOk) {
                val fw = FileWriter(path)
                fw.flush()
                fw.write(content)
                fw.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
