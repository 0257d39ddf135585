/*
 * A RecyclerView adapter for six tool tiles: ruler, protractor, decibel meter, compass, number to
 * Chinese and Chinese to pinyin, each an icon drawable id with a Chinese name. bindView picks both
 * the card colour and the click action by adapter position, not by the entity. The order of the
 * list must therefore stay aligned with both when blocks, or tiles get the wrong colour or open
 * the wrong screen. Three tiles first go through requestPermission with a reason text, and they
 * start their activity only inside the callback passed to it. The other three start their activity
 * directly.
 */
package com.evraria.module_main.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.function_fj_chinese_pinyin.activity.FJNumberChineseActivity
import com.evraria.function_fj_chinese_pinyin.activity.FjChineseToPinyinActivity
import com.evraria.function_fj_ruler.activity.RulerCompassActivity
import com.evraria.function_fj_ruler.activity.RulerDecibelActivity
import com.evraria.function_fj_ruler.activity.RulerProtractorActivity
import com.evraria.function_fj_ruler.activity.RulerRulerActivity
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.R
import com.evraria.module_main.databinding.ItemTwoRvBinding
import com.evraria.module_permission.PermissionGroup
import com.evraria.module_permission.requestPermission

class TwoSettingAdapter : BaseRvAdapter<Pair<Int, String>, ItemTwoRvBinding>(
    mutableListOf(
        Pair(
            R.drawable.ic_two_cz,
            "直尺"
        ),
        Pair(
            R.drawable.ic_two_ljq,
            "量角器"
        ),
        Pair(
            R.drawable.ic_two_fb,
            "分贝"
        ),
        Pair(
            R.drawable.ic_two_znz,
            "指南针"
        ),
        Pair(
            R.drawable.ic_two_szzzw,
            "数字转中文"
        ),
        Pair(
            R.drawable.ic_two_zwzpy,
            "中文转拼音"
        )
    )
) {
    override fun getViewBinding(
        viewType: Int, from: LayoutInflater, parent: ViewGroup
    ): ItemTwoRvBinding {
        // attachToParent is false because the RecyclerView attaches the row itself when it lays it
        // out.
        return ItemTwoRvBinding.inflate(from, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        binding: ItemTwoRvBinding,
        entity: Pair<Int, String>,
        position: Int,
    ) {
        binding.apply {

            // Colours follow list order, so position 0, the ruler, gets #FFEFBA. A position
            // outside 0 to 5 matches no branch and sets no colour here.
            when (position) {
                0 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#FFEFBA"))
                }
                1 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#c6ffdd"))
                }

                2 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#FBD786"))
                }
                3 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#f7797d"))
                }
                4 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#d9a7c7"))
                }
                5 -> {
                    cv.setCardBackgroundColor(Color.parseColor("#A1FFCE"))
                }
            }
            // The tile's drawable id is loaded through the glide helper from lib_base.
            ivImage.glide(entity.first)
            tvName.text = entity.second

            // The click handler captures the position from this bind and branches on it, mirroring
            // the colour mapping above.
            root.setOnFastClickListener {
                when (position) {
                    // The ruler needs no permission and opens RulerRulerActivity at once.
                    0 -> {
                        root.context.startActivity(
                            Intent(
                                root.context, RulerRulerActivity::class.java
                            )
                        )
                    }

                    1 -> {
                        // The protractor asks for the STORAGE_CAMERA permission group, with a
                        // reason that cites the camera for showing the surroundings.
                        // RulerProtractorActivity starts from the trailing lambda.
                        root.context.requestPermission(
                            PermissionGroup.STORAGE_CAMERA,
                            "需要\"相机\"权限用于\"显示周围环境\"以提供\"量角器\"功能的完整服务"

                        ) {
                            root.context.startActivity(
                                Intent(
                                    root.context,
                                    RulerProtractorActivity::class.java
                                )
                            )
                        }
                    }

                    2 -> {
                        // The decibel meter asks only for RECORD_AUDIO, and its reason cites
                        // reading the ambient volume. The activity start sits in the callback.
                        root.context.requestPermission(
                            permission = listOf(Manifest.permission.RECORD_AUDIO),
                            reason = "需要\"麦克风\"权限用于\"获取环境音量大小\"以提供\"分贝仪\"功能的完整服务",
                        ) {
                            root.context.startActivity(
                                Intent(
                                    root.context, RulerDecibelActivity::class.java
                                )
                            )
                        }
                    }

                    3 -> {
                        // The compass asks for both fine and coarse location, and its reason cites
                        // getting the direction. RulerCompassActivity starts only from the
                        // callback.
                        root.context.requestPermission(
                            permission = listOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            reason = "需要\"位置信息\"权限用于\"获取方向\"以提供\"指南针\"功能的完整服务"
                        ) {
                            root.context.startActivity(
                                Intent(
                                    root.context, RulerCompassActivity::class.java
                                )
                            )
                        }
                    }

                    // Number-to-Chinese and the pinyin converter below it open directly, with no
                    // permission request.
                    4 -> {
                        root.context.startActivity(
                            Intent(root.context, FJNumberChineseActivity::class.java)
                        )
                    }

                    5 -> {
                        root.context.startActivity(
                            Intent(root.context, FjChineseToPinyinActivity::class.java)
                        )
                    }
                }
            }
        }
    }

}
