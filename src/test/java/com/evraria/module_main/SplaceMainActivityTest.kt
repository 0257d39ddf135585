/*
 * Robolectric tests that use the launcher screen the way a user would. Each test builds
 * SplaceMainActivity and runs the tasks queued on the main looper. It then taps views and checks
 * the page shown, the class of the next started activity or the latest toast. The helpers launch,
 * idle, item and startedClass are shared by the tests. startedClass takes one intent from the
 * started-activity queue each time it is called, so a second call checks that nothing else was
 * started. The @After hook clears the saved user, so a login saved by one test never reaches the
 * next.
 */
package com.evraria.module_main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evraria.function_fj_ruler.activity.RulerDecibelActivity
import com.evraria.module_splash.SplaceMainActivity
import com.evraria.module_user.activity.UserLoginActivity
import com.evraria.module_user.activity.UserOpenVipActivity
import com.evraria.module_user.awaitMain
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.pointARouterAt
import com.evraria.module_user.entity.AppVipEntity
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_wireless_ransmission.activity.WirelessReceiverQrActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendApkActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAudioActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendContactsActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplaceMainActivityTest {

    /**
     * setup() takes the activity through create, start and resume. The idle that follows runs
     * whatever was posted during those steps, so lookups made afterwards see views created by
     * posted work.
     */
    private fun launch(): SplaceMainActivity {
        val activity = Robolectric.buildActivity(SplaceMainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Runs only the tasks already due on the paused main looper and leaves the clock where it is.
     * Delayed work needs idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the bound row at an adapter position. The !! throws if that row has not been laid
     * out yet, so call this only after launch has idled.
     */
    private fun item(activity: Activity, rvId: Int, position: Int): View =
        activity.findViewById<RecyclerView>(rvId).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * nextStartedActivity removes the intent it returns. A null result means nothing was started,
     * which the tests use to show that a tap was refused or ignored.
     */
    private fun startedClass(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @After
    fun logOut() = AppUsersInfoUtils.clearUserInfo()

    @Test
    fun launcherShowsHomeAndBottomBarSwitchesPages() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(com.evraria.module_splash.R.id.vpViewPager)
        val nav = activity.findViewById<BottomNavigationView>(com.evraria.module_splash.R.id.navView)
        // The screen opens on pager page 0 with the home tab selected.
        assertEquals(0, pager.currentItem)
        assertEquals(com.evraria.module_splash.R.id.navigation_home, nav.selectedItemId)

        // Setting the selected tab moves the pager. The idle runs any work the selection posted
        // before the page index is read.
        nav.selectedItemId = com.evraria.module_splash.R.id.navigation_mine
        idle()
        assertEquals(1, pager.currentItem)
        nav.selectedItemId = com.evraria.module_splash.R.id.navigation_home
        idle()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun eachSendItemAndReceiveStartItsScreen() {
        val activity = launch()
        // The order must match the rows of rvPhoneSend: contacts at position 0 through to apk at
        // position 4.
        val screens = listOf(
            WirelessSendContactsActivity::class.java, WirelessSendAlbumActivity::class.java,
            WirelessSendVideoActivity::class.java, WirelessSendAudioActivity::class.java,
            WirelessSendApkActivity::class.java
        )
        // Each row is tapped on its ivIcon child. Each startedClass call takes exactly one intent,
        // so a row that starts no screen, or the wrong one, fails at its own index.
        screens.forEachIndexed { position, screen ->
            item(activity, R.id.rvPhoneSend, position).findViewById<View>(R.id.ivIcon).performClick()
            assertEquals(screen.name, startedClass(activity))
        }
        // The receive button is outside the list and opens the QR receiver screen.
        activity.findViewById<View>(R.id.btnReceive).performClick()
        assertEquals(WirelessReceiverQrActivity::class.java.name, startedClass(activity))
    }

    @Test
    fun toolItemStartsOnlyWithItsPermission() {
        val app = RuntimeEnvironment.getApplication()
        val activity = launch()
        // Position 2 of rvTwo is the row that opens RulerDecibelActivity.
        val decibel = item(activity, R.id.rvTwo, 2)

        // With the microphone permission denied, the tap starts nothing and only shows the
        // permission toast.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        decibel.performClick()
        assertNull(startedClass(activity))
        assertEquals(
            "需要\"麦克风\"权限用于\"获取环境音量大小\"以提供\"分贝仪\"功能的完整服务",
            ShadowToast.getTextOfLatestToast()
        )

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Advancing the clock one second puts the denied tap outside the 500 ms repeat window.
        // Otherwise the first granted tap would also count as a repeat and be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        decibel.performClick()
        decibel.performClick() // a second tap within 500 ms is ignored
        // Exactly one start: the first intent is the decibel screen, and the queue is then empty.
        assertEquals(RulerDecibelActivity::class.java.name, startedClass(activity))
        assertNull(startedClass(activity))
    }

    @Test
    fun mineShowsLoggedInUserUntilLogOut() {
        // The user is saved before launch, so the mine page shows it as soon as it is first
        // displayed.
        AppUsersInfoUtils.saveLocalUserInfo(
            AppUserEntity(
                "nick", "13800000000", "token", "2024-01-01",
                AppVipEntity("2999-01-01", "2024-01-01", "token", 30, 1)
            )
        )
        val activity = launch()
        activity.findViewById<BottomNavigationView>(com.evraria.module_splash.R.id.navView)
            .selectedItemId = com.evraria.module_splash.R.id.navigation_mine
        idle()
        val phone = activity.findViewById<TextView>(R.id.tvPhone)
        val vip = activity.findViewById<TextView>(R.id.tvVip)
        val logout = activity.findViewById<View>(R.id.btnLogout)
        assertEquals("13800000000", phone.text.toString())
        assertEquals("VIP会员", vip.text.toString())

        // Logging out updates both labels and hides the button at once, with no looper idle in
        // between.
        logout.performClick()
        assertEquals("未登录", phone.text.toString())
        assertEquals("非VIP会员", vip.text.toString())
        assertEquals(View.GONE, logout.visibility)
    }

    @Test
    fun mineEntriesOpenLoginWhenLoggedOutAndOpenVip() {
        val app = RuntimeEnvironment.getApplication()
        // This must run before launch so that routes started from this screen land on this test's
        // Application.
        pointARouterAt(app)
        val activity = launch()
        var started: Intent? = null
        activity.findViewById<View>(R.id.llUser).performClick()
        // The route arrives from another thread on the Application's queue, not the activity's, so
        // the test polls the main looper until an intent appears. With no user saved, llUser opens
        // the login screen.
        awaitMain { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(UserLoginActivity::class.java.name, started?.component?.className)
        started = null
        // The VIP entry opens the purchase screen directly, with no login screen in between.
        activity.findViewById<View>(R.id.btnOpenVip).performClick()
        awaitMain { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(UserOpenVipActivity::class.java.name, started?.component?.className)
    }
}
