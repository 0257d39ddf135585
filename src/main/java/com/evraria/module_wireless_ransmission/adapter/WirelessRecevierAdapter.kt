/*
 * Shows each received entry as a row with its name and a label looked up from its numeric type
 * code.
 */
package com.evraria.module_wireless_ransmission.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirdlessRecevierBinding
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity

/** Files received: name and type. */
class WirelessRecevierAdapter : BaseRvAdapter<WirelessTitleEntity, AdapterWirdlessRecevierBinding>() {
    /**
     * Maps type codes to Chinese labels. Code 6 has no entry, so it, like any other unknown code,
     * falls back to 文件 in bindView.
     */
    private val typeNames = mapOf(
        1 to "联系人", 2 to "视频", 3 to "图片", 4 to "应用", 5 to "音频",
        7 to "文本", 8 to "Word", 9 to "PDF", 10 to "压缩包"
    )

    /**
     * viewType is ignored, so every row uses the same layout, and the row is inflated against
     * parent without attaching it.
     */
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterWirdlessRecevierBinding {
        return AdapterWirdlessRecevierBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: AdapterWirdlessRecevierBinding, entity: WirelessTitleEntity, position: Int) {
        binding.tvName.text = entity.name
        binding.tvType.text = typeNames[entity.type] ?: "文件"
    }
}
