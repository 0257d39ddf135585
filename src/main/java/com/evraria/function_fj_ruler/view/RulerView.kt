package com.evraria.function_fj_ruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 直尺：沿左边缘按屏幕真实密度画毫米刻度，每厘米标数字
 */
class RulerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; strokeWidth = density }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 14 * density }

    override fun onDraw(canvas: Canvas) {
        // 竖向刻度：每毫米的像素数 = 竖直方向每英寸像素 / 25.4
        val mm = resources.displayMetrics.ydpi / 25.4f
        var i = 0
        while (i * mm <= height) {
            val y = i * mm
            val len = (if (i % 10 == 0) 32 else if (i % 5 == 0) 24 else 14) * density
            canvas.drawLine(0f, y, len, y, linePaint)
            if (i % 10 == 0) canvas.drawText("${i / 10}", len + 4 * density, y + textPaint.textSize / 3, textPaint)
            i++
        }
    }
}
