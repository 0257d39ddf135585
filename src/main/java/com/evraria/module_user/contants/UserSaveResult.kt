package com.evraria.module_user.contants

import com.evraria.module_user.utils.UserMmkvUtils

/**
 * Description: 存储全局方法
 */
//判断开关的保存
fun savePaySwitch(openSwitch: Boolean) =
    UserMmkvUtils.save(KEY_PAY_SWITCH, openSwitch)

//获取开关bool值
fun getPaySwitch(): Boolean = UserMmkvUtils.get(KEY_PAY_SWITCH, true)


//免费试用时间保存
fun saveFreeTime(freeTime: String) =
    UserMmkvUtils.save(KEY_MULTI_FUN_DATA, freeTime)

//获取保存的免费试用时间
fun getFreeTime(): String = UserMmkvUtils.get(KEY_MULTI_FUN_DATA, "")

//保存用户协议是否同意
fun agreeUser(agree: Boolean) = UserMmkvUtils.save(KEY_USER_AGREE, agree)
