/*
 * Gives a screen default methods that drive the StatusLayout returned by getStatusLayout. Each one
 * first calls show(), then sets either an animation or an icon, plus a hint and the retry button.
 * The exception is showComplete, which only hides the layout.
 */
package com.evraria.lib_base.webView

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.evraria.lib_base.R

/** Status of a screen's content shown in the screen's StatusLayout. */
interface StatusAction {
    fun getStatusLayout(): StatusLayout

    fun showLoading(@RawRes id: Int) {
        getStatusLayout().apply {
            show()
            setAnimResource(id)
            // An empty hint hides the hint view and a null listener hides the retry button, so
            // loading shows the animation alone.
            setHint("")
            setOnRetryListener(null, null)
        }
    }

    fun showComplete() {
        getStatusLayout().hide()
    }

    fun showEmpty() {
        getStatusLayout().apply {
            show()
            setIcon(R.drawable.ic_lib_base_status_empty)
            setHint(context.getString(R.string.lib_base_status_empty))
            setOnRetryListener(null, null)
        }
    }

    fun showLayout(
        @DrawableRes drawableId: Int,
        @StringRes stringId: Int,
        retryText: String,
        listener: StatusLayout.OnRetryListener
    ) {
        getStatusLayout().apply {
            show()
            setIcon(drawableId)
            setHint(context.getString(stringId))
            setOnRetryListener(retryText, listener)
        }
    }
}
