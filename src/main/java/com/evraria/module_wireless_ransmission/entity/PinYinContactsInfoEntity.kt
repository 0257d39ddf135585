package com.evraria.module_wireless_ransmission.entity

/**
 * 按拼音首字母分组的联系人列表项: itemType "head" 为字母标题行 (contactsInfo 为该组第一个联系人),
 * "item" 为联系人; itemName 为首字母 (A-Z 或 #)
 */
data class PinYinContactsInfoEntity(
    val contactsInfo: ContactsInfo,
    val itemType: String,
    val itemName: String,
)
