/*
 * Binds each audio LocalMedia to a row with its name, year added and duration, and on tap adds it
 * to the shared WirelessSendFile selection or removes it. Rows are keyed by a filesystem path, so
 * the tick is restored from WirelessSendFile on every bind and recycled rows stay correct.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessAudioBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils
import java.util.Locale

class WirelessAudioAdapter : BaseRvAdapter<LocalMedia,AdapterWirdlessAudioBinding>(){
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessAudioBinding = AdapterWirdlessAudioBinding.inflate(from,parent,false)

    override fun bindView(
        binding: AdapterWirdlessAudioBinding,
        entity: LocalMedia,
        position: Int
    ) {

        // A path that PictureMimeType.isContent reports as content is resolved to a file path
        // through PictureFileUtils, so the selection key is a file path; other paths are used
        // unchanged.
        val path =
            if (PictureMimeType.isContent(entity.path)) PictureFileUtils.getPath(context, Uri.parse(entity.path)) else entity.path

        binding.ivSelect.isSelected = WirelessSendFile.isFileInfoMapFile(path)


        // The entry reuses the resolved path and the media's own size, passes 5 where the APK
        // adapter passes 4, and leaves the remaining constructor parameters at their defaults.
        val fileInfoEntity = FileInfoEntity(
            fileName = entity.fileName,
            path = path,
            5,
            entity.size,
        )
        binding.tvApkName.text = entity.fileName
        // Two trailing spaces are part of tvYear's text.
        binding.tvYear.text = String.format(Locale.getDefault(),"%s  ",DateUtils.getYearDataFormat(entity.dateAddedTime))
        binding.tvTime.text = String.format(Locale.getDefault(),"%s",DateUtils.formatDurationTime(entity.duration))
        binding.root.setOnClickListener {
            // The tap checks the resolved path, the same key used when binding, so the toggle and
            // the tick shown on bind agree.
            if (WirelessSendFile.isFileInfoMapFile(fileInfoEntity.path )) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = false
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.isSelected = true
            }
        }
    }

}
