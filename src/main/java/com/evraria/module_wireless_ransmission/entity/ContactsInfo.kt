/*
 * Holds a contact's id and optional name, with its numbers in a mutable list that starts empty.
 */
package com.evraria.module_wireless_ransmission.entity

/**
 * 手机联系人及其号码
 */
data class ContactsInfo(
    val contactId: Long,
    val displayName: String?,
    val contactsNumbers: MutableList<ContactsNumber> = mutableListOf(),
) {
    data class ContactsNumber(val number: String)
}
