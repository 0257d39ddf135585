package com.evraria.module_wireless_ransmission.util

import com.blankj.utilcode.util.GsonUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity
import org.greenrobot.eventbus.EventBus
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Files over TCP between two phones. Per file the sender writes true, the name, the type code and
 * the size, then the bytes; false ends the batch and the receiver answers one byte once all is saved.
 * Sender events: 1000 name, 1001 error, 1002 percent, 1003 file done, 1004 all done; the receiver's
 * are 2000 (tag: WirelessTitleEntity JSON) to 2004 alike.
 */
class SocketManager {

    /** The port the receiver listens on (0 for a sender). */
    var sPort = 0
        /**
         * Set only by listen(), so it stays 0 on an instance that never listens.
         */
        private set

    /** Sends every file of the map; blocks, so call it off the main thread. */
    fun sendFile(map: Map<String, FileInfoEntity>, ip: String, port: Int) {
        try {
            // A copy, so the screen clearing the shared map cannot break this send.
            val files = map.values.toList()
            // use closes the socket on every path, including a missing ack.
            Socket().use { socket ->
                socket.connect(InetSocketAddress(ip, port), TIMEOUT)
                // Reads, including the wait for the ack, fail after 30 s of silence instead of
                // blocking.
                socket.soTimeout = TIMEOUT
                val out = DataOutputStream(BufferedOutputStream(socket.getOutputStream()))
                for (info in files) {
                    post(1000, info.fileName)
                    val file = File(info.path)
                    // The size is fixed before copying. copy sends exactly this many bytes, so the
                    // frame stays aligned even if the file changes.
                    val size = file.length()
                    FileInputStream(file).use {
                        // The header is written only after the file has opened, so a missing file
                        // fails before any of its bytes reach the stream.
                        out.writeBoolean(true)
                        out.writeUTF(info.fileName)
                        out.writeInt(info.fileType)
                        out.writeLong(size)
                        copy(it, out, size, 1002)
                    }
                    // Flushed per file, so 1003 is posted only once the buffered bytes have gone
                    // to the socket.
                    out.flush()
                    post(1003, info.fileName)
                }
                out.writeBoolean(false)
                out.flush()
                // The receiver sends this byte only after its loop ends. Any other value, or -1 at
                // end of stream, fails the batch.
                if (socket.getInputStream().read() != ACK) throw IOException("接收方未确认")
            }
            post(1004)
        } catch (e: Exception) {
            // Every failure, including a refused ack, posts 1001 and skips 1004.
            post(1001, e.message ?: e.toString())
        }
    }

    private fun listen() {
        // Port 0 lets the system pick a free port, so peers must learn it from sPort.
        val server = ServerSocket(0)
        sPort = server.localPort
        Thread {
            // Nothing here closes the server, so this daemon thread accepts until the process
            // ends.
            while (!server.isClosed) {
                try {
                    // Connections are served one at a time. A second sender waits until the
                    // current batch ends.
                    server.accept().use { receive(it) }
                } catch (e: Exception) {
                    // A failed batch posts 2001, and the loop keeps accepting.
                    post(2001, e.message ?: e.toString())
                }
            }
        }.apply { isDaemon = true }.start()
    }

    private fun receive(socket: Socket) {
        socket.soTimeout = TIMEOUT
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        // Canonical, so the prefix check below compares resolved paths.
        val dir = WirelessSendFile.getSavePath().canonicalFile
        while (input.readBoolean()) {
            val name = input.readUTF()
            val type = input.readInt()
            val size = input.readLong()
            val target = File(dir, name).canonicalFile
            // Names with "..", or absolute names, resolve outside dir. The trailing separator
            // stops a sibling such as "wireless2" from passing.
            if (!target.path.startsWith(dir.path + File.separator)) {
                // Refused: its bytes are read past so the next file still lines up.
                post(2001, "文件名不合法:$name")
                val buffer = ByteArray(BUFFER)
                var left = size
                while (left > 0) {
                    val n = minOf(left, BUFFER.toLong()).toInt()
                    input.readFully(buffer, 0, n)
                    left -= n
                }
                continue
            }
            post(2000, name, GsonUtils.toJson(WirelessTitleEntity(name, type)))
            target.parentFile?.mkdirs()
            // An existing file of the same name is overwritten.
            FileOutputStream(target).use { copy(input, it, size, 2002) }
            post(2003, name)
        }
        // The ack is sent only after every file is written, so the sender's 1004 means all were
        // saved.
        socket.getOutputStream().apply { write(ACK) }.flush()
        post(2004)
    }

    /** Copies size bytes, posting the percent as text under code each time it grows. */
    private fun copy(input: InputStream, out: OutputStream, size: Long, code: Int) {
        val buffer = ByteArray(BUFFER)
        var done = 0L
        var percent = -1
        // A size of 0 would divide by zero below, so 100 is posted up front and the loop never
        // runs.
        if (size == 0L) post(code, "100")
        while (done < size) {
            // Never reads past size, so the next header stays in the stream.
            val n = input.read(buffer, 0, minOf(size - done, BUFFER.toLong()).toInt())
            if (n < 0) throw EOFException("文件不完整")
            out.write(buffer, 0, n)
            done += n
            // For example, 32768 of 131072 bytes gives 25. Integer division rounds down, so 100
            // appears only at the end.
            val now = (done * 100 / size).toInt()
            if (now != percent) {
                percent = now
                post(code, now.toString())
            }
        }
    }

    private fun post(code: Int, data: Any? = null, tag: Any? = null) =
        EventBus.getDefault().post(EventEntity(code, data, tag))

    companion object {
        private const val TIMEOUT = 30_000
        private const val BUFFER = 64 * 1024
        private const val ACK = 1
        // Written only inside the synchronized getInstance, so two first callers still start a
        // single listener.
        private var instance: SocketManager? = null

        /** The receiver: the first call starts listening on sPort. */
        @JvmStatic
        @Synchronized
        fun getInstance(): SocketManager =
            instance ?: SocketManager().also { it.listen(); instance = it }
    }
}
