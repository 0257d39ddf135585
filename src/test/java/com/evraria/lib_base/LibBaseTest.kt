/*
 * Tests helpers shared across modules under Robolectric. texts() and idle() are top-level so
 * StatusPermissionPickerTest in the same package can use them. The preference test checks
 * defaults, saves new values, reads them back, and finds them in the lib_base and module_user XML
 * files once pending writes are flushed. The adapter test lays out a RecyclerView by hand. It
 * checks that the empty placeholder fills the list only while there is no data, that items bind,
 * and that tapping an item's icon reports the position and the item. The view model test sends a
 * toast and a loading indicator through an activity's view model and finds them on screen. The
 * last test covers PrivacyDialog's window size and dimming, the spans from setHighlightedText,
 * ColorsUtil blending and hex output, and DecimalDigitsInputFilter on an EditText.
 */
package com.evraria.lib_base

import android.app.QueuedWork
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import com.evraria.function_fj_chinese_pinyin.activity.FJNumberChineseActivity
import com.evraria.function_fj_chinese_pinyin.utils.DecimalDigitsInputFilter
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.result.*
import com.evraria.lib_base.widget.PrivacyDialog
import com.evraria.module_main.adapter.MainPhoneSendAdapter
import com.evraria.module_main.util.ColorsUtil
import com.evraria.module_user.contants.getPaySwitch
import com.evraria.module_user.contants.savePaySwitch
import com.evraria.module_user.utils.setHighlightedText
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** All TextViews under a view. */
fun View.texts(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * idleFor moves the looper's fake clock forward by ms and runs every task that falls due. The
 * default of 0 runs only tasks already due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

@RunWith(RobolectricTestRunner::class)
class LibBaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savedValuesAreWrittenToSharedPreferencesFiles() {
        // Robolectric gives each test fresh app data, so these reads see the defaults: ads on,
        // 150, an empty id and pay on.
        assertTrue(getAdSwitch())
        assertEquals(150, getAdTimeInterval())
        assertEquals("", getAdAppId())
        assertTrue(getPaySwitch())
        saveAdSwitch(false)
        saveAdTimeInterval(30)
        saveAdAppId("app-1")
        savePaySwitch(false)
        assertFalse(getAdSwitch())
        assertEquals(30, getAdTimeInterval())
        assertEquals("app-1", getAdAppId())
        assertFalse(getPaySwitch())
        // a new process reads them back from the files
        QueuedWork.waitToFinish()
        val base = File(app.dataDir, "shared_prefs/lib_base.xml").readText()
        assertTrue(base.contains("<boolean name=\"KEY_AD_SWITCH\" value=\"false\" />"))
        assertTrue(base.contains("<int name=\"KEY_AD_TIME_INTERVAL\" value=\"30\" />"))
        assertTrue(base.contains("<string name=\"KEY_APP_AD_ID\">app-1</string>"))
        // Only module_user's file is checked, and only for some false value, since pay is the one
        // setting saved there.
        assertTrue(File(app.dataDir, "shared_prefs/module_user.xml").readText().contains("value=\"false\""))
    }

    @Test
    fun adapterShowsNullViewOnlyWhileEmptyAndBindsItems() {
        val adapter = MainPhoneSendAdapter()
        val rv = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        // The raw ints 1000 and 5000 carry no mode bits, so they act as UNSPECIFIED MeasureSpecs.
        // The layout then gives the list a 1000x5000 area, so every row gets a view.
        fun layout() = rv.run { measure(1000, 5000); layout(0, 0, 1000, 5000) }
        val empty = TextView(app)
        adapter.refreshData(emptyList())
        // ViewBinding has one method, getRoot, so the lambda simply returns the empty TextView.
        adapter.setNullView(ViewBinding { empty })
        layout()
        // With no data and a null view set, the count is 1: the placeholder row.
        assertEquals(1, adapter.itemCount)
        assertSame(empty, rv.getChildAt(0))
        val apk = Pair("apk", R.drawable.ic_phone_send_apk)
        adapter.addItem(apk)
        layout()
        assertEquals(listOf(apk), adapter.dataList)
        // Once an item exists, position 0 holds a real item view instead of the placeholder.
        assertNotSame(empty, rv.findViewHolderForAdapterPosition(0)!!.itemView)
        var clicked: Pair<Int, Pair<String, Int>>? = null
        // The listener receives the view, the position and the item, and this test keeps the last
        // two.
        adapter.mItemClickListener = BaseRvAdapter.OnItemClickListener { _, p, e -> clicked = p to e }
        val image = Pair("image", R.drawable.ic_phone_send_image)
        // A new list replaces the data: the old item plus image.
        adapter.refreshData(adapter.dataList + image)
        layout()
        assertEquals(2, adapter.itemCount)
        // The click goes to the icon view itself, so the listener must be attached to the icon,
        // not only to the row root.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivIcon).performClick()
        assertEquals(1 to image, clicked)
    }

    @Test
    fun viewModelToastAndLoadingReachTheScreen() {
        val activity = Robolectric.buildActivity(FJNumberChineseActivity::class.java).setup().get()
        activity.viewModel.toastShort("登录失败")
        // The toast appears only after the main looper runs what the view model posted.
        idle()
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast())
        // Searches only the activity window's views for a visible loading text.
        fun loadingShown() = activity.window.decorView.texts().any { it.isShown && it.text == "加载中..." }
        activity.viewModel.showLoading()
        // The checks allow 500 ms of looper time for showing and 1000 ms for hiding.
        idle(500)
        assertTrue(loadingShown())
        activity.viewModel.hideLoading()
        idle(1000)
        assertFalse(loadingShown())
    }

    @Test
    fun firstCommitLibraryHelpers() {
        // PrivacyDialog: centred, 80% of the screen wide, dim behind
        val activity = Robolectric.buildActivity(FJNumberChineseActivity::class.java).setup().get()
        // item_two_rv is just the content layout the dialog is given to inflate.
        val dialog = PrivacyDialog(activity, R.layout.item_two_rv).apply { show() }
        val lp = dialog.window!!.attributes
        // For example, a 320 px wide screen gives a width of 256.
        assertEquals((ScreenUtils.getAppScreenWidth() * 0.8).toInt(), lp.width)
        assertTrue(lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        // setHighlightedText: the phrase is a clickable span in its colour, without underline
        var agreed = false
        val tv = TextView(activity)
        // Each pair is phrase to colour resource and click action. "无" does not occur in the text,
        // so it adds no span.
        tv.setHighlightedText("同意《用户协议》", listOf("《用户协议》" to (android.R.color.holo_red_dark to { agreed = true }), "无" to (0 to {})))
        val spans = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        assertEquals(1, spans.size)
        // The span starts at 2, just after the two characters of 同意.
        assertEquals(2, (tv.text as Spanned).getSpanStart(spans[0]))
        val paint = TextPaint().also { spans[0].updateDrawState(it) }
        assertEquals(app.getColor(android.R.color.holo_red_dark), paint.color)
        assertFalse(paint.isUnderlineText)
        spans[0].onClick(tv)
        assertTrue(agreed)
        // ColorsUtil
        assertEquals(Color.rgb(128, 128, 128), ColorsUtil.getColor(0x00000000, Color.WHITE, 0.5f))
        // false drops the 80 alpha byte; true keeps it in front.
        assertEquals("#FF0000", ColorsUtil.getHexString(0x80FF0000.toInt(), false))
        assertEquals("#80FF0000", ColorsUtil.getHexString(0x80FF0000.toInt(), true))
        // DecimalDigitsInputFilter on an EditText
        val et = EditText(activity).apply { filters = arrayOf(DecimalDigitsInputFilter()) }
        et.setText("12"); et.append("3")
        assertEquals("123", et.text.toString())
        // The filter refuses the letter but accepts the point and two decimals, and then refuses a
        // third decimal digit.
        et.append("a.45"); et.append("6")
        assertEquals("123.45", et.text.toString())
        et.setText(".5")
        // Text that starts with a point is refused whole.
        assertEquals("", et.text.toString())
    }
}
