/*
 * Reads every row of the device's contacts table as a ContactsInfo holding id and display name.
 * For each contact it runs a second phone query, filtered by that contact's id, and appends every
 * non-null number. Both cursors are closed by use. A null cursor leaves the list empty, or leaves
 * that contact without numbers.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import com.evraria.module_wireless_ransmission.entity.ContactsInfo

/**
 * 读取手机联系人及其号码
 */
object ReadContactsUtils {
    fun loadContacts(context: Context): MutableList<ContactsInfo> {
        val list = mutableListOf<ContactsInfo>()
        val resolver = context.contentResolver
        resolver.query(Contacts.CONTENT_URI, arrayOf(Contacts._ID, Contacts.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order, _ID then DISPLAY_NAME, so
                    // reordering that array changes what is read here.
                    val info = ContactsInfo(cursor.getLong(0), cursor.getString(1))
                    // This is one extra query per contact, run inside the outer cursor loop.
                    resolver.query(
                        Phone.CONTENT_URI, arrayOf(Phone.NUMBER), "${Phone.CONTACT_ID}=?",
                        arrayOf(info.contactId.toString()), null
                    )?.use {
                        while (it.moveToNext()) {
                            it.getString(0)?.let { number -> info.contactsNumbers.add(ContactsInfo.ContactsNumber(number)) }
                        }
                    }
                    // A contact with no phone rows is still added, with an empty number list.
                    list.add(info)
                }
            }
        return list
    }
}
