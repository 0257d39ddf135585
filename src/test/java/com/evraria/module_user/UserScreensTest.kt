/*
 * Robolectric tests of the user module's screens and VIP rules, run against UserServerStub. They
 * cover free-use counting, an expired VIP, the register and login screens, buying VIP and the pay
 * switch. setUp starts the stub and points ARouter at this Application; tearDown stops the stub
 * and clears the saved user. Routes started by the VIP rules arrive on the Application's
 * started-activity queue from a pool thread, so nextStarted polls that queue through awaitMain.
 */
package com.evraria.module_user

import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.evraria.module_user.activity.UserLoginActivity
import com.evraria.module_user.activity.UserOpenVipActivity
import com.evraria.module_user.contants.getPaySwitch
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.AppVipEntity
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_user.stub.UserServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startUserServer()
        pointARouterAt(app)
    }

    @After
    fun tearDown() {
        UserServerStub.stop()
        AppUsersInfoUtils.clearUserInfo()
    }

    /** ARouter starts the screen after its interceptors ran on a pool thread. */
    private fun nextStarted(): String {
        // Each call consumes one intent. awaitMain throws after 5 s if none arrives.
        var started: Intent? = null
        awaitMain { started = shadowOf(app).nextStartedActivity; started != null }
        return started!!.component!!.className
    }

    @Test
    fun freeUsesThenOpenVipRoute() {
        // setUp cleared the saved user, so the test starts without VIP.
        assertFalse(AppUsersInfoUtils.isVip())
        // The JSON gives free-use counts per function. Tracing the calls below: position 1 reads
        // function1 (2 uses) and position 2 reads function2 (0 uses).
        UserInit.userInit(0, """{"function1":2,"function2":0,"function3":1,"function4":1,"function5":1}""")
        assertTrue(AppUsersInfoUtils.checkIsCanFreeUseByFunPosition(1))
        assertTrue(AppUsersInfoUtils.checkIsCanFreeUseByFunPosition(1))
        // The third use of position 1 is refused and routes to the VIP screen. Each refusal below
        // starts that screen again.
        assertFalse(AppUsersInfoUtils.checkIsCanFreeUseByFunPosition(1))
        assertEquals(UserOpenVipActivity::class.java.name, nextStarted())
        assertFalse(AppUsersInfoUtils.checkIsCanFreeUseByFunPosition(2))
        assertEquals(UserOpenVipActivity::class.java.name, nextStarted())
        // Position 6 has no key in the JSON and is refused the same way as a used-up function.
        assertFalse(AppUsersInfoUtils.checkIsCanFreeUseByFunPosition(6))
        assertEquals(UserOpenVipActivity::class.java.name, nextStarted())
    }

    @Test
    fun expiredVipLogsOutAndOpensLogin() {
        // Both dates in this VIP entity lie in the past.
        val vip = AppVipEntity("2020-01-31", "2020-01-01", "t", 30, 1)
        AppUsersInfoUtils.saveLocalUserInfo(AppUserEntity("n", PHONE, "t", "2020-01-01", vip))
        assertFalse(AppUsersInfoUtils.isVip())
        // Checking VIP on the expired entity also logs the user out, and the next route is the
        // login screen.
        assertFalse(AppUsersInfoUtils.isLogin())
        assertEquals(UserLoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun loginScreenRegistersLogsInAndBuysVip() {
        val register = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        // tvSwitch brings up the register fields filled in below.
        register.binding.tvSwitch.performClick()
        register.binding.etPhone.setText(PHONE)
        register.binding.tvGetCode.performClick()
        // Tapping tvGetCode asks the stub for a REGISTER code. The test waits until the stub holds
        // one, then types it in.
        awaitMain { UserServerStub.smsCode(PHONE, "REGISTER") != null }
        register.binding.etPassword.setText("abc123")
        register.binding.etConfirmPassword.setText("abc123")
        register.binding.etCode.setText(UserServerStub.smsCode(PHONE, "REGISTER"))
        register.binding.btnRegister.performClick()
        // A successful register finishes the screen, which is the signal the test waits for.
        awaitMain { register.isFinishing }

        AppUsersInfoUtils.clearUserInfo()
        // With needToVip set, a successful login starts UserOpenVipActivity before the screen
        // finishes.
        val intent = Intent(app, UserLoginActivity::class.java).putExtra("needToVip", true)
        val login = Robolectric.buildActivity(UserLoginActivity::class.java, intent).setup().get()
        login.binding.etPhone.setText(PHONE)
        login.binding.etPassword.setText("abc123")
        login.binding.btnLogin.performClick()
        awaitMain { login.isFinishing }
        assertTrue(AppUsersInfoUtils.isLogin())
        // This start comes from the login activity itself, so it is read from that activity's
        // shadow rather than through nextStarted.
        assertEquals(UserOpenVipActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)

        // unpaid: no VIP; paid (a test's own setting): VIP
        val vipScreen = Robolectric.buildActivity(UserOpenVipActivity::class.java).setup().get()
        val goods = vipScreen.binding.rvGoods
        // The goods load from the stub asynchronously. The list is measured and laid out on each
        // round so that newly loaded items become child views; three children mean all of the
        // stub's goods are shown.
        awaitMain { goods.measure(0, 0); goods.layout(0, 0, 1000, 2000); goods.childCount == 3 }
        val loading = mutableListOf<Boolean>()
        // observeForever delivers the current value straight away, so the clear below drops it
        // before the tap.
        vipScreen.viewModel.loading.observeForever { loading += it }
        loading.clear()
        goods.getChildAt(0).performClick()
        // the order, then the report of the unpaid result, which the server refuses
        awaitMain { loading == listOf(true, false, true, false) }
        assertFalse(AppUsersInfoUtils.isVip())
        // This test setting makes the next payment count as paid, so the second tap ends with the
        // user as VIP.
        PayTask.nextPaidForTest = true
        goods.getChildAt(0).performClick()
        awaitMain { AppUsersInfoUtils.isVip() }
    }

    @Test
    fun paySwitchOffOnlyForThisVersion() {
        // The switch is off only when the version passed matches the app's own version code;
        // passing that code plus 1 leaves it on.
        UserInit.userInit(AppUtils.getAppVersionCode(), "")
        assertFalse(getPaySwitch())
        UserInit.userInit(AppUtils.getAppVersionCode() + 1, "")
        assertTrue(getPaySwitch())
    }
}
