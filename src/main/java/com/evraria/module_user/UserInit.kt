/*
 * Saves the pay switch flag and free-time string through the module's storage helpers.
 */
package com.evraria.module_user

import com.blankj.utilcode.util.AppUtils
import com.evraria.module_user.contants.saveFreeTime
import com.evraria.module_user.contants.savePaySwitch

/**
 * 描述：用户初始化类
 */
object UserInit {

    fun userInit(paySwitch: Int, freeTime: String) {
        // Saves true unless paySwitch equals the app version code; e.g. paySwitch 12 with version
        // code 12 saves false.
        savePaySwitch(paySwitch != AppUtils.getAppVersionCode())
        saveFreeTime(freeTime)
    }
}
