package com.evraria.module_user.entity

/**
 * 描述：服务端返回数据基类
 */
data class AppUserBaseEntity<T>(
    val code: Int,
    val data: T?,
    val msg: String
)
