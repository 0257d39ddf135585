/*
 * Keeps the logged-in user in memory and mirrors it as JSON in UserMmkvUtils under KEY_USER_INFO,
 * so login state is simply whether userInfoEntity is non-null. localLogin restores that state at
 * start-up and announces it on EventBus. saveLocalUserInfo writes both copies, and clearUserInfo
 * wipes both and posts a logout event. isVip checks the cached VIP expiry and may log the user out
 * itself. Free uses are counted per feature position 1 to 5, against limits read from a JSON
 * config stored under KEY_MULTI_FUN_DATA.
 */
package com.evraria.module_user.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.evraria.module_user.contants.CODE_EVENT_LOGIN_OUT
import com.evraria.module_user.contants.CODE_EVENT_UPDATE_USER_INFO
import com.evraria.module_user.contants.agreeUser
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.AppVipEntity
import com.evraria.module_user.entity.PayFreeTimeEntity
import com.evraria.module_user.entity.UserEventBusEntity
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUsersInfoUtils {
    /**
     * Single in-memory copy of the user; null means logged out, and only setUserInfoEntity and
     * clearUserInfo change it.
     */
    private var userInfoEntity: AppUserEntity? = null
    private fun setUserInfoEntity(userInfoEntity: AppUserEntity) {
        AppUsersInfoUtils.userInfoEntity = userInfoEntity
    }

    //false表示未登录，true表示为登录
    //Todo 获取用户信息
    fun getUserInfoEntity(block: (isLogin: Boolean, userInfoEntity: AppUserEntity?) -> Unit) {
        // Calls block exactly once: with (true, user) when a user is cached, otherwise with
        // (false, null).
        userInfoEntity?.let {
            block(true, it)
        } ?: block(false, null)
    }

    //Todo 退出登录，清理用户信息
    fun clearUserInfo() {
        userInfoEntity = null
        // Stores an empty string so that a later localLogin finds nothing to restore and returns
        // early.
        UserMmkvUtils.save("KEY_USER_INFO", "")
        agreeUser(false)
        EventBus.getDefault()
            .post(UserEventBusEntity(CODE_EVENT_LOGIN_OUT, "退出登陆"))
    }

    //Todo 判断当前用户是不是登录
    fun isLogin(): Boolean {
        return userInfoEntity != null
    }

    //Todo 判断是不是VIP
    fun isVip(): Boolean {
        userInfoEntity?.vipEntity?.let {
            //Todo 判断会员时间是否过期
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val dt2 = simpleDateFormat.parse(it.expiringDate)
            val now = Date(System.currentTimeMillis())
            // Only vipType 1 counts as VIP. The expiry string parses to the start of that day, so
            // the membership is treated as expired from the first moment of the expiry day. In
            // that case the user is logged out and sent to the login screen.
            return if (now.after(dt2) && it.vipType == 1) {
                //Todo 会员已过期，清除用户信息
                clearUserInfo()
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
                false
            } else {
                //Todo 会员未过期
                it.vipType == 1
            }
        }
        // No cached user, or no VIP record, means not a VIP.
        return false
    }

    //Todo 保存用户信息
    fun saveLocalUserInfo(entity: AppUserEntity) {
        // Saves the JSON copy that localLogin later reads back, then updates the in-memory user.
        UserMmkvUtils.save("KEY_USER_INFO", GsonUtils.toJson(entity))
        setUserInfoEntity(entity)
    }

    //Todo 本地登录用户信息
    fun localLogin() {
        val userEntityStr = UserMmkvUtils.get("KEY_USER_INFO", "")
        if (userEntityStr.isNullOrEmpty()) return
        val userEntity =
            GsonUtils.getGson().fromJson<AppUserEntity>(
                userEntityStr,
                object : TypeToken<AppUserEntity>() {}.type
            )
        // The restored user is saved again through saveLocalUserInfo, then an update event carries
        // the entity to subscribers.
        userEntity?.let {
            saveLocalUserInfo(userEntity)
            EventBus.getDefault()
                .post(UserEventBusEntity(CODE_EVENT_UPDATE_USER_INFO, it))
        }
    }

    /**
     * 根据功能点判断是否可以免费使用
     */
    fun checkIsCanFreeUseByFunPosition(funPosition: Int): Boolean {
        // Positions outside 1..5 have no free quota and go straight to the VIP purchase screen.
        if (funPosition !in 1..5) {
            //跳转开通VIP界面
            ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            return false
        }
        //已经使用次数
        val alreadyUseCount =
            UserMmkvUtils.get("ALREADY_USE_COUNT_${funPosition}", 0)
        //每个功能点对应免费使用次数
        val multiFun =
            getFunFreeTime(funPosition)
        LogUtils.d("免费使用次数检测功能点：$funPosition" + "  配置的次数：$multiFun" + " 已经使用的次数：$alreadyUseCount")
        // Example: with a limit of 3 and 2 uses, this call is allowed and stores 3. The next call
        // fails because 3 > 3 is false. A limit of 0 always fails.
        if (multiFun > 0 && multiFun > alreadyUseCount) {
            UserMmkvUtils.save("ALREADY_USE_COUNT_${funPosition}", alreadyUseCount + 1)
            //可以免费使用
            return true
        } else {
            //跳转开通VIP界面
            ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            return false
        }
    }

    /**
     * 根据当前功能点，获得可以免费使用的次数
     */
    private fun getFunFreeTime(funPosition: Int = 1): Int {
        try {
            //得到多功能点配置
            val multiFun =
                UserMmkvUtils.get(
                    "KEY_MULTI_FUN_DATA",
                    "",
                )
            val payFreeTimeEntity =
                GsonUtils.fromJson(multiFun.trim(), PayFreeTimeEntity::class.java)
            LogUtils.d("本地多功能点免费次数配置："+multiFun.trim())
            // A null entity, a position with no matching field, or any exception while reading or
            // parsing gives 0 free uses.
            return payFreeTimeEntity?.let {
                when (funPosition) {
                    1 -> payFreeTimeEntity.function1
                    2 -> payFreeTimeEntity.function2
                    3 -> payFreeTimeEntity.function3
                    4 -> payFreeTimeEntity.function4
                    5 -> payFreeTimeEntity.function5
                    else -> 0
                }
            } ?: 0
        } catch (e: Exception) {
            return 0
        }
    }

}
