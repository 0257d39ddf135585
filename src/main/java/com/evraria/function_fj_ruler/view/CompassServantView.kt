package com.evraria.function_fj_ruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 分贝仪表盘：0~120 dB 刻度，指针和中间的数值显示当前分贝
 */
class CompassServantView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        strokeWidth = 2 * density
        style = Paint.Style.STROKE
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = 16 * density
    }
    private var decibel = 0f

    fun setDecibel(value: Float) {
        decibel = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) * 0.85f
        // 表盘从左下 135° 顺时针扫 270°，每 10 dB 一格
        canvas.drawArc(RectF(cx - r, cy - r, cx + r, cy + r), 135f, 270f, false, linePaint)
        canvas.save()
        canvas.rotate(-135f, cx, cy)
        for (db in 0..120 step 10) {
            canvas.drawLine(cx, cy - r, cx, cy - r + 12 * density, linePaint)
            canvas.drawText("$db", cx, cy - r + 32 * density, textPaint)
            canvas.rotate(22.5f, cx, cy)
        }
        canvas.restore()
        linePaint.color = Color.RED
        canvas.save()
        canvas.rotate(-135f + decibel.coerceIn(0f, 120f) * 2.25f, cx, cy)
        canvas.drawLine(cx, cy, cx, cy - r + 40 * density, linePaint)
        canvas.restore()
        linePaint.color = Color.DKGRAY
        canvas.drawText("${decibel.toInt()} dB", cx, cy + r / 2, textPaint)
    }
}
