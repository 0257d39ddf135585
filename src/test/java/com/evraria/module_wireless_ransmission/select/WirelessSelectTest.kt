/*
 * Robolectric tests of the wireless send screens. They list contacts, images, videos, audio,
 * installed apps or documents, queue picked items in WirelessSendFile.fileInfoMap, and open the
 * sending screen after a QR scan. FakeDeviceProvider answers the media and contacts authorities
 * from rows that each test sets in its companion object. The helpers chain together: screen opens
 * a send screen and waits for it, toggle taps a row in and out of the queue, and scan feeds a scan
 * result back and checks the sending screen it opens. The queue and the provider's rows are
 * static, so setUp resets both before each test.
 */
package com.evraria.module_wireless_ransmission.select

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.activity.*
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.evraria.module_wireless_ransmission.entity.*
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.yzq.zxinglibrary.android.CaptureActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The device's contacts and media store: rows set by each test; phone rows are picked by contact id. */
class FakeDeviceProvider : ContentProvider() {
    /**
     * Static, so the provider instances Robolectric creates and the test read and write the same
     * rows and flag.
     */
    companion object {
        var rows: List<Map<String, Any?>> = emptyList()
        var queriedOnMainThread = false
    }

    /**
     * A null projection falls back to the first row's keys, so rows must not be empty in that
     * case. When the selection starts with contact_id, only rows whose contact_id equals the first
     * argument are returned. For example, the argument "2" returns only the row with contact_id 2.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p ?: rows[0].keys.toTypedArray()).apply {
            if (Looper.myLooper() == Looper.getMainLooper()) queriedOnMainThread = true
            // Values are read by the cursor's column names, so a column a row lacks is filled with
            // null.
            rows.filter { s?.startsWith("contact_id") != true || it["contact_id"].toString() == a!![0] }
                .forEach { r -> addRow(columnNames.map { r[it] }) }
        }

    /**
     * Only query is used; every other operation does nothing.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class WirelessSelectTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // These three lines clear the state that is shared across tests.
        WirelessSendFile.fileInfoMap.clear()
        FakeDeviceProvider.rows = emptyList()
        FakeDeviceProvider.queriedOnMainThread = false
        // The same provider class serves both the "media" (MediaStore) and "com.android.contacts"
        // (ContactsContract) authorities.
        Robolectric.setupContentProvider(FakeDeviceProvider::class.java, "media")
        Robolectric.setupContentProvider(FakeDeviceProvider::class.java, "com.android.contacts")
        // The camera is granted so that taps which start the scan can open the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Advances the looper clock by ms, running the delayed tasks that fall due in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(check: () -> Boolean) {
        // Up to 150 rounds, each a 20 ms sleep plus 100 ms of looper time: about 3 s of real time.
        // The check runs first in each round, so a condition that already holds returns at once.
        repeat(150) { if (check()) return; Thread.sleep(20); idle(100) }
        fail("timed out")
    }

    /**
     * Writes a zero-filled file of the given size under external storage, creating its parent
     * folders first.
     */
    private fun deviceFile(name: String, size: Int) = File(Environment.getExternalStorageDirectory(), name)
        .apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /**
     * By default a media row has media_type 1. The video and audio tests replace that value by
     * adding a pair with the same key.
     */
    private fun media(id: Long, file: File, mime: String) = mapOf(
        "_id" to id, "_data" to file.path, "mime_type" to mime, "_size" to file.length(), "duration" to 5000L,
        "width" to 100, "height" to 100, "bucket_id" to 1L, "bucket_display_name" to "DCIM",
        "_display_name" to file.name, "date_added" to 1L, "date_modified" to 1L, "media_type" to 1
    )

    /** The row at [position], bound afresh when [rebind]. */
    private fun row(rv: RecyclerView, position: Int, rebind: Boolean = false): android.view.View {
        // notifyItemChanged makes the next layout bind the row again, so the selection mark is
        // read as a fresh bind shows it.
        if (rebind) rv.adapter!!.notifyItemChanged(position)
        // An explicit measure and layout makes sure a view holder exists for the position before
        // it is looked up.
        rv.measure(1000, 5000); rv.layout(0, 0, 1000, 5000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a row twice: the first tap queues the file under its path (still shown when bound again), the second takes it out. */
    private fun toggle(rv: RecyclerView, position: Int, path: String) {
        row(rv, position).performClick()
        assertEquals(listOf(path), WirelessSendFile.fileInfoMap.keys.toList())
        // After the first tap the queue holds only this path, and the row shows as selected after
        // being bound again.
        assertTrue(row(rv, position, true).findViewById<android.view.View>(R.id.ivSelect).isSelected)
        row(rv, position).performClick()
        // The second tap leaves the queue empty.
        assertFalse(WirelessSendFile.isFileInfoMapExist())
    }

    /** Starts a send screen, waits for its list, toggles [position], scans and returns the screen. */
    private fun screen(cls: Class<out BaseViewModelActivity<ActivityWirdlessImageBinding, *>>, position: Int = 0, path: (Any?) -> String) =
        Robolectric.buildActivity(cls).setup().get().also {
            // The floating view becomes visible once the screen is ready, so the test waits for it
            // before using the list.
            waitFor { it.binding.floatingView.isShown }
            val rv = it.binding.recycleView
            // The path lambda turns the row's data item into the queue key that the tap should
            // produce.
            toggle(rv, position, path((rv.adapter as BaseRvAdapter<*, *>).dataList[position]))
            scan(it) { it.binding.floatingView.performClick() }
        }

    /** A scan result opens the sending screen with the scanned text and closes the choosing screen. */
    private fun scan(activity: Activity, start: () -> Unit) {
        start()
        // peekNextStartedActivityForResult leaves the request in place, so receiveResult can
        // answer it with RESULT_OK and the scanned JSON in codedContent.
        val scanner = shadowOf(activity).peekNextStartedActivityForResult()
        assertEquals(CaptureActivity::class.java.name, scanner.intent.component!!.className)
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("codedContent", "{\"ipText\":\"10.0.0.2\"}"))
        // The sending screen is started through the Application and receives the scanned text
        // unchanged in SEND_ID_WIRELESS.
        val send = shadowOf(app).nextStartedActivity
        assertEquals(WirelessSendProActivity::class.java.name, send.component!!.className)
        assertEquals("{\"ipText\":\"10.0.0.2\"}", send.getStringExtra("SEND_ID_WIRELESS"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactsAreGroupedByInitialSelectableAndSentAfterScan() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Five contacts: the one at index i gets id i+1 and a number ending in i.
        FakeDeviceProvider.rows = listOf("张三", "alice", "李四", "8号", "Bob").mapIndexed { i, name ->
            mapOf("_id" to i + 1L, "contact_id" to i + 1L, "display_name" to name, "data1" to "1380000000$i")
        }
        // Position 0 is a letter header, so position 1 is the first contact. Its queue key is a
        // JSON file in filesDir named after its contact id.
        val activity = screen(WirelessSendContactsActivity::class.java, 1) {
            "${app.filesDir}/通讯录-${(it as PinYinContactsInfoEntity).contactsInfo.contactId}.json"
        }
        val list = (activity.binding.recycleView.adapter as BaseRvAdapter<*, *>).dataList.map { it as PinYinContactsInfoEntity }
        // Names are grouped by initial letter, Latin and Chinese alike, with a header before each
        // group. The name starting with a digit goes under "#", which comes last.
        assertEquals(
            listOf("A", "alice", "B", "Bob", "L", "李四", "Z", "张三", "#", "8号"),
            list.map { if (it.itemType == "head") it.itemName else it.contactsInfo.displayName }
        )
        // The earlier selection wrote the contact's name and number to this JSON file, and the
        // file stays after the contact is unselected.
        val json = File(app.filesDir, "通讯录-2.json")
        assertEquals("{\"name\":\"alice\",\"number\":\"13800000001\"}", json.readText())
        val rv = activity.binding.recycleView
        // A contact queued earlier (another visit) shows selected and one tap takes it out.
        WirelessSendFile.addFileInfo(FileInfoEntity("通讯录-2", json.path, 1, 1))
        assertTrue(row(rv, 1, true).findViewById<android.view.View>(R.id.ivSelect).isSelected)
        row(rv, 1).performClick()
        assertFalse(WirelessSendFile.isFileInfoMapExist())
        // A letter header is not a contact to send.
        row(rv, 0).performClick()
        assertFalse(WirelessSendFile.isFileInfoMapExist())
    }

    @Test
    fun albumListsDeviceImages() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        FakeDeviceProvider.rows = listOf(media(1, deviceFile("DCIM/a.jpg", 2048), "image/jpeg"))
        screen(WirelessSendAlbumActivity::class.java) { File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg").path }
    }

    @Test
    fun videoScreenListsDeviceVideos() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val file = deviceFile("Movies/v.mp4", 4096)
        // Adding the pair replaces media_type with 3 for this row.
        FakeDeviceProvider.rows = listOf(media(2, file, "video/mp4") + ("media_type" to 3))
        screen(WirelessSendVideoActivity::class.java) { file.path }
    }

    @Test
    fun audioScreenListsDeviceAudio() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val file = deviceFile("Music/s.mp3", 4096)
        FakeDeviceProvider.rows = listOf(media(3, file, "audio/mpeg") + ("media_type" to 2))
        screen(WirelessSendAudioActivity::class.java) { file.path }
    }

    /**
     * Each package gets a real 10-byte file as its sourceDir; that path is the queue key a tap
     * should produce.
     */
    private fun install(name: String, flags: Int) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.demo.$name"
        applicationInfo = ApplicationInfo().apply {
            packageName = "com.demo.$name"; nonLocalizedLabel = name; this.flags = flags
            sourceDir = deviceFile("apk/$name.apk", 10).path
        }
    })

    @Test
    fun apkScreenListsInstalledUserAppsOnly() {
        install("Notes", 0)
        // The app with FLAG_SYSTEM is left out of the list.
        install("Settings", ApplicationInfo.FLAG_SYSTEM)
        val activity = Robolectric.buildActivity(WirelessSendApkActivity::class.java).setup().get()
        waitFor { activity.binding.floatingView.isShown }
        val names = (activity.binding.recycleView.adapter as BaseRvAdapter<*, *>).dataList
            .map { (it as ApkPackageInfoEntity).apkName }
        assertFalse("Settings" in names)
        // The row is found by name, because its position depends on the screen's own order.
        toggle(activity.binding.recycleView, names.indexOf("Notes"), File(Environment.getExternalStorageDirectory(), "apk/Notes.apk").path)
        scan(activity) { activity.binding.floatingView.performClick() }
    }


    @Test
    fun contactsTabSideBarJumpsToTheTouchedLetter() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        fun contacts(names: List<String>) = names.mapIndexed { i, name ->
            mapOf("_id" to i + 1L, "contact_id" to i + 1L, "display_name" to name, "data1" to "$i")
        }
        // 30 + 1 + 30 = 61 contacts. Adding the A, Z and # headers gives the 64 rows waited for
        // below.
        val names = (1..30).map { "Amy$it" } + "张三" + (1..30).map { "${it}号" }
        FakeDeviceProvider.rows = contacts(names)
        val activity = Robolectric.buildActivity(WirelessSendActivity::class.java).setup().get()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.vpType)!!.view!!
        waitFor { shown().findViewById<RecyclerView>(R.id.rvNumber).adapter!!.itemCount == 64 }
        // Shown again after another tab, the list is read afresh and its side bar still works.
        FakeDeviceProvider.rows = contacts(names + "31号")
        // Switching to tab 1 and back, with the clock advanced after each switch, brings tab 0
        // back onto the screen.
        activity.binding.tbType.getTabAt(1)!!.select(); idle(100); activity.binding.tbType.getTabAt(0)!!.select(); idle(100)
        val view = shown()
        val rv = view.findViewById<RecyclerView>(R.id.rvNumber)
        waitFor { rv.adapter!!.itemCount == 65 }
        val slide = view.findViewById<android.view.View>(R.id.slide)
        // Traced from the result: the bar is split into 27 letters, A to Z then "#". A touch at
        // 25.5/27 of its height falls in slot 25, which is Z.
        val z = slide.height * 25.5f / 27
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, z, 0))
        idle(100)
        val dialog = view.findViewById<TextView>(R.id.tvDialog)
        assertTrue(dialog.isShown)
        assertEquals("Z", dialog.text)
        // A header at 0, 30 contacts at 1 to 30, so the Z header sits at position 31 and is
        // scrolled to the top.
        assertEquals(31, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // Lifting the finger hides the letter bubble again.
        slide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, z, 0))
        assertFalse(dialog.isShown)
    }

    @Test
    fun albumTabReadsImagesOffTheMainThreadAndAfreshWhenShownAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        FakeDeviceProvider.rows = listOf(media(1, deviceFile("DCIM/a.jpg", 2048), "image/jpeg"))
        val activity = Robolectric.buildActivity(WirelessSendActivity::class.java).setup().get()
        // Selects the album tab each time it is called, then waits until the list shows exactly
        // these file names in order.
        fun album(names: List<String>) {
            activity.binding.tbType.getTabAt(1)!!.select()
            idle(100)
            val rv = activity.supportFragmentManager.findFragmentById(R.id.vpType)!!.view!!.findViewById<RecyclerView>(R.id.rvPhoto)
            waitFor { (rv.adapter as BaseRvAdapter<*, *>).dataList.map { (it as FileInfoEntity).fileName } == names }
        }
        album(listOf("a.jpg"))
        // The second image is added after the first read, so the second list shows the tab queried
        // the provider again.
        FakeDeviceProvider.rows += media(2, deviceFile("DCIM/b.jpg", 2048), "image/jpeg")
        activity.binding.tbType.getTabAt(0)!!.select()
        idle(100)
        album(listOf("a.jpg", "b.jpg"))
        // No query ran on the main looper, in either load.
        assertFalse(FakeDeviceProvider.queriedOnMainThread)
    }

    @Test
    fun tabbedScreenSwitchesFragmentsListsDocumentsAndScansOnlyWithSelection() {
        // Contacts are denied, so the first tab shows its permission prompt instead of a list.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The .txt and .PDF files are listed, the upper-case extension included, while the .jpg is
        // not.
        deviceFile("Documents/a.txt", 10); deviceFile("Download/b.PDF", 10); deviceFile("Download/c.jpg", 10)
        val activity = Robolectric.buildActivity(WirelessSendActivity::class.java).setup().get()
        idle(100)
        val tabs = activity.binding.tbType
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.vpType)!!
        // Without the contacts permission the empty view offers to ask for it.
        assertEquals("未获取权限，无法获得数据，点击申请权限", shown().view!!.findViewById<TextView>(R.id.tvPermission).text)
        // With nothing queued, btnOk only shows a toast and does not start the scanner.
        activity.binding.btnOk.performClick()
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast())
        // Selects each tab in turn and records its fragment's class name. The loop ends on the
        // last tab, the file list used below.
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.select(); idle(100); shown()::class.java.simpleName }
        assertEquals(
            listOf("WirelessContantFragment", "WirelessPhotoAlbumFragment", "WirelessLocalVideoFragment",
                "WirelessAudioFragment", "WirelessApkFragment", "WirelessFileFragment"), names
        )
        val rv = shown().view!!.findViewById<RecyclerView>(R.id.rvFile)
        waitFor { (rv.adapter as BaseRvAdapter<*, *>).dataList.isNotEmpty() }
        val files = (rv.adapter as BaseRvAdapter<*, *>).dataList.map { (it as File).name }
        assertEquals(setOf("a.txt", "b.PDF"), files.toSet())
        toggle(rv, files.indexOf("a.txt"), File(Environment.getExternalStorageDirectory(), "Documents/a.txt").path)
        // Queues the row at position 0 again, so the queue is not empty when btnOk starts the
        // scan.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        scan(activity) { activity.binding.btnOk.performClick() }
    }
}
