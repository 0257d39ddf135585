// Stand-in for the GroMore/CSJ ad SDK holder (com.pangolin.lib_gromore_ad), which is not served: shows no ad.
package com.pangolin.lib_gromore_ad.config

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.result.getAdSwitch
import com.evraria.lib_base.result.getInterstitialFullAdId

class CSJAdMangeHolder private constructor() {

    /** 插屏全屏广告：读取广告开关和广告位 id；没有广告 SDK，不展示广告 */
    fun loadInterstitialFullAd(activity: Activity) {
        if (!getAdSwitch() || getInterstitialFullAdId().isEmpty()) return
        LogUtils.d("no ad SDK: interstitial ${getInterstitialFullAdId()} not shown in ${activity.localClassName}")
    }

    companion object {
        private val holder by lazy { CSJAdMangeHolder() }

        @JvmStatic
        fun getInstance(): CSJAdMangeHolder = holder
    }
}
