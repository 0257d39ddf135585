package com.evraria.module_user.entity

/**
 * 描述：商品信息实体
 */
data class CommodityInformationEntity(
    val id: Int,//id
    val description: String,//商品描述
    val name: String,//商品名称
    val preferentialPrice: String,//优惠金额
    val price: String,//原价金额
    val weight: String,//商品权重
    var userToken: String?,//用户跟踪身份
    val vipDay: String,//会员商品对应时长
    val appPackName: String
)
