/*
 * Lists the device's images in a three-column grid and lets the user scan a QR code to begin
 * sending. initView checks the image-read permission: if it is granted, getData shows a loading
 * animation and calls run() on an IO coroutine. Otherwise a status layout offers a retry that
 * requests the permission and then loads. run() queries MediaStore, filters the rows, and fills
 * allAlbum (grouped by parent folder) and allImage (flat). After 500 ms it posts the UI update.
 * The floating button requests camera permission and opens the scanner; a non-empty scan result
 * starts WirelessSendProActivity and finishes this screen.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.webView.HandlerAction
import com.evraria.lib_base.webView.StatusAction
import com.evraria.lib_base.webView.StatusLayout
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.R
import com.evraria.module_wireless_ransmission.adapter.WirelessPhoneAlbumAdapter
import com.evraria.module_wireless_ransmission.databinding.ActivityWirdlessImageBinding
import com.yzq.zxinglibrary.android.CaptureActivity
import com.evraria.module_wireless_ransmission.entity.FileInfoEntity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WirelessSendAlbumActivity : BaseViewModelActivity<ActivityWirdlessImageBinding, BaseViewModel>(), StatusAction,
    Runnable, HandlerAction {
    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    /**
     * Keyed by the parent folder's name only, so folders with the same name at different paths
     * share one list.
     */
    private val allAlbum = HashMap<String, MutableList<FileInfoEntity>>()
    /**
     * Holds the images in query order, newest modified first; this is the list handed to the
     * adapter.
     */
    private val allImage = ArrayList<FileInfoEntity>()

    private val permissions = mutableListOf(Manifest.permission.READ_MEDIA_IMAGES)
    private val phoneAlbumAdapter: WirelessPhoneAlbumAdapter by lazy {
        WirelessPhoneAlbumAdapter()
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityWirdlessImageBinding {
        return ActivityWirdlessImageBinding.inflate(layoutInflater);
    }

    override fun initView() {
        setTitle("图片传输")
        binding.recycleView.apply {
            adapter = phoneAlbumAdapter
            layoutManager = GridLayoutManager(this@WirelessSendAlbumActivity, 3)
        }
        // Loading starts at once only when every permission in the list is already granted;
        // otherwise nothing is queried until the retry succeeds.
        if (XXPermissions.isGranted(this, permissions)) {
            getData()
        } else {
            showLayout(
                R.drawable.ic_phone_send_phone_permission,
                R.string.phone_send_phone_permission,
                "点击授权",
                StatusLayout.OnRetryListener {
                    requestPermission(
                        permissions,
                        "需要获取存储权限获取手机图片进行选择传输"
                    ) {
                        getData()
                    }
                })
        }
        // The button stays hidden until run() finds at least one image.
        binding.floatingView.setOnClickListener {
            requestPermission(
                mutableListOf(Manifest.permission.CAMERA)
            ) {
                startActivity.launch(Intent(this@WirelessSendAlbumActivity, CaptureActivity::class.java))
            }
        }
    }

    @Suppress("NotifyDataSetChanged")
    private fun getData() {
        showLoading(R.raw.animation_loading)
        // The MediaStore query and File checks touch storage, so run() is called directly on the
        // IO dispatcher rather than posted to a handler.
        lifecycleScope.launch(Dispatchers.IO) {
            run()
        }
    }

    override fun run() {
        // Both collections are cleared first, so a repeated load does not duplicate entries.
        allAlbum.clear()
        allImage.clear()
        val contentUri: Uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE
        )
        var mCursor: Cursor? = null
        try {
            // Selects rows whose MEDIA_TYPE is "1", MediaStore's image type, with SIZE above zero,
            // sorted newest first.
            mCursor = contentResolver.query(
                contentUri,
                projection,
                ("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)")
                        + " AND " + MediaStore.MediaColumns.SIZE + ">0",
                arrayOf("1"),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )
            if (mCursor != null && mCursor.moveToFirst()) {
                // Columns are found by projection position (1 DATA, 2 DISPLAY_NAME, 4 MIME_TYPE, 7
                // SIZE), so reordering the projection changes what each reads.
                val pathColumn = mCursor.getColumnIndex(projection[1])
                val fileNameColumn = mCursor.getColumnIndex(projection[2])
                val fileTypeColumn = mCursor.getColumnIndex(projection[4])
                val fileSizeColumn = mCursor.getColumnIndex(projection[7])
                do {
                    val size: Long = mCursor.getLong(fileSizeColumn)
                    // Inside do-while, continue jumps to the moveToNext condition, so a 500-byte
                    // image is skipped and the loop still advances.
                    if (size < 1024) {
                        continue
                    }
                    val fileType: String? = mCursor.getString(fileTypeColumn)
                    val fileName: String? = mCursor.getString(fileNameColumn)
                    val currentPath: String = mCursor.getString(pathColumn)

                    //判断有效性
                    if (TextUtils.isEmpty(currentPath) || TextUtils.isEmpty(fileType)) {
                        continue
                    }
                    val file = File(currentPath)
                    // The non-short-circuit or evaluates both checks; the path must exist and be a
                    // regular file.
                    if (!file.exists() or !file.isFile) {
                        continue
                    }
                    // A file with no parent folder has no album key, so it is skipped.
                    val parentFile = file.parentFile ?: continue
                    // The display name falls back to the file's own name when MediaStore gives
                    // null.
                    val entity = FileInfoEntity(
                        fileName ?: file.name,
                        currentPath,
                        3,
                        size
                    )
                    val key = parentFile.name
                    // The first image from a folder creates its list; for example,
                    // /DCIM/Camera/a.jpg and /Pictures/Camera/b.jpg both land under "Camera".
                    allAlbum.getOrPut(key) {
                        mutableListOf()
                    }.add(entity)
                    allImage.add(entity)
                } while (mCursor.moveToNext())
                mCursor.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            LogUtils.i("loadMedia Page Data Error: ${e.message}")
        } finally {
            // Closes the cursor if an exception left it open mid-loop.
            if (null != mCursor && !mCursor.isClosed) {
                mCursor.close()
            }
        }
        // After 500 ms, the adapter is refreshed and scrolled to the top with a fall-down layout
        // animation. An empty result shows the empty state.
        postDelayed({
            binding.recycleView.apply {
                scrollToPosition(0)
                phoneAlbumAdapter.refreshData(allImage)
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    this@WirelessSendAlbumActivity,
                    R.anim.layout_fall_down
                )
                scheduleLayoutAnimation()
            }
            if (allImage.isEmpty()) {
                showEmpty()
            } else {
                showComplete()
                binding.floatingView.visibility = View.VISIBLE
            }
        }, 500)
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires.
     */
    private val startActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // A missing intent or extra becomes an empty string and is ignored, as is any result
            // code other than RESULT_OK.
            val result = it.data?.getStringExtra("codedContent") ?: ""
            if (result.isEmpty()) {
                return@registerForActivityResult
            }
            WirelessSendProActivity.start(this, result)
            finish()
        }
    }
}
