package com.evraria

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.blankj.utilcode.util.Utils
import com.evraria.module_user.activity.UserLoginActivity
import com.evraria.module_user.activity.UserOpenVipActivity
import com.evraria.module_user.route.UserModuleRoute
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.kongzue.dialogx.DialogX

/**
 * 应用入口：启动各库（utilcode、ARouter、DialogX），恢复已登录的用户。
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // ARouter finds its route tables by scanning dex files, which the arouter-register plugin does at build
        // time elsewhere; here the tables are handed in before init, so init's afterInit finds its interceptor
        // service and the user module's routes resolve.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("usermodule") { atlas ->
            atlas[UserModuleRoute.USER_LOGIN] = RouteMeta.build(
                RouteType.ACTIVITY, UserLoginActivity::class.java, UserModuleRoute.USER_LOGIN, "usermodule", -1, Int.MIN_VALUE
            )
            atlas[UserModuleRoute.USER_OPEN_VIP_ACTIVITY] = RouteMeta.build(
                RouteType.ACTIVITY, UserOpenVipActivity::class.java, UserModuleRoute.USER_OPEN_VIP_ACTIVITY, "usermodule", -1, Int.MIN_VALUE
            )
        }
        ARouter.init(this)
        DialogX.init(this)
        // the user saved by an earlier run stays logged in
        AppUsersInfoUtils.localLogin()
    }
}
