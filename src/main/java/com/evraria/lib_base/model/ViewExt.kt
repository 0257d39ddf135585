package com.evraria.lib_base.model

import android.os.SystemClock
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Runs block on a click, ignoring any further click within 500 ms of the last one run. */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    var last = -1000L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            block(it)
        }
    }
}
