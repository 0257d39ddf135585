/*
 * Shows photo thumbnails whose list items are already FileInfoEntity objects, and lets the user
 * queue them for wireless sending. The thumbnail is loaded from a content URI or a file path. A
 * tap adds or removes the list item itself in the shared WirelessSendFile queue, checked by its
 * path. The mark is read back from that queue on every bind, so the selection survives scrolling
 * and recycling.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessPhotoAlbumBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.PictureFileUtils

class WirelessPhoneAlbumAdapter :
    BaseRvAdapter<FileInfoEntity, AdapterWirdlessPhotoAlbumBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessPhotoAlbumBinding {
        return AdapterWirdlessPhotoAlbumBinding.inflate(from, parent, false);
    }

    override fun bindView(
        binding: AdapterWirdlessPhotoAlbumBinding,
        entity: FileInfoEntity,
        position: Int
    ) {
        val path =
            if (PictureMimeType.isContent(entity.path)) PictureFileUtils.getPath(
                context,
                Uri.parse(entity.path)
            ) else entity.path
        // A content path must reach Glide as a Uri; a plain file path is passed as a string.
        if (PictureMimeType.isContent(entity.path)) {
            ImageGlideUtils.glideLoad(
                context, Uri.parse(entity.path), binding.ivAlbum
            )
        } else {
            ImageGlideUtils.glideLoad(context, entity.path, binding.ivAlbum)
        }
        // The lookup uses entity.path unchanged, which is the same path carried by the entity this
        // adapter adds to the queue.
        binding.ivSelect.setSelected(WirelessSendFile.isFileInfoMapFile(entity.path))
        binding.root.setOnClickListener {
            if (WirelessSendFile.isFileInfoMapFile(entity.path)) {
                // The list item itself is passed to the queue, with the fileType and path it
                // already carries.
                WirelessSendFile.deleteFileInfo(entity)
                binding.ivSelect.setSelected(false)
            } else {
                WirelessSendFile.addFileInfo(entity)
                binding.ivSelect.setSelected(true)
            }
        }
    }
}
