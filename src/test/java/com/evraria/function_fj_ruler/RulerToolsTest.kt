/*
 * Drives the four ruler tools under Robolectric and reads what their views draw through Tape. Tape
 * is a canvas that keeps the strings and line coordinates handed to it instead of painting them.
 * The compass test registers shadow magnetic and accelerometer sensors, feeds readings to their
 * listeners, and checks the last two drawn texts. The ruler test compares tick lines against the
 * display's ydpi. The protractor test sends one touch and reads the angle text and the pointer
 * rotation. The decibel test swaps the microphone source for constant samples and waits for the
 * dial's level, across a pause and resume.
 */
package com.evraria.function_fj_ruler

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.evraria.function_fj_ruler.activity.RulerCompassActivity
import com.evraria.function_fj_ruler.activity.RulerDecibelActivity
import com.evraria.function_fj_ruler.activity.RulerProtractorActivity
import com.evraria.function_fj_ruler.activity.RulerRulerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class RulerToolsTest {

    /** Records what a view draws. */
    private class Tape : Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
        val texts = mutableListOf<String>()
        val lines = mutableListOf<FloatArray>()
        /**
         * Nothing is passed to super, so the 1x1 bitmap stays untouched and only the recorded text
         * matters.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text
        }

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            // Stored as start x, start y, stop x, stop y, so the ruler test reads start y as l[1]
            // and stop x as l[2].
            lines += floatArrayOf(startX, startY, stopX, stopY)
        }
    }

    /**
     * Each call draws into a fresh Tape, so it sees only that one draw's output.
     */
    private fun tape(view: View) = Tape().also { view.draw(it) }

    @Test
    fun compassShowsHeadingOfSensorValues() {
        // A device without the sensors still opens the compass.
        Robolectric.buildActivity(RulerCompassActivity::class.java).setup().destroy()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Sensors are added before the second activity is built, so that activity finds them when
        // it registers its listeners.
        shadowOf(manager).addSensor(magnetic)
        shadowOf(manager).addSensor(accelerometer)
        val activity = Robolectric.buildActivity(RulerCompassActivity::class.java).setup().get()
        // Lying flat; the field points to the phone's left (west), so its top faces east: 90°, then west: 270°.
        for ((field, expected) in listOf(-20f to listOf("90°", "东"), 20f to listOf("270°", "西"))) {
            shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(floatArrayOf(field, 0f, -40f)).build(), magnetic
            )
            // The accelerometer reading is sent after the magnetic one in each round, so the
            // heading checked below uses both new values.
            shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.81f)).build(), accelerometer
            )
            // takeLast(2) relies on the heading and the direction name being the last two texts
            // the view draws.
            assertEquals(expected, tape(activity.binding.chaosCompassView).texts.takeLast(2))
        }
    }

    @Test
    fun rulerDrawsTicksAtDisplayMillimetres() {
        val controller = Robolectric.buildActivity(RulerRulerActivity::class.java).setup()
        val activity = controller.get()
        // The ruler is taken as the root's first child by position.
        val ruler = activity.binding.root.getChildAt(0)
        // Pixels per millimetre: for example, a ydpi of 254 gives 10 px.
        val mm = activity.resources.displayMetrics.ydpi / 25.4f
        val lines = tape(ruler).lines
        // There is one tick per whole millimetre, plus the tick at 0. For example, a height of
        // 1000 px with mm = 10 gives 101 lines.
        assertEquals((ruler.height / mm).toInt() + 1, lines.size)
        // Tick i starts i millimetres down, to within 0.01 px.
        lines.forEachIndexed { i, l -> assertEquals(i * mm, l[1], 0.01f) }
        // centimetre ticks are the longest, half-centimetre ones longer than millimetre ones
        assertTrue(lines[10][2] > lines[5][2] && lines[5][2] > lines[4][2] && lines[0][2] == lines[10][2])
        activity.binding.ivReturn.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun protractorShowsAngleOfTouch() {
        val binding = Robolectric.buildActivity(RulerProtractorActivity::class.java).setup().get().binding
        val view = binding.protractorView
        // The x centre of the view. Touches below are placed 100 px above its bottom edge.
        val cx = view.width / 2f
        for ((x, angle) in listOf(cx + 100f to 45, cx - 100f to 135)) {
            val t = SystemClock.uptimeMillis()
            // Taken from the bottom centre, 100 px right and 100 px up is atan2(100, 100) = 45°
            // from the right-hand side. 100 px left gives 135°.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height - 100f, 0))
            assertEquals("$angle°", binding.tvAngle.text.toString())
            // The pointer's rotation is 90 minus the angle: 45 for the first touch and -45 for the
            // second.
            assertEquals(90f - angle, binding.pointerOne.rotation, 0.01f)
        }
    }

    @Test
    fun decibelShowsLevelOfMicrophoneInput() {
        // Granted before the activity is built, so the screen can record as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var sample: Short = 1000
        // Every read fills the whole request with the current sample. Because sample is read on
        // each call, changing it later changes the input.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                audioData.fill(sample, offset, offset + size)
                return size
            }
        })
        val controller = Robolectric.buildActivity(RulerDecibelActivity::class.java).setup()
        val dial = controller.get().binding.compassServant
        fun awaitShown(text: String) {
            // repeat is inline, so this return leaves awaitShown. Up to 200 rounds of idling the
            // main looper and sleeping 20 ms, about 4 s, give work on other threads time to post
            // its results.
            repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (text in tape(dial).texts) return; Thread.sleep(20) }
            fail("$text not shown")
        }
        // amplitude 1000: 10 * lg(1000²) = 60 dB
        awaitShown("60 dB")
        // pause stops reading and resume starts again; silence reads 0 dB, not -∞
        controller.pause()
        // Changed while paused, so the reading restarted by resume sees only silence.
        sample = 0
        controller.resume()
        awaitShown("0 dB")
        controller.pause()
        // The audio source is static on ShadowAudioRecord, so it is cleared to keep it from
        // reaching later tests.
        ShadowAudioRecord.clearSource()
    }
}
