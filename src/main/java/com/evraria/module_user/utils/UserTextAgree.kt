/*
 * Makes chosen substrings of a TextView colored and clickable, each running its own action.
 */
package com.evraria.module_user.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.setHighlightedText(
    text: String,
    highlightedTexts: List<Pair<String, Pair<Int, () -> Unit>>>,
    normalTextColor: Int = Color.BLACK
) {
    val spannable = SpannableString(text)

    for ((highlightedText, colorNAction) in highlightedTexts) {
        val (color, action) = colorNAction
        val startIndex = text.indexOf(highlightedText)

        if (startIndex != -1) {
            val endIndex = startIndex + highlightedText.length
            val clickableSpan = HighlightedClickableSpan(
                onClick = action,
                textColor = color
            )
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // normalTextColor is a color value, while each highlight color goes through
    // ColorUtils.getColor as a resource id.
    this.setTextColor(normalTextColor)
    this.text = spannable
    // Without LinkMovementMethod the spans are drawn, but taps never reach onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
}
