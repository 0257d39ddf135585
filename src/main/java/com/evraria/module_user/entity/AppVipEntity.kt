/*
 * Holds a VIP membership's date strings, day count, type and token.
 */
package com.evraria.module_user.entity

data class AppVipEntity(
    val expiringDate: String,
    val startDate: String,
    val userToken: String,
    val vipDays: Int,
    val vipType: Int
)
