package com.evraria.module_user.entity

/**
 * 从服务端获取的支付宝结算单号对象
 */
data class AppPayAliPayDto(
    val orderNumber: String,//订单编号
    val orderInfo: String//服务生成的订单信息，用于唤起支付宝
)
