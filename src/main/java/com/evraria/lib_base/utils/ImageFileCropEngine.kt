package com.evraria.lib_base.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File

/**
 * PictureSelector's crop engine. ucrop is not served here, so the crop goes to the device's own
 * crop activity, which writes into destinationUri. Without one, the picture is returned uncropped.
 */
class ImageFileCropEngine : CropFileEngine {
    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val context = fragment.requireContext()
        try {
            // FileProvider needs a real file path, so destinationUri must be a file Uri. The
            // authority must match the manifest's provider and cover that file. Otherwise this
            // throws and the catch below runs.
            val output = FileProvider.getUriForFile(
                context, "${context.packageName}.provider", File(destinationUri.path!!)
            )
            // The grant flags let the crop activity read srcUri and write into output.
            val intent = Intent("com.android.camera.action.CROP")
                .setDataAndType(srcUri, "image/*")
                .putExtra("crop", "true")
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // Reached when no crop activity exists or no provider Uri could be made. The request
            // is then answered at once as successful with an empty Intent.
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent())
        }
    }
}
