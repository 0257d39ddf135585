package com.evraria.module_wireless_ransmission.entity

/** Receiver's address, carried as JSON in its QR code. */
data class IpPortEntity(val ipText: String, val port: Int)
