/*
 * Holds a user's profile and token; vipEntity may be null.
 */
package com.evraria.module_user.entity

data class AppUserEntity(
    val nickName: String,
    val phoneNumber: String,
    val token: String,
    val createTime: String,
    val vipEntity: AppVipEntity?
)
