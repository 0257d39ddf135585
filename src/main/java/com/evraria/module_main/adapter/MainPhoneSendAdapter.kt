/*
 * A RecyclerView adapter that shows a fixed set of five send categories, each a label string
 * paired with an icon drawable resource. BaseRvAdapter takes the list, gets each row from
 * getViewBinding and fills it in bindView. Only the icon is drawn, so the label reaches the app
 * only through the item click listener.
 */
package com.evraria.module_main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_main.R
import com.evraria.module_main.databinding.AdapterPhoneSendBinding

class MainPhoneSendAdapter : BaseRvAdapter<Pair<String, Int>, AdapterPhoneSendBinding>(
    mutableListOf(
        Pair(
            "contacts",
            R.drawable.ic_phone_send_contacts
        ),
        Pair(
            "image",
            R.drawable.ic_phone_send_image
        ),
        Pair(
            "video",
            R.drawable.ic_phone_send_video
        ),
        Pair(
            "audio",
            R.drawable.ic_phone_send_audio
        ),
        Pair(
            "apk",
            R.drawable.ic_phone_send_apk
        )
    )
) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): AdapterPhoneSendBinding {
        return AdapterPhoneSendBinding.inflate(from, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        binding: AdapterPhoneSendBinding,
        entity: Pair<String, Int>,
        position: Int
    ) {
        binding.apply {
            ivIcon.setImageResource(entity.second)

            ivIcon.setOnClickListener {
                // The whole pair goes to the listener with its position, so the receiver can tell
                // the category by its label even though the row never displays it.
                mItemClickListener.itemClick(it, position, entity)
            }
        }
    }

}
