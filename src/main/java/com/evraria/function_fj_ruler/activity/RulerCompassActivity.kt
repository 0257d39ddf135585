/*
 * Compass screen. initView registers one listener for the magnetic and accelerometer sensors. The
 * listener stores each sensor's latest reading. Every accelerometer event then recomputes the
 * heading from both readings and sends it to the compass view. onDestroy unregisters the listener,
 * and this needs the lazy listener and the manager set in initView.
 */
package com.evraria.function_fj_ruler.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.evraria.function_fj_ruler.databinding.ActivityRulerCompassBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity

/**
 *  指南针
 */
class RulerCompassActivity : BaseViewModelActivity<ActivityRulerCompassBinding, BaseViewModel>() {
    private lateinit var manager: SensorManager
    private var magneticSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * Receives getOrientation output in radians: [0] azimuth, [1] pitch, [2] roll.
     */
    private lateinit var values: FloatArray
    lateinit var gravity: FloatArray
    /**
     * A 3x3 matrix held as the 9 floats that getRotationMatrix fills.
     */
    private lateinit var rotationMatrix: FloatArray
    lateinit var geomagnetic: FloatArray
    override fun createViewBinding(): ActivityRulerCompassBinding {
        return ActivityRulerCompassBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        manager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Either sensor is null on a device that lacks it; registering a null sensor does nothing.
        magneticSensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        accelerometerSensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        values = FloatArray(3)
        gravity = FloatArray(3)
        rotationMatrix = FloatArray(9)
        geomagnetic = FloatArray(3)
        manager.registerListener(mSensorEventListener, magneticSensor,SensorManager.SENSOR_DELAY_NORMAL)
        manager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * 监听器
     */
    private val mSensorEventListener by lazy {
        object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            }

            override fun onSensorChanged(event: SensorEvent) {
                // Magnetic events only store the vector. The heading is recomputed on
                // accelerometer events, using the latest magnetic vector.
                if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    geomagnetic = event.values
                }
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    gravity = event.values
                    updateHeading()
                }
            }
        }
    }

    override fun onDestroy() {
        //不需要的时候注销
        manager.unregisterListener(mSensorEventListener)
        super.onDestroy()
    }

    fun updateHeading() {
        /**
         * 通过传感器获取rotate数组
         */
        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
        /**
         * 调用这个方法 什么都不用改变，只要returnValue中的“指南针”数据发生变化就可以了
         */
        SensorManager.getOrientation(rotationMatrix, values)
        // Azimuth arrives in the range -π to π, so -π/2 becomes -90°. The next line adds 360 to
        // give 270°, keeping the heading in 0–360.
        var degree = Math.toDegrees(values[0].toDouble())
        if (degree < 0.0f) degree += 360f
        binding.chaosCompassView.setVal(degree.toFloat())
        /**
         * 这个是前后的动画
         */
        var pitch = Math.toDegrees(values[1].toDouble())
        /**
         * 左右的动画
         */
        var roll = Math.toDegrees(values[2].toDouble())
    }
}
