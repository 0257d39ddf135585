/*
 * Lists files to be sent, one row each with the file name and a size text.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ConvertUtils
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessSendProBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity

/** Files being sent: name and size. */
class WirelessSendProAdapter : BaseRvAdapter<FileInfoEntity, AdapterWirdlessSendProBinding>() {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessSendProBinding {
        return AdapterWirdlessSendProBinding.inflate(from, parent, false)
    }

    /**
     * byte2FitMemorySize picks the unit from the magnitude of entity.size, so 2048 bytes show in
     * KB rather than as a byte count.
     */
    override fun bindView(binding: AdapterWirdlessSendProBinding, entity: FileInfoEntity, position: Int) {
        binding.tvName.text = entity.fileName
        binding.tvSize.text = ConvertUtils.byte2FitMemorySize(entity.size)
    }
}
