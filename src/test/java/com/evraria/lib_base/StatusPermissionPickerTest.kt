/*
 * Covers the album picker screen's status layout as storage permission changes, and the
 * picture-selector helpers against a fake media store. OnePictureMediaStore answers every query
 * with a single row describing one JPEG. The first test starts with image access denied, checks
 * the retry prompt, and taps retry while still denied to get a toast. It then grants access and
 * taps again, and a loading animation gives way to the empty text. The second test grants image
 * and video access, registers the fake store under the media authority, and checks three things:
 * picking starts the selector activity, the video picker's limit is one, and the data source
 * returns the single fake file.
 */
package com.evraria.lib_base

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.airbnb.lottie.LottieAnimationView
import com.evraria.lib_base.utils.pictureDataSource
import com.evraria.lib_base.utils.selectPicture
import com.evraria.lib_base.utils.selectVideo
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The device's media store holding one picture. */
class OnePictureMediaStore : ContentProvider() {
    /**
     * Keys are media store column names. The map holds ten of them.
     */
    private val row = mapOf(
        "_id" to 7L, "_data" to "/sdcard/DCIM/a.jpg", "mime_type" to "image/jpeg", "_size" to 2048L,
        "width" to 100, "height" to 100, "bucket_id" to 1L, "bucket_display_name" to "Camera",
        "_display_name" to "a.jpg", "date_added" to 1L
    )

    /**
     * With a projection, only the requested columns are returned, and an unknown column gets null.
     * With no projection, all ten come back. Uri, selection, arguments and order are ignored, so
     * every query gets the same row.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p ?: row.keys.toTypedArray()).apply { addRow(columnNames.map { row[it] }) }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes change nothing and report no rows affected.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class StatusPermissionPickerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitFor(check: () -> Boolean) {
        // Up to 100 tries. Each miss sleeps 20 ms of real time and advances the looper 100 ms,
        // giving about 2 s of real time and 10 s of looper time.
        repeat(100) { if (check()) return; Thread.sleep(20); idle(100) }
        fail("timed out")
    }

    @Test
    fun statusLayoutShowsRetryThenLoadingThenEmpty() {
        // Denied before the activity is built, so its first permission check fails and the status
        // layout shows the retry state.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(WirelessSendAlbumActivity::class.java).setup().get()
        val status = activity.binding.statusLayout
        fun shown(text: String) = status.texts().any { it.isShown && it.text == text }
        val retry = status.texts().first { it.text == "点击授权" }
        assertTrue(retry.isShown)
        assertTrue(shown(activity.getString(R.string.phone_send_phone_permission)))
        retry.performClick()
        // Tapping retry while access is still denied shows this toast and leaves the retry prompt
        // visible.
        assertEquals("需要获取存储权限获取手机图片进行选择传输", ShadowToast.getTextOfLatestToast())
        assertTrue(retry.isShown)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        retry.performClick()
        // With access granted, retry leaves the prompt state and starts loading.
        assertFalse(retry.isShown)
        // The Lottie view is searched one level down, among the children of the status layout's
        // direct child groups.
        val lottie = (0 until status.childCount).map { status.getChildAt(it) }
            .filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .first { it is LottieAnimationView }
        assertTrue(lottie.isShown)
        waitFor { shown("空空如也哦~") }
        assertFalse(lottie.isShown)
    }

    @Test
    fun pickerOpensPictureSelectorAndDataSourceHandsBackDeviceMedia() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // "media" is the media store's authority, so the picker's queries reach this provider.
        Robolectric.setupContentProvider(OnePictureMediaStore::class.java, "media")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        idle(700)
        activity.selectPicture({})
        // nextStartedActivity pops the intent the shadow recorded, so each check sees only the
        // latest start.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The video picker keeps its caller's limit of one video.
        activity.selectVideo({})
        // The selector config is a singleton, so it shows the settings of the most recent picker
        // call.
        assertEquals(1, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        var media: List<LocalMedia>? = null
        // The callback arrives asynchronously, so waitFor polls until media is set.
        activity.pictureDataSource({ media = it })
        waitFor { media != null }
        assertEquals(listOf("a.jpg"), media!!.map { it.fileName })
    }
}
