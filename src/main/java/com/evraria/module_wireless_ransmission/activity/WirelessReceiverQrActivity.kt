/*
 * Receiver screen for a wireless transfer: once the permission block runs, it puts this device's
 * Wi-Fi IP and the SocketManager port into a QR code for a sender to scan. Main-thread EventBus
 * events drive the screen. Code 2000 adds a received item and resets the progress bar, 2001
 * reports a failure, 2002 and 2003 move the bar, and 2004 imports received contact files. Tapping
 * a list item opens the saved file by name from WirelessSendFile.getSavePath(), either as an APK
 * install or by MIME type through FileProvider. The EventBus registration made in initView and the
 * MainScope used for contact inserts are both released in onDestroy.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.evraria.lib_base.entity.EventEntity
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessRecevierAdapter
import com.evraria.module_wireless_ransmission.config.BaseContentType
import com.evraria.module_wireless_ransmission.databinding.ActivityReceiverSendQrBinding
import com.evraria.module_wireless_ransmission.entity.ContactsEntity
import com.evraria.module_wireless_ransmission.entity.IpPortEntity
import com.evraria.module_wireless_ransmission.entity.WirelessTitleEntity
import com.evraria.module_wireless_ransmission.util.SocketManager
import com.evraria.module_wireless_ransmission.util.TelUtil
import com.evraria.module_wireless_ransmission.util.WirelessSendFile
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import com.yzq.zxinglibrary.encode.CodeCreator

import java.io.File
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WirelessReceiverQrActivity : BaseViewModelActivity<ActivityReceiverSendQrBinding, BaseViewModel>() {

    /**
     * Its dataList holds every received WirelessTitleEntity in arrival order, and putPersions
     * walks the whole of it on each import.
     */
    private val recevierAdapter by lazy { WirelessRecevierAdapter() }

    /** Received contact files already imported, so that a later batch does not import them again. */
    private val importedContacts = mutableSetOf<WirelessTitleEntity>()

    override fun createViewBinding(): ActivityReceiverSendQrBinding {
        return ActivityReceiverSendQrBinding.inflate(layoutInflater)
    }

    /**
     * Coroutines launched here run on the main dispatcher; only the contact inserts in putPersions
     * use it.
     */
    val scope = MainScope()
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {

        // Registration happens first so that events posted while the permission prompt is open
        // still reach event().
        EventBus.getDefault().register(this)

        // Only the QR code and the progress-bar touch lock are built inside this callback; the
        // list and its click handler below are set up directly in initView.
        requestPermission(
            mutableListOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                "com.android.permission.GET_INSTALLED_APPS"
            ),
            "需要以下权限，用于接受文件并保存本地"
        ) {
            // 获取 IP 地址
            val ipAddress = NetworkUtils.getIpAddressByWifi()!!
            val port = SocketManager.getInstance().sPort

            // 生成二维码
            val mBitmap = CodeCreator.createQRCode(
                GsonUtils.toJson(
                    IpPortEntity(
                        ipAddress,
                        port
                    )
                ),
                150, 150,
                ImageUtils.getBitmap(AppUtils.getAppIconId())
            )
            // show the picture already encoded.
            ImageGlideUtils.glideLoad(this@WirelessReceiverQrActivity, mBitmap!!, binding.ivQrCode)

            //禁止滚动
            binding.sbProgress.setOnTouchListener { _, _ -> true }
        }

        binding.rvWireless.adapter = recevierAdapter
        binding.rvWireless.layoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recevierAdapter.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<WirelessTitleEntity> {
            override fun onItemClick(item: WirelessTitleEntity, position: Int) {
                // The file is found only by the item's name under the save directory; if it is
                // absent, both open methods return without any message.
                val file = File(WirelessSendFile.getSavePath(), item.name)
                // Type 4 items go to the package installer and every other type goes to a generic
                // viewer.
                if (item.type == 4) openApk(file) else openFile(file)
            }
        })

    }

    /**
     * 打开不同类型文件
     */
    private fun openFile(file: File) {
        if (!file.exists()) return
        try {
            // The authority is the package name plus ".provider"; a file outside the provider's
            // configured paths makes getUriForFile throw, which lands in the catch and shows the
            // toast.
            val uri =
                FileProvider.getUriForFile(this, "${AppUtils.getAppPackageName()}.provider", file)
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
            //设置intent的Action属性
            intent.action = Intent.ACTION_VIEW
            //赋予临时访问权限，不然无法打开文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)// 授权读写操作

            //获取文件mimetype
            LogUtils.d(getMIMEType(file.absolutePath))

            intent.setDataAndType(uri, getMIMEType(file.absolutePath))
            // If no installed app handles the MIME type, startActivity throws and the catch below
            // shows the toast.
            startActivity(intent)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            Toast.makeText(this, "sorry不能打开", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * 打开应用文件
     */
    private fun openApk(file: File) {
        if (!file.exists()) return
        try {
            val uri =
                FileProvider.getUriForFile(this, "${AppUtils.getAppPackageName()}.provider", file)
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = Intent.ACTION_VIEW
            //赋予临时访问权限，不然安装器无法读取文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // This archive MIME type routes the intent to the system package installer.
            intent.setDataAndType(
                uri,
                "application/vnd.android.package-archive"
            )
            startActivity(intent)
            Intent.createChooser(intent, "请选择对应的软件打开该附件！");

        } catch (e: Exception) {
            LogUtils.e(e.message)

            Toast.makeText(this, "sorry附件不能打开", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Works on the whole path, so the suffix keeps its dot: "/s/a.PDF" gives ".pdf", and table
     * rows must be keyed with the dot. "/s/dir.v2/file" gives ".v2/file", which matches no row and
     * falls back to octet-stream. The loop does not stop at a match, so the last matching row
     * wins.
     */
    private fun getMIMEType(filePath: String): String {
        var type = "application/octet-stream"
        //获取后缀名前的分隔符"."在filePath中的位置。
        val dotIndex = filePath.lastIndexOf(".")
        if (dotIndex < 0) {
            return type
        }

        /* 获取文件的后缀名 */
        val end = filePath.substring(dotIndex, filePath.length).lowercase(Locale.getDefault())
        if (end == "") return type
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (i in BaseContentType.BaseContentType.indices) {
            if (end == BaseContentType.BaseContentType[i][0]) {
                type = BaseContentType.BaseContentType[i][1]
            }
        }
        return type
    }


    /**
     * Runs on the main thread, so each branch updates views directly; codes not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        if (eventBusEntity.code == 2000) {

            // For code 2000 the tag carries a WirelessTitleEntity as JSON, and the new item also
            // becomes the one the progress row names.
            val json = eventBusEntity.tag.toString()

            val wirelessTitleEntity = GsonUtils.getGson().fromJson(
                json, WirelessTitleEntity::class.java
            )

            recevierAdapter.addItem(
                wirelessTitleEntity!!
            )

            binding.llProgress.visibility = View.VISIBLE
            binding.sbProgress.progress = 0
            binding.tvName.text = wirelessTitleEntity.name
        }
        // The list and the progress row are left unchanged on failure.
        if (eventBusEntity.code == 2001) {

            toastShort("传输失败:${eventBusEntity.data}")
            LogUtils.e(eventBusEntity.data.toString())

        }

        if (eventBusEntity.code == 2002) {

            // The data's string form must parse as an Int, so a non-numeric value throws
            // NumberFormatException here.
            val progress = eventBusEntity.data.toString()

            binding.sbProgress.progress = progress.toInt()
        }
        if (eventBusEntity.code == 2003) {
            binding.sbProgress.progress = 100

            eventBusEntity.data.toString()
        }

        // This code starts an import over all received items, not only the newest one.
        if (eventBusEntity.code == 2004) {
            putPersions()
        }
    }

    /**
     * Each type 1 item is read as one JSON ContactsEntity, and its name and number are passed to
     * TelUtil.insertContact in scope; the insert result is only logged.
     */
    private fun putPersions() {
        showLoadingDialog(msg = "导入联系人中")

        for (item in recevierAdapter.dataList) {
            // Only type 1 items are read as contact files, each once; other received items are left
            // alone.
            if (item.type == 1 && importedContacts.add(item)) {
                // The item was already added to importedContacts, so one rejected by the path
                // check or missing on disk is not retried in later batches.
                val saveDir = WirelessSendFile.getSavePath()
                val filePath = saveDir.absolutePath + "/" + item.name
                // A name such as "../x" that resolves outside the save directory is skipped.
                if (!isInsideDir(saveDir, File(filePath))) {
                    continue
                }
                if (FileUtils.isFileExists(filePath)) {
                    LogUtils.d(filePath)
                    val json = FileIOUtils.readFile2String(filePath)
                    LogUtils.json(json)
                    // The read text must be a single ContactsEntity object for the name and number
                    // fields below.
                    val entity = GsonUtils.getGson().fromJson(json, ContactsEntity::class.java)
                    scope.launch {
                        LogUtils.d("11111")
                        LogUtils.d(
                            TelUtil.insertContact(
                                this@WirelessReceiverQrActivity,
                                entity.name,
                                entity.number
                            )
                        )

                    }
                }

            }
        }

        hideLoadingDialog()
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. With dir /s, the name
     * "../o" gives /o, which returns false. An empty name resolves to /s itself and is also
     * rejected. Any I/O or security exception counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalFile.toPath()
            val targetPath = file.canonicalFile.toPath()
            targetPath != basePath && targetPath.startsWith(basePath)
        } catch (e: Exception) {
            false
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelled only when the screen is gone, as a cancelled scope cannot be relaunched.
        scope.cancel()
        // Registered in initView, so unregistered only here, as the sender screen does.
        EventBus.getDefault().unregister(this)
    }
}
