/*
 * Declares the string keys for saving user info, the pay switch, free-trial data, use count and
 * agreement flag, plus integer event codes for login, registration, user updates and payments; the
 * two pay codes are mutable vars, the rest constants.
 */
package com.evraria.module_user.contants

//用户信息保存的key
const val KEY_USER_INFO = "KEY_USER_INFO"
/**
 * The stored key string ends in TIMESTAMP, not TIME.
 */
const val KEY_USER_INFO_TIME = "KEY_USER_INFO_TIMESTAMP"

//是否支付开关
const val KEY_PAY_SWITCH = "KEY_PAY_SWITCH"

//免费试用使用数据
const val KEY_MULTI_FUN_DATA = "KEY_MULTI_FUN_DATA"

//用户已使用次数
const val ALREADY_USE_COUNT = "ALREADY_USE_COUNT"

//用户是否同意用户协议
const val KEY_USER_AGREE = "KEY_USER_AGREE"

//注册成功事件Code
const val CODE_EVENT_REGISTER_SUCCESS = 1000

//注册登录成功事件Code
const val CODE_EVENT_LOGIN_SUCCESS = 1001

//一键登录登出事件Code
const val CODE_EVENT_LOGIN_OUT = 1002

//更新用户信息事件Code
const val CODE_EVENT_UPDATE_USER_INFO = 1003

//删除用户事件Code
const val COE_EVENT_DELETE_USER = 1004

//Token刷新失败事件Code
const val COE_EVENT_TOKEN_ERROR = 1005

//支付成功支付Code
var COE_EVENT_PAY_SUCCESS = 1004


//支付失败支付Code
var COE_EVENT_PAY_ERROR = 1005
