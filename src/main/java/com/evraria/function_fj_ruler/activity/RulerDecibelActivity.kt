package com.evraria.function_fj_ruler.activity

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.evraria.function_fj_ruler.databinding.ActivityRulerDecibelBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import kotlin.math.log10

/**
 *  分贝仪：显示期间读麦克风，每 100ms 算一次分贝
 */
class RulerDecibelActivity : BaseViewModelActivity<ActivityRulerDecibelBinding, BaseViewModel>() {
    private var recordThread: Thread? = null

    @Volatile
    private var recording = false

    override fun createViewBinding(): ActivityRulerDecibelBinding {
        return ActivityRulerDecibelBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(2048)
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        } catch (e: Exception) {
            return
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            // 无权限或麦克风不可用
            record.release()
            return
        }
        recording = true
        record.startRecording()
        recordThread = Thread {
            val buffer = ShortArray(size / 2)
            try {
                while (recording) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read > 0) {
                        var sum = 0.0
                        for (i in 0 until read) sum += buffer[i] * buffer[i].toDouble()
                        // 分贝 = 10 * lg(平均能量)
                        val db = if (sum > 0) (10 * log10(sum / read)).toFloat() else 0f
                        binding.compassServant.post { binding.compassServant.setDecibel(db) }
                    }
                    Thread.sleep(100)
                }
            } catch (e: InterruptedException) {
            } finally {
                record.stop()
                record.release()
            }
        }.apply { start() }
    }

    override fun onPause() {
        recording = false
        recordThread?.interrupt()
        recordThread?.join()
        recordThread = null
        super.onPause()
    }

    companion object {
        private const val SAMPLE_RATE = 8000
    }
}
