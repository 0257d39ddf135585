/*
 * Names the purposes a verification code can be requested for.
 */
package com.evraria.module_user.utils

enum class VerificationCodeType {
    /**
     * 注册
     */
    REGISTER,

    /**
     * 用户设置密码
     */
    USER_SET_PASSWORD,

    /**
     * 登录
     */
    LOGIN,

    /**
     * 重置密码
     */
    RESET_PASSWORD,

    /*****注销账号          **/
    WRITE_OFF,
}
