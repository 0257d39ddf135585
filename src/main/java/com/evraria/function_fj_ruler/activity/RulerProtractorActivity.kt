package com.evraria.function_fj_ruler.activity

import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.MotionEvent
import android.view.TextureView
import com.evraria.function_fj_ruler.databinding.ActivityRulerProtractorBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 *  量角器：相机画面做背景，手指拖动指针量角度
 */
class RulerProtractorActivity : BaseViewModelActivity<ActivityRulerProtractorBinding, BaseViewModel>() {
    private var camera: Camera? = null

    override fun createViewBinding(): ActivityRulerProtractorBinding {
        return ActivityRulerProtractorBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        binding.ivReturn.setOnClickListener { finish() }
        binding.cameraPreview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                openCamera(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                releaseCamera()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // 量角器圆心在底边中点，指针绕其底端转动；角度从右侧基线起算
        binding.protractorView.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                val angle = Math.toDegrees(
                    atan2((view.height - event.y).toDouble(), (event.x - view.width / 2f).toDouble())
                ).toFloat()
                binding.pointerOne.pivotX = binding.pointerOne.width / 2f
                binding.pointerOne.pivotY = binding.pointerOne.height.toFloat()
                binding.pointerOne.rotation = 90 - angle
                binding.tvAngle.text = "${angle.roundToInt()}°"
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        binding.cameraPreview.surfaceTexture?.let { openCamera(it) }
    }

    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    private fun openCamera(surface: SurfaceTexture) {
        if (camera != null) return
        try {
            camera = Camera.open()?.apply {
                setPreviewTexture(surface)
                setDisplayOrientation(90)
                startPreview()
            }
        } catch (e: Exception) {
            // 没有相机或相机被占用：只显示量角器
            e.printStackTrace()
            releaseCamera()
        }
    }

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }
}
