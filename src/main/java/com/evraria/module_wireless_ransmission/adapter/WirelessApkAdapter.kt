/*
 * Binds each package entry to a row with its icon, name and file size, and on tap adds the entry
 * to the shared WirelessSendFile selection or removes it. The tick is read back from
 * WirelessSendFile by APK path on every bind, so recycled rows show the right state.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.FileUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessApkBinding
import com.evraria.module_wireless_ransmission.entity.ApkPackageInfoEntity
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import java.io.File

/**
 * 功能描述：wifi传输 apk列表
 */
class WirelessApkAdapter : BaseRvAdapter<ApkPackageInfoEntity, AdapterWirdlessApkBinding>() {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessApkBinding = AdapterWirdlessApkBinding.inflate(from, parent, false)

    override fun bindView(
        binding: AdapterWirdlessApkBinding,
        entity: ApkPackageInfoEntity,
        position: Int
    ) {

        // Built on every bind, keyed by the APK path, with ".apk" appended to the name, 4 as the
        // third argument and the file's length on disk, which File.length gives as 0 when the path
        // does not exist.
        val fileInfoEntity = FileInfoEntity(
            fileName = entity.apkName + ".apk",
            path = entity.apkPath,
            4,
            File(entity.apkPath).length(),
            entity.drawable,
        )

        ImageGlideUtils.glideLoad(context, entity.drawable, binding.ivIcon)
        binding.tvApkName.text = entity.apkName
        binding.tvApkSize.text = FileUtils.getSize(entity.apkPath)
        binding.ivSelect.isSelected =
            WirelessSendFile.isFileInfoMapFile(entity.apkPath)

        binding.root.setOnClickListener {
            // Membership is checked again at tap time rather than taken from ivSelect, so the
            // toggle follows the shared store even if it changed since binding.
            if (WirelessSendFile.isFileInfoMapFile(entity.apkPath)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = false
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }
    }
}
