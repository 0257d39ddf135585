/*
 * Lists images from shared storage in a three-column grid, most recently modified first, once
 * storage access is granted. initView chooses the layout and the empty view from the permission
 * state, then calls initData directly or from the permission callback. initData queries MediaStore
 * in a scope coroutine. It filters the rows, fills allImage and the per-folder map allAlbum, then
 * hands allImage to the adapter and closes the wait dialog. onDestroy cancels only the scope's
 * children, so a later initData can still launch.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.content.ContentResolver
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessPhoneAlbumAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessPhotoAlbumBinding
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.io.File

/**
 * 手机相册
 */

class WirelessPhotoAlbumFragment : BaseViewModelFragment<FragmentWirdlessPhotoAlbumBinding, BaseViewModel>(),
    HandlerAction {

    private val phoneAlbumAdapter by lazy { WirelessPhoneAlbumAdapter() }
    private val scope: CoroutineScope = MainScope()
    private val permissions: MutableList<String> = mutableListOf(
        Permission.MANAGE_EXTERNAL_STORAGE,
    )
    /**
     * Both lists are rebuilt on every initData (the view may be created again, or the empty view
     * tapped again after the grant).
     */
    private val allAlbum = HashMap<String, MutableList<FileInfoEntity>>() //按目录分组的图片
    private val allImage: MutableList<FileInfoEntity> = ArrayList() //所有图片集合


    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirdlessPhotoAlbumBinding {
        return FragmentWirdlessPhotoAlbumBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.rvPhoto.adapter = phoneAlbumAdapter

        val granted = XXPermissions.isGranted(requireActivity(), permissions)
        if (granted) {
            binding.rvPhoto.layoutManager = GridLayoutManager(requireContext(), 3)
        } else {
            binding.rvPhoto.layoutManager = LinearLayoutManager(requireContext())
        }

        // binding.root only supplies layout params; the view is not attached here but given to the
        // adapter as its empty view.
        val nullBinding = AdapterWirelessNullBinding.inflate(layoutInflater, binding.root, false)
        if (granted) {
            initData()
            nullBinding.tvPermission.text = "空空如也哦~"
        } else {
            nullBinding.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            // The empty view is the only place this screen asks for the permission; initData runs
            // from the requestPermission callback.
            nullBinding.root.setOnClickListener {
                requestPermission(permissions) {
                    initData()
                }
            }
        }
        phoneAlbumAdapter.setNullView(nullBinding)
    }

    private fun initData() {
        WaitDialog.show("请稍后...")
        // The query and the file checks run on the IO thread, not the main thread.
        scope.launch(Dispatchers.IO) {
            allAlbum.clear()
            allImage.clear()
            // The external Files URI covers every media kind, so the MEDIA_TYPE condition in the
            // selection is what narrows the rows.
            val contentUri = MediaStore.Files.getContentUri("external")
            val contentResolver: ContentResolver = requireActivity().contentResolver
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE
            )
            // The single placeholder is bound to the string "1" from selectionArgs. Zero-byte rows
            // are dropped here in SQL, and small ones later in the loop.
            val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Images.Media.SIZE}>0"
            val selectionArgs = arrayOf("1")
            // projection[3] is DATE_MODIFIED, so the newest files come first and allImage keeps
            // that order.
            val order = "${projection[3]} DESC"
            try {
                contentResolver.query(
                    contentUri, projection, selection, selectionArgs, order
                )?.use {
                    // An empty cursor leaves both lists empty; the delayed block below still runs
                    // and the adapter gets an empty list.
                    if (!it.moveToFirst()) return@use
                    val columnDataIndex = it.getColumnIndex(projection[1])
                    val columnNameIndex = it.getColumnIndex(projection[2])
                    val columnMimeTypeIndex = it.getColumnIndex(projection[4])
                    val columnSizeIndex = it.getColumnIndex(projection[7])
                    // A continue inside do-while jumps to the while condition, so skipped rows
                    // still call moveToNext and the loop moves on.
                    do {
                        // 获取资源大小，单位字节
                        val size = it.getLong(columnSizeIndex)
                        // SQL already removed size 0, so this also drops files of 1 to 1023 bytes.
                        // A 900-byte image is skipped, while one of exactly 1024 bytes is kept.
                        if (size < 1024) continue
                        // 资源类型
                        val mimeType: String? = it.getString(columnMimeTypeIndex)
                        // 获取资源名称
                        val name: String? = it.getString(columnNameIndex)
                        // 资源路径
                        val path: String = it.getString(columnDataIndex)
                        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mimeType)) continue
                        val file = File(path)
                        // Rows whose file is gone from disk, or whose path is a directory, are
                        // left out even though MediaStore still lists them.
                        if (file.exists() && file.isFile) {
                            // A path without a parent directory cannot be grouped into an album,
                            // so that row is skipped entirely.
                            val parentFile = file.parentFile ?: continue
                            // If DISPLAY_NAME is null, the name taken from the path is used
                            // instead.
                            val bean = FileInfoEntity(
                                path = path,
                                fileName = name ?: file.name,
                                fileType = 3,
                                size = size
                            )
                            // Only the folder's last segment is the key, so
                            // /sdcard/DCIM/Camera/a.jpg and /sdcard/Other/Camera/b.jpg land in the
                            // same "Camera" album. MutableList.add returns true, so the elvis
                            // branch runs only when the key is absent; it then stores a new list
                            // holding this bean.
                            val key = parentFile.name
                            // 添加到指定的相册目录
                            allAlbum[key]?.add(bean) ?: ArrayList<FileInfoEntity>().let { mediaList ->
                                mediaList.add(bean)
                                allAlbum[key] = mediaList
                            }
                            // 添加到全部图片
                            allImage.add(bean)
                        }
                    } while (it.moveToNext())
                }
            } catch (e: Exception) {
                // An exception ends the scan but not the display, because images collected before
                // it stay in allImage and are still shown below.
                e.printStackTrace()
                LogUtils.i("loadMedia Page Data Error: " + e.message)
            }

            // Posted to the main thread once the query returns; the list is handed to the adapter
            // as one batch after a fixed 500 ms wait.
            postDelayed({
                // The grid replaces the single-column list that initView set while the permission
                // was missing.
                binding.rvPhoto.layoutManager = GridLayoutManager(requireContext(), 3)
                // The dialog opened at the start of initData is closed only here, after the query
                // and the delay.
                WaitDialog.dismiss()
                phoneAlbumAdapter.refreshData(allImage)
            }, 500)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops a query that has not started yet once the fragment is destroyed; the scope
        // stays usable, as the tab shows this same fragment again later.
        scope.coroutineContext.cancelChildren()
    }
}
