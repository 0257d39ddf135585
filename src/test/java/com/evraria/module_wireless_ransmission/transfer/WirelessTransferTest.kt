package com.evraria.module_wireless_ransmission.transfer

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.module_wireless_ransmission.activity.WirelessReceiverQrActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.adapter.WirelessRecevierAdapter
import com.evraria.module_wireless_ransmission.entity.ContactsInfo
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.ServerSocket
import java.util.Collections
import kotlin.random.Random

/**
 * NATIVE graphics draws real pixels into bitmaps, which the first test needs so it can read the QR
 * code back with ZXing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WirelessTransferTest {
    /** Every EventEntity, on the thread that posts it. */
    class Events(val onEvent: (EventEntity) -> Unit = {}) {
        // Posts can come from transfer threads, so the list is synchronized, and flow() locks it
        // while it reads, as iterating such a list requires.
        val list: MutableList<EventEntity> = Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun on(e: EventEntity) {
            list += e
            // onEvent runs on the posting thread after the event is recorded, so a test can react
            // to one post in the middle of a transfer.
            onEvent(e)
        }

        /** One side's events (1 sender, 2 receiver), each run of progress shown by its last percent. */
        fun flow(side: Int) = synchronized(list) { list.filter { it.code / 1000 == side } }
            .joinToString(",") { if (it.code % 10 == 2) "p${it.data}" else "${it.code % 10}" }
            .replace(Regex("p\\d+,(?=p)"), "")
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This recorder is registered only by the tests that watch posts, but tearDown unregisters it
     * after every test.
     */
    private val events = Events()

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        // The selection outlives a test, so anything left in it would be sent by the next test.
        WirelessSendFile.fileInfoMap.clear()
    }

    private fun waitFor(done: () -> Boolean) {
        // The deadline is ten seconds from now. After that, assertTrue fails the test with "timed
        // out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Runs the tasks queued on the paused main looper, then sleeps so background threads
            // can progress before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs whatever was posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The receiving screen with its permissions granted, on a Wi-Fi whose address is 127.0.0.1. */
    private fun openReceiver() = Robolectric.buildActivity(WirelessReceiverQrActivity::class.java).also {
        // The permissions are granted before setup() creates the screen, so any check the screen
        // makes while starting sees them as granted.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        // DhcpInfo keeps the address low byte first: 0x0100007F gives the bytes 7F, 00, 00, 01,
        // which is 127.0.0.1. This is the address the QR code names and the sender connects to.
        shadowOf(app.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F })
    }.setup()

    @Test
    fun selectionGoesFromSenderScreenToReceiverScreen() {
        val receiver = openReceiver()
        // The QR code the sender scans: this phone's address and the port the receiver listens on.
        waitFor { receiver.get().binding.ivQrCode.drawable != null }
        val qr = (receiver.get().binding.ivQrCode.drawable as BitmapDrawable).bitmap
        // getPixels fills the ARGB array row by row with a stride of width, which is the layout
        // RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))),
            mapOf(DecodeHintType.TRY_HARDER to true)
        ).text
        // This JSON text is what the sender later receives as SEND_ID_WIRELESS.
        assertEquals(IpPortEntity("127.0.0.1", SocketManager.getInstance().sPort), GsonUtils.fromJson(text, IpPortEntity::class.java))
        // A stop (e.g. the screen going to the background) must not deafen the receiver screen.
        receiver.pause().stop().restart().resume()

        // Selection: a contact tapped in the contacts list, then a file.
        val contacts = WirelessContactsAdapter()
        // Contact id 7 reappears in the received file's name, 通讯录-7.
        contacts.refreshData(listOf(PinYinContactsInfoEntity(
            ContactsInfo(7, "张三", mutableListOf(ContactsInfo.ContactsNumber("13800000000"))), "item", "Z")))
        val holder = contacts.createViewHolder(FrameLayout(receiver.get()), 0)
        contacts.bindViewHolder(holder, 0)
        // Binding position 0 and clicking its row selects the contact, which puts an entry for it
        // into fileInfoMap.
        holder.itemView.performClick()
        // Seed 1 gives the same 300 000 bytes on every run, and their length becomes the entry's
        // size.
        val big = File(app.filesDir, "big.bin").apply { writeBytes(Random(1).nextBytes(300_000)) }
        WirelessSendFile.addFileInfo(FileInfoEntity("big.bin", big.path, 6, big.length()))
        // Relies on the contact's entry, added by the click, coming first in the map's iteration
        // order.
        val contactFile = File(WirelessSendFile.fileInfoMap.values.first().path)

        // Registered before the sender exists, so the sender's first post is recorded.
        EventBus.getDefault().register(events)
        // The decoded QR text is passed in as if it had been scanned, and setup() starts the send.
        val sender = Robolectric.buildActivity(
            WirelessSendProActivity::class.java,
            Intent(app, WirelessSendProActivity::class.java).putExtra("SEND_ID_WIRELESS", text)
        ).setup()
        // A code ending in 4 closes a batch on each side. The sender's end alone would not show
        // that the receiver has written both files.
        waitFor { events.flow(1).endsWith(",4") && events.flow(2).endsWith(",4") }

        // Sender codes 1000, then 1002 with data 40, then 1002 with data 100, then 1003 give
        // "0,p40,p100,3". The regex drops "p40," and leaves "0,p100,3". There is one such run per
        // file, then 4.
        assertEquals("0,p100,3,0,p100,3,4", events.flow(1))
        assertEquals("0,p100,3,0,p100,3,4", events.flow(2))
        val dir = WirelessSendFile.getSavePath()
        // The contact arrives under a generated name, not under the name of its source file.
        assertArrayEquals(contactFile.readBytes(), File(dir, "通讯录-7").readBytes())
        assertArrayEquals(big.readBytes(), File(dir, "big.bin").readBytes())
        assertEquals("big.bin", sender.get().binding.tvName.text.toString())
        assertEquals(100, sender.get().binding.sbProgress.progress)
        // A finished send empties the selection.
        assertTrue(WirelessSendFile.fileInfoMap.isEmpty())
        // The receiver's list follows the send order: type 1 for the contact, and the 6 given to
        // big.bin.
        assertEquals(
            listOf(WirelessTitleEntity("通讯录-7", 1), WirelessTitleEntity("big.bin", 6)),
            (receiver.get().binding.rvWireless.adapter as WirelessRecevierAdapter).dataList
        )
        // The received contact is imported into the device's contacts.
        val inserted = shadowOf(app.contentResolver).insertStatements.map { it.contentValues }
        assertTrue(inserted.any { it.getAsString(StructuredName.DISPLAY_NAME) == "张三" })
        assertTrue(inserted.any { it.getAsString(Phone.NUMBER) == "13800000000" })
        // The end of a later batch does not import the same contact again.
        EventBus.getDefault().post(EventEntity(2004))
        // Only drains the main looper, so the handling of the post runs.
        waitFor { true }
        assertEquals(inserted.size, shadowOf(app.contentResolver).insertStatements.size)
        sender.destroy()
        receiver.destroy()
    }

    @Test
    fun tapOnReceivedFileOpensItsViewerOrInstaller() {
        val receiver = openReceiver()
        val dir = WirelessSendFile.getSavePath()
        val opened = listOf(WirelessTitleEntity("p.png", 2), WirelessTitleEntity("a.apk", 4)).mapIndexed { i, item ->
            File(dir, item.name).writeText("x")
            // Code 2000 with the item's JSON as its tag adds that item to the receiver's list at
            // index i.
            EventBus.getDefault().post(EventEntity(2000, tag = GsonUtils.toJson(item)))
            // Without a measure and layout the RecyclerView holds no view holders, and
            // findViewHolderForAdapterPosition would return null.
            val list = receiver.get().binding.rvWireless.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            // Takes the intent the click started, which leaves the queue empty for the next item.
            shadowOf(receiver.get()).nextStartedActivity
        }
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_VIEW), opened.map { it.action })
        assertEquals(listOf("image/png", "application/vnd.android.package-archive"), opened.map { it.type })
        assertEquals(listOf("content://com.evraria.provider/external_files/Download/wireless/p.png",
            "content://com.evraria.provider/external_files/Download/wireless/a.apk"), opened.map { it.data.toString() })
        // Without the read grant, the viewer or installer could not open the content URI.
        assertTrue(opened.all { it.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0 })
        receiver.destroy()
    }

    @Test
    fun senderSurvivesSelectionClearedAndReceiverKeepsNamesInItsFolder() {
        // This is the port the shared SocketManager listens on. No receiver screen is opened in
        // this test.
        val port = SocketManager.getInstance().sPort
        val src = File(app.filesDir, "a.txt").apply { writeText("hello") }
        // linkedMapOf keeps this order, so "../x", a name pointing outside the save folder, is
        // sent first. Both entries read the same 5-byte "hello" file.
        val map = linkedMapOf(
            "1" to FileInfoEntity("../x", src.path, 7, 5),
            "2" to FileInfoEntity("a.txt", src.path, 7, 5),
        )
        // The sender screen clears the shared selection while a send runs (e.g. when closed).
        val seen = Events { if (it.code == 1000) map.clear() }
        EventBus.getDefault().register(seen)
        try {
            SocketManager().sendFile(map, "127.0.0.1", port)
            // Waits on the receiver side, whose batch end follows its writing of the files.
            waitFor { seen.flow(2).endsWith(",4") }
        } finally {
            EventBus.getDefault().unregister(seen)
        }
        // Both files still run to 100 on the sender, even though the map was emptied at the
        // sender's first post, 1000.
        assertEquals("0,p100,3,0,p100,3,4", seen.flow(1))
        // "../x" is refused (2001) and its bytes skipped, so the next file still arrives whole.
        assertEquals("1,0,p100,3,4", seen.flow(2))
        val dir = WirelessSendFile.getSavePath()
        // Nothing is written into the parent of the save folder.
        assertFalse(File(dir.parentFile, "x").exists())
        assertEquals("hello", File(dir, "a.txt").readText())
    }

    @Test
    fun sendWithNoReceiverReportsErrorAndOtherScannedCodeClosesSender() {
        // Binds a free port and closes it at once, so nothing is listening there when sendFile
        // connects.
        val port = ServerSocket(0).use { it.localPort }
        EventBus.getDefault().register(events)
        SocketManager().sendFile(mapOf("a" to FileInfoEntity("a", "/none", 6, 0)), "127.0.0.1", port)
        // Checked without waitFor, so the error post 1001, shown as "1", is expected before
        // sendFile returns.
        assertEquals("1", events.flow(1))
        // A scanned code that is not a receiver's closes the sending screen.
        val sender = Robolectric.buildActivity(WirelessSendProActivity::class.java,
            Intent(app, WirelessSendProActivity::class.java).putExtra("SEND_ID_WIRELESS", "hello")).setup()
        // "hello" is not a receiver's JSON, so the screen finishes during setup().
        assertTrue(sender.get().isFinishing)
    }
}
