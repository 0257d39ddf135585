package com.evraria.module_wireless_ransmission.entity

/**
 * 传输的联系人 (以json文件发送)
 */
data class ContactsEntity(val name: String, val number: String)
