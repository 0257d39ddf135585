package com.evraria.function_fj_ruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

/**
 * 指南针表盘：表盘随朝向转动，中间显示度数和方位
 */
class ChaosCompassView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val directions = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 18 * density
    }
    private var degree = 0f

    /** 朝向（0~360°，0 为北） */
    fun setVal(value: Float) {
        degree = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) * 0.85f
        // 固定的指针在正上方
        linePaint.color = Color.RED
        canvas.drawLine(cx, cy - r - 12 * density, cx, cy - r + 24 * density, linePaint)
        linePaint.color = Color.DKGRAY
        canvas.save()
        canvas.rotate(-degree, cx, cy)
        for (d in 0 until 360 step 5) {
            val len = if (d % 30 == 0) 16 * density else 8 * density
            canvas.drawLine(cx, cy - r, cx, cy - r + len, linePaint)
            if (d % 90 == 0) canvas.drawText(directions[d / 45], cx, cy - r + 40 * density, textPaint)
            canvas.rotate(5f, cx, cy)
        }
        canvas.restore()
        canvas.drawText("${degree.roundToInt() % 360}°", cx, cy, textPaint)
        canvas.drawText(directions[((degree + 22.5f) / 45).toInt() % 8], cx, cy + 28 * density, textPaint)
    }
}
