/*
 * Draws characters as a vertical strip, with each letter in an equal slice of the view's height
 * and the chosen one in blue. A touch's y is mapped to a slice index. When that index changes to a
 * valid one, it becomes choose, is shown in the optional text dialog and is reported to the
 * listener. Lifting or cancelling the touch clears the choice and hides the dialog. characters is
 * also used by PinyinUtils, so its order sets the order of contact groups too.
 */
package com.evraria.module_wireless_ransmission.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils

/**
 * 联系人字母索引条: A-Z 和 #, 触摸字母时回调其下标并在提示框中显示该字母
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(index: Int)
    }

    private var listener: OnTouchingLetterChangedListener? = null
    private var textDialog: TextView? = null
    /**
     * -1 means no letter is highlighted.
     */
    private var choose = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = SizeUtils.sp2px(12f).toFloat() }

    fun setTextDialog(textDialog: TextView) {
        this.textDialog = textDialog
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, a 540 px tall view gives 20 px per letter for the 27 entries.
        val singleHeight = height.toFloat() / characters.size
        characters.forEachIndexed { i, letter ->
            paint.color = if (i == choose) Color.parseColor("#3F7CFF") else Color.parseColor("#666666")
            // Each letter is centred across the width, and its baseline sits one descent above the
            // bottom of slice i, so the glyph stays inside its slice.
            canvas.drawText(letter, (width - paint.measureText(letter)) / 2, singleHeight * (i + 1) - paint.descent(), paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // With a height of 540, y = 100 gives 100 / 540 * 27 = 5.0, which is index 5, "F". A y at
        // or below the bottom gives 27 or more, which the range check below ignores.
        val index = (event.y / height * characters.size).toInt()
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            choose = -1
            textDialog?.visibility = INVISIBLE
        } else if (index != choose && index in characters.indices) {
            choose = index
            textDialog?.text = characters[index]
            textDialog?.visibility = VISIBLE
            listener?.onTouchingLetterChanged(index)
        }
        invalidate()
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true
    }

    companion object {
        val characters = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
