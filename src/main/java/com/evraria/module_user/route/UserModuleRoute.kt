package com.evraria.module_user.route

/**
 * Route constants; each is PREFIX plus its own name, e.g. /usermodule/route/USER_LOGIN.
 */
object UserModuleRoute {
    private const val PREFIX: String = "/usermodule/route/"
    const val USER_LOGIN = PREFIX + "USER_LOGIN"
    const val USER_OPEN_VIP_ACTIVITY = PREFIX + "USER_OPEN_VIP_ACTIVITY"
}
