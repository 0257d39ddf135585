/*
 * Lists document files with a type icon, name and size, and lets the user queue them for wireless
 * sending. Each bind resolves a content URI to a file path and builds a FileInfoEntity holding
 * that path. It then picks both the icon and the entity's fileType from the path's extension. Taps
 * toggle the entity in the shared WirelessSendFile queue, and that queue also decides the selected
 * mark when a row is bound again.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.FileUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessFileBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils

import java.io.File

class WirelessFileAdapter : BaseRvAdapter<File, AdapterWirdlessFileBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessFileBinding {
        return AdapterWirdlessFileBinding.inflate(from, parent, false);
    }

    override fun bindView(binding: AdapterWirdlessFileBinding, entity: File, position: Int) {
        // Paths that PictureMimeType treats as content URIs are resolved to a file path through
        // PictureFileUtils; any other path is used as given.
        val path =
            if (PictureMimeType.isContent(entity.path)) PictureFileUtils.getPath(
                context, Uri.parse(entity.path)
            ) else entity.path
        // Type 6 is the starting value and stays for any extension not matched below.
        val fileInfoEntity = FileInfoEntity(
            entity.name, path, 6, entity.length()
        )
        // Extensions map as txt to 7, doc and docx to 8, pdf to 9 and zip to 10. For example,
        // notes.docx gets type 8 and the Word icon, while notes.rtf keeps type 6 and the unknown
        // icon.
        if (FileUtils.getFileExtension(path) == "txt") {
            fileInfoEntity.fileType = 7
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_txt, binding.ivIcon)
        } else if (FileUtils.getFileExtension(path) == "doc") {
            fileInfoEntity.fileType = 8
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_word, binding.ivIcon)
        } else if (FileUtils.getFileExtension(path) == "docx") {
            fileInfoEntity.fileType = 8
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_word, binding.ivIcon)
        } else if (FileUtils.getFileExtension(path) == "pdf") {
            fileInfoEntity.fileType = 9
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_pdf, binding.ivIcon)
        } else if (FileUtils.getFileExtension(path) == "zip") {
            fileInfoEntity.fileType = 10
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_zip, binding.ivIcon)
        } else {
            ImageGlideUtils.glideLoad(context, R.drawable.ic_wireless_unknow, binding.ivIcon)
        }
        binding.tvApkName.setText(entity.name)
        // The size label is computed from the original entity path, not the resolved one.
        binding.tvApkSize.setText(FileUtils.getSize(entity.path))
        // The selected mark is looked up by entity.path, while the queued entity holds the
        // resolved path. For plain file paths these two strings are the same.
        binding.ivSelect.setSelected(WirelessSendFile.isFileInfoMapFile(entity.path))
        binding.root.setOnClickListener {
            if (WirelessSendFile.isFileInfoMapFile(entity.path)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.setSelected(false)
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.setSelected(true)
            }
        }
    }
}
