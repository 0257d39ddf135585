/*
 * Runs the app's start under Robolectric on a 360x640 dp xhdpi screen, with native graphics so a
 * real picture can be drawn. The test points the evraria.user.server property at a local stub,
 * seeds a saved user and runs the Application's onCreate again. It then checks that the launcher
 * intent names SplaceMainActivity and builds that activity through setup. After the main looper
 * drains, it gathers the visible texts and draws the decor view to a PNG. It checks that the
 * bottom navigation holds exactly the two tabs and that the seeded phone number is on screen.
 */
package com.evraria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.evraria.module_splash.SplaceMainActivity
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_user.utils.UserMmkvUtils
import com.evraria.module_user.stub.UserServerStub
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a person would: the manifest's launcher under the app's Application, with the user-server
 * stand-in on this machine. Prints the texts the screen shows and saves a picture of it (README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LauncherTest {

    @Test
    fun launcherShowsHomeAndMineTabs() {
        // The property must be set before onCreate runs again below, so that the start sees the
        // stub's address. start() supplies the port.
        System.setProperty("evraria.user.server", "http://127.0.0.1:${UserServerStub.start()}")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // a user saved by an earlier run is logged in again by the start
        AppUsersInfoUtils.clearUserInfo()
        // This phone number is what the last assertion expects to find on screen.
        UserMmkvUtils.save("KEY_USER_INFO", GsonUtils.toJson(AppUserEntity("nick", "13800000000", "t", "2024-01-01", null)))
        // Robolectric has already created the app before the test body runs, so onCreate is called
        // again here to pick up the property and the saved user.
        app.onCreate()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplaceMainActivity::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(SplaceMainActivity::class.java, launch).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val decor = controller.get().window.decorView
            val texts = mutableListOf<String>()
            collectTexts(decor, texts)
            println("Screen shows: " + texts.joinToString(" | "))
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // outputStream does not create folders, so a target directory must already exist under
            // the working directory.
            File("target/launcher.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture saved: " + File("target/launcher.png").absolutePath)

            val nav = decor.findViewById<BottomNavigationView>(com.evraria.module_splash.R.id.navView)
            // Titles are compared in menu order, so adding or reordering a tab fails this check.
            assertEquals(listOf("首页", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
            assertTrue(texts.containsAll(listOf("首页", "我的", "13800000000")))
        }
    }

    /**
     * Walks the tree depth first, adding texts in drawing order of the children.
     */
    private fun collectTexts(view: View, out: MutableList<String>) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
