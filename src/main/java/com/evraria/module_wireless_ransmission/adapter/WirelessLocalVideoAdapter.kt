/*
 * Lists local videos as thumbnails with their duration, and lets the user queue them for wireless
 * sending. Each bind resolves a content URI to a file path and wraps the video in a FileInfoEntity
 * of type 2, using the media's own file name and size. The thumbnail is loaded from the URI or
 * path as given. The selected state is read from, and toggled in, the shared WirelessSendFile
 * queue by the resolved path.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessLocalVideoBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils

import java.util.LinkedHashSet

class WirelessLocalVideoAdapter : BaseRvAdapter<LocalMedia, AdapterWirdlessLocalVideoBinding>() {
    private val mutilSelectedList: MutableSet<String> = LinkedHashSet()

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessLocalVideoBinding {
        return AdapterWirdlessLocalVideoBinding.inflate(from, parent, false);
    }

    override fun bindView(
        binding: AdapterWirdlessLocalVideoBinding,
        entity: LocalMedia,
        position: Int
    ) {
        val path =
            if (PictureMimeType.isContent(entity.path)) PictureFileUtils.getPath(
                context, Uri.parse(entity.path)
            ) else entity.path
        val fileInfoEntity = FileInfoEntity(
            entity.fileName,
            path, 2, entity.size
        )
        // Glide receives a Uri for content paths and the raw string otherwise.
        if (PictureMimeType.isContent(entity.path)) {
            ImageGlideUtils.glideLoad(context, Uri.parse(entity.path), binding.ivAlbum)
        } else {
            ImageGlideUtils.glideLoad(context, entity.path, binding.ivAlbum)
        }
        binding.tvTime.text = DateUtils.formatDurationTime(entity.duration)
        // Bind and click both check the resolved path the queued entry holds.
        binding.ivSelect.setSelected(WirelessSendFile.isFileInfoMapFile(path))
        // Each rebind replaces the listener, so a recycled view always toggles the entry for the
        // video it currently shows.
        binding.root.setOnClickListener {
            if (WirelessSendFile.isFileInfoMapFile(fileInfoEntity.path)) {
                WirelessSendFile.deleteFileInfo(fileInfoEntity)
                binding.ivSelect.setSelected(false)
            } else {
                WirelessSendFile.addFileInfo(fileInfoEntity)
                binding.ivSelect.setSelected(true)
            }
        }
    }

    fun getSelectList(): Set<String> {
        return mutilSelectedList
    }
}
