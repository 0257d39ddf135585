/*
 * Turns a contact list into a flat list for an indexed contact view. Each display name becomes
 * upper-case pinyin without tones. Contacts are then sorted by where their initial sits in
 * SideBar.characters, and then by full pinyin. Each initial's group opens with a "head" entry that
 * carries the group's first contact, followed by one "item" entry per contact.
 */
package com.evraria.module_wireless_ransmission.util

import com.evraria.module_wireless_ransmission.entity.ContactsInfo
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.view.SideBar
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper

/**
 * 联系人按姓名拼音首字母排序分组
 */
object PinyinUtils {
    fun HanToPin(contacts: List<ContactsInfo>): List<PinYinContactsInfoEntity> {
        val pinyin = contacts.associateWith {
            runCatching {
                // If conversion throws, the result is an empty string, which files the contact
                // under "#".
                PinyinHelper.convertToPinyinString(it.displayName ?: "", "", PinyinFormat.WITHOUT_TONE)
            }.getOrDefault("").uppercase()
        }
        // Pinyin that is empty or starts outside A to Z, such as with a digit, gives "#". Since
        // "#" is last in SideBar.characters, those contacts sort to the end.
        val letter = { info: ContactsInfo -> pinyin.getValue(info).firstOrNull()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#" }
        val result = mutableListOf<PinYinContactsInfoEntity>()
        contacts.sortedWith(compareBy({ SideBar.characters.indexOf(letter(it)) }, { pinyin.getValue(it) }))
            .groupBy(letter)
            .forEach { (initial, group) ->
                result.add(PinYinContactsInfoEntity(group[0], "head", initial))
                group.mapTo(result) { PinYinContactsInfoEntity(it, "item", initial) }
            }
        return result
    }
}
