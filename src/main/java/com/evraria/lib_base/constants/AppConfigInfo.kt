package com.evraria.lib_base.constants

object AppConfigInfo {
    /** The app's package name, sent to the user server. */
    const val APPLICATION_ID = "com.evraria"
}
