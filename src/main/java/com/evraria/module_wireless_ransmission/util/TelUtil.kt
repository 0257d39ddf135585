/*
 * Adds one contact through the contacts provider in three inserts. The first inserts an empty raw
 * contact, and its row id is parsed from the returned uri. The second adds a structured-name data
 * row and the third a mobile phone data row, both tied to that id. Any exception is returned as a
 * failure message instead of being thrown, including the one from a null first uri.
 */
package com.evraria.module_wireless_ransmission.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts

object TelUtil {
    /** Inserts a contact with one mobile number into the device's contacts; returns the outcome as text. */
    fun insertContact(context: Context, name: String?, number: String?): String {
        return try {
            val resolver = context.contentResolver
            // parseId reads the trailing number of the uri. If insert returns null, the !! throws
            // and the catch below reports it.
            val rawId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, ContentValues())!!)
            // Data rows belong to the contact only through RAW_CONTACT_ID. MIMETYPE tells the
            // provider how to read the remaining columns of the row.
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawId)
                put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                put(StructuredName.DISPLAY_NAME, name)
            })
            resolver.insert(Data.CONTENT_URI, ContentValues().apply {
                put(Data.RAW_CONTACT_ID, rawId)
                put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                put(Phone.NUMBER, number)
                put(Phone.TYPE, Phone.TYPE_MOBILE)
            })
            "导入成功:$name $number"
        } catch (e: Exception) {
            "导入失败:$name ${e.message}"
        }
    }
}
