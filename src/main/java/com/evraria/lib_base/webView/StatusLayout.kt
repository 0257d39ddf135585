/*
 * Builds a status panel in code that covers the frame's other children while a status is shown.
 * The panel is a white vertical column holding an animation, an icon, a hint and a retry text.
 * show() attaches it on first use, brings it to the front and makes it visible. hide() stops the
 * animation and sets the panel to GONE. setAnimResource and setIcon switch between animation and
 * icon, while setHint and setOnRetryListener hide their views when there is nothing to show. The
 * setters only change child views, so they work whether the panel is shown or hidden.
 */
package com.evraria.lib_base.webView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.SizeUtils.dp2px

/**
 * Covers its content with a status: a loading animation, or an icon, a hint and a retry button.
 * Hidden again by hide().
 */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val lottieView = LottieAnimationView(context)
    private val iconView = ImageView(context)
    private val hintView = TextView(context).apply {
        setTextColor(Color.parseColor("#666666"))
        gravity = Gravity.CENTER
    }
    private val retryView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#3F7CFF"))
        // Padding is 24dp on the sides and 8dp on top and bottom, converted to pixels for the
        // screen's density.
        setPadding(dp2px(24f), dp2px(8f), dp2px(24f), dp2px(8f))
    }
    private val mainLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        // A clickable panel consumes touches, so views under the overlay cannot be tapped while it
        // is visible.
        isClickable = true
        // The panel starts hidden and is not added to the frame until show() runs.
        visibility = View.GONE
        addView(lottieView, LinearLayout.LayoutParams(dp2px(150f), dp2px(150f)))
        addView(iconView)
        addView(hintView)
        addView(retryView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp2px(16f) })
    }

    fun show() {
        // Adding the panel on demand places it after any children inflated from XML. The
        // null-parent check stops a second addView, which would throw because the panel already
        // has a parent. bringToFront still runs every time so that children added later do not
        // draw above it.
        if (mainLayout.parent == null) addView(mainLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mainLayout.bringToFront()
        mainLayout.visibility = View.VISIBLE
    }

    fun hide() {
        // Stops the endless loop started by setAnimResource before hiding the panel.
        lottieView.cancelAnimation()
        mainLayout.visibility = View.GONE
    }

    fun setAnimResource(@RawRes id: Int) {
        iconView.visibility = View.GONE
        lottieView.visibility = View.VISIBLE
        lottieView.setAnimation(id)
        // INFINITE repeats the animation until hide() or setIcon() cancels it.
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }

    fun setIcon(@DrawableRes id: Int) {
        // An icon replaces the animation, so any running loop is stopped first.
        lottieView.cancelAnimation()
        lottieView.visibility = View.GONE
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(id)
    }

    fun setHint(hint: CharSequence?) {
        hintView.text = hint
        // Both null and "" hide the view; showLoading's empty hint therefore leaves only the
        // animation.
        hintView.visibility = if (hint.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the retry button with text; a null listener hides it. */
    fun setOnRetryListener(text: CharSequence?, listener: OnRetryListener?) {
        retryView.text = text
        // The button shows only with both a listener and non-empty text; for example, ("Retry",
        // null) or ("", listener) keeps it hidden.
        retryView.visibility = if (listener == null || text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Passing this hands the layout to onRetry, so the callback can switch the status again,
        // for example back to loading.
        retryView.setOnClickListener { listener?.onRetry(this) }
    }

    fun interface OnRetryListener {
        fun onRetry(layout: StatusLayout)
    }
}
