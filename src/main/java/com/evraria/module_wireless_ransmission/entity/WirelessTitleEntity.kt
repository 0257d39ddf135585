package com.evraria.module_wireless_ransmission.entity

/** A received file: the name it was saved under and its type code (1 is a contact). */
data class WirelessTitleEntity(val name: String, val type: Int)
