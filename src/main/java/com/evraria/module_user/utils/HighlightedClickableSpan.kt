/*
 * A ClickableSpan that draws its text without underline, in a color looked up from a resource id,
 * and forwards clicks to a lambda.
 */
package com.evraria.module_user.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.ColorUtils

class HighlightedClickableSpan(
    private val onClick: () -> Unit,
    private val textColor: Int,
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ColorUtils.getColor(textColor)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick.invoke()
    }

}
