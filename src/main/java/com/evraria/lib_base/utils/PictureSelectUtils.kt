/*
 * Wraps PictureSelector for gallery picking, camera capture and whole-library queries of images,
 * videos and audio, with each operation offered as both a Fragment and a Context extension. Each
 * public function first calls requestPermission with the storage group that matches its media type
 * and with applyMessage, and builds the PictureSelector chain only inside the trailing block.
 * Gallery and camera chains report through selectCallBack, which hands resultBlock an ArrayList.
 * Query chains report through dataSourceCallBack, which hands it a List. Selection counts default
 * to one minimum and one maximum, so callers get single selection unless they pass larger values.
 */
package com.evraria.lib_base.utils

import android.content.Context

import androidx.fragment.app.Fragment

import com.evraria.module_permission.PermissionGroup
import com.evraria.module_permission.requestPermission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 选择图片（有裁剪）
 */
fun Fragment.selectPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用",
    maxSelectNum:Int = 1,
    minSelectNum: Int = 1
) {
    // The image storage group is requested with applyMessage as the explanation text. The picker
    // is built only inside the trailing block, so it opens only if requestPermission invokes that
    // block.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // ImageFileCropEngine is attached, so picked images pass through cropping before onResult.
        // Glide renders the thumbnails. With maxSelectNum 9 and minSelectNum 1, the user may
        // confirm anywhere from one to nine images.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择图片（有裁剪）
 */
fun Context.selectPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用",
    maxSelectNum:Int = 1,
    minSelectNum: Int = 1
) {
    // The Context variant requests the same image storage group with the same default message as
    // the Fragment version.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // The builder settings match the Fragment selectPicture, so a change to one should be
        // mirrored here to keep both entry points behaving alike.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCropEngine(ImageFileCropEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择图片（无裁剪，无压缩）
 */
fun Fragment.selectNoCropPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用",
    maxSelectNum:Int = 1,
    minSelectNum: Int = 1
) {
    // Permission handling matches selectPicture, and only the builder chain below differs.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // The crop engine is left out, so onResult receives the images as the user picked them,
        // still limited by the same minimum and maximum counts.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择图片（无裁剪，无压缩）
 */
fun Context.selectNoCropPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用",
    maxSelectNum:Int = 1,
    minSelectNum: Int = 1
) {
    // The Context variant of the uncropped picker uses the same image storage group and default
    // message.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // This chain matches the Fragment selectNoCropPicture and has no crop engine.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 调用摄像头拍照（有裁剪）
 */
fun Fragment.openCameraImage(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用"
) {
    // The camera path asks for the image storage group, the same as the gallery picker.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // Only the crop engine is added to the camera chain, with no image engine and no selection
        // counts, so the captured photo is cropped before resultBlock receives it.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 调用摄像头拍照（有裁剪）
 */
fun Context.openCameraImage(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用"
) {
    // The Context camera variant uses the same permission group and message as the Fragment one.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // The builder settings match the Fragment openCameraImage, including the crop engine.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择视频
 */
fun Fragment.selectVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用",
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Video uses its own storage group and its own default message, separate from images.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // In video-only mode the picker ignores setMaxVideoSelectNum, so the maximum goes through
        // the generic setMaxSelectNum; the minimum still goes through setMinVideoSelectNum.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinVideoSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择视频
 */
fun Context.selectVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用",
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // The Context variant requests the video storage group, the same as the Fragment selectVideo.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // The chain pairs the generic setMaxSelectNum with the video-specific
        // setMinVideoSelectNum, the same as the Fragment version. Keep both setters in step when
        // changing limits.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinVideoSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 调用摄像头录制视频
 */
fun Fragment.openCameraVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用"
) {
    // Camera video recording asks for the video storage group.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // No crop engine, image engine or counts are set, so the recorded clip goes straight to
        // selectCallBack.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 调用摄像头录制视频
 */
fun Context.openCameraVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用"
) {
    // The Context variant of camera recording uses the same video storage group and message.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // The chain matches the Fragment openCameraVideo.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择音频
 */
fun Fragment.selectAudio(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取音频才能正常使用",
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Audio selection uses the generic setMaxSelectNum/setMinSelectNum; video has its own minimum
    // setter.
    requestPermission(
        PermissionGroup.STORAGE_AUDIO,
        applyMessage
    ) {
        // The gallery opens in audio mode and still sets the Glide image engine, the same as the
        // video and image pickers.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 选择音频
 */
fun Context.selectAudio(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取音频才能正常使用",
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // The Context audio picker requests the audio storage group.
    requestPermission(
        PermissionGroup.STORAGE_AUDIO,
        applyMessage
    ) {
        // The builder settings match the Fragment selectAudio, with the generic minimum and
        // maximum setters.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAudio())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(minSelectNum)
            .forResult(selectCallBack(resultBlock))
    }
}

/**
 * 获取所有的图片
 */
fun Fragment.pictureDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用"
) {
    // Queries need the same image storage permission as the picker, and the query runs only inside
    // the trailing block.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // dataSource with obtainMediaData asks for media of the given type without showing
        // selection UI or taking selection counts. The result reaches resultBlock as a List
        // through dataSourceCallBack.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofImage())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * 获取所有的图片
 */
fun Context.pictureDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取图片才能正常使用"
) {
    // The Context variant of the image query uses the same permission group and message.
    requestPermission(
        PermissionGroup.STORAGE_IMAGE,
        applyMessage
    ) {
        // The chain matches the Fragment pictureDataSource.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofImage())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * 获取所有的视频
 */
fun Fragment.videoDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用"
) {
    // The video query requests the video storage group.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // This is the same query chain as pictureDataSource with the video mime type.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofVideo())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * 获取所有的视频
 */
fun Context.videoDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取视频才能正常使用"
) {
    // The Context variant of the video query uses the same permission group and message.
    requestPermission(
        PermissionGroup.STORAGE_VIDEO,
        applyMessage
    ) {
        // The chain matches the Fragment videoDataSource.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofVideo())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * 获取所有的音频
 */
fun Fragment.audioDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取音频才能正常使用"
) {
    // The audio query requests the audio storage group.
    requestPermission(
        PermissionGroup.STORAGE_AUDIO,
        applyMessage
    ) {
        // This is the same query chain as the other data-source helpers with the audio mime type.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAudio())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * 获取所有的音频
 */
fun Context.audioDataSource(
    resultBlock: (List<LocalMedia>) -> Unit,
    applyMessage: String = "使用此功能需要存储权限读取音频才能正常使用"
) {
    // The Context variant of the audio query uses the same permission group and message.
    requestPermission(
        PermissionGroup.STORAGE_AUDIO,
        applyMessage
    ) {
        // The chain matches the Fragment audioDataSource.
        PictureSelector.create(this)
            .dataSource(SelectMimeType.ofAudio())
            .obtainMediaData(dataSourceCallBack(resultBlock))
    }
}

/**
 * resultBlock receives the picked items on success. A cancelled picker never invokes it, so
 * callers get no signal when the user backs out.
 */
private fun selectCallBack(resultBlock: (ArrayList<LocalMedia>) -> Unit) =
    object : OnResultCallbackListener<LocalMedia> {
        // The picker delivers the confirmed items as an ArrayList, and this method forwards that
        // list.
        override fun onResult(result: ArrayList<LocalMedia>) {
            // The list is passed on as received, with no filtering or copying here, so its size
            // falls within whatever counts the caller configured.
            resultBlock(result)
        }

        override fun onCancel() {

        }
    }

/**
 * Passes the whole queried list straight through. resultBlock is the success consumer here as
 * well, and an empty list means the query found no media of that type.
 */
private fun dataSourceCallBack(resultBlock: (List<LocalMedia>) -> Unit) =
    OnQueryDataSourceListener<LocalMedia> { list ->
        resultBlock(list)
    }
