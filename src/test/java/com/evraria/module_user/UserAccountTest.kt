/*
 * Shared helpers for the user module's tests, plus tests of the account flow against
 * UserServerStub. startUserServer starts the stub, sets the system property evraria.user.server to
 * its local address and clears the saved user. The tests call it in @Before and stop the stub in
 * @After. Server answers are posted back to the main looper from other threads, so awaitMain keeps
 * idling that looper until a condition holds. TestOwner is a lifecycle owner that starts resumed,
 * and Answers records each callback as a string in the order it arrives.
 */
package com.evraria.module_user

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evraria.lib_base.user.UserViewModel
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.CommodityInformationEntity
import com.evraria.module_user.model.RequestUserModel
import com.evraria.module_user.net.UserBaseCallBackListener
import com.evraria.module_user.utils.AppUsersInfoUtils
import com.evraria.module_user.utils.UserMmkvUtils
import com.evraria.module_user.stub.UserServerStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The phone number shared by the account and screen tests in this package.
 */
const val PHONE = "13800138000"

/** Runs the main looper until cond holds (answers come from OkHttp threads). */
fun awaitMain(cond: () -> Boolean) {
    // 5 s deadline; when it passes, check throws IllegalStateException("timed out").
    val end = System.currentTimeMillis() + 5000
    // The condition is checked first, so one that already holds returns without idling. The 10 ms
    // sleep gives background threads time to post their answers.
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** ARouter inits once per JVM and keeps the first test's Application: point it at this one. */
fun pointARouterAt(app: Application) {
    // The field is static, so set receives null as its instance. isAccessible lifts the private
    // modifier on the field.
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
}

fun startUserServer() {
    // The URL is built from the port that UserServerStub.start returns. Clearing the saved user
    // makes each test begin logged out.
    System.setProperty("evraria.user.server", "http://127.0.0.1:${UserServerStub.start()}")
    AppUsersInfoUtils.clearUserInfo()
}

class TestOwner : LifecycleOwner {
    /**
     * The registry starts at RESUMED so requests tied to this owner are sent. Tests move it to
     * DESTROYED to check that answers are dropped.
     */
    val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    override fun getLifecycle(): Lifecycle = registry
}

/** Records what a request answers. */
class Answers<T> : UserBaseCallBackListener<T> {
    /**
     * A request that passes the local checks and is refused by the server gives ["load",
     * "error:<msg>"]. A request refused by a local check gives only ["error:<msg>"].
     */
    val seen = mutableListOf<String>()
    override fun onSuccess(data: T) { seen += "ok" }
    override fun onError(message: String?) { seen += "error:$message" }
    override fun onLoad() { seen += "load" }
}

@RunWith(RobolectricTestRunner::class)
class UserAccountTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh owner and view model.
     */
    private val owner = TestOwner()
    private val vm = UserViewModel(owner)

    @Before
    fun setUp() = startUserServer()

    @After
    fun tearDown() {
        UserServerStub.stop()
        AppUsersInfoUtils.clearUserInfo()
    }

    @Test
    fun accountJobEndToEnd() {
        vm.sendSmsCode(PHONE, "REGISTER")
        // sendPhone takes the (phone, type) pair once the code has been sent. The stub keeps the
        // code, and smsCode reads it back for the register call.
        awaitMain { vm.sendPhone.value == PHONE to "REGISTER" }
        vm.userRegister(PHONE, "abc123", UserServerStub.smsCode(PHONE, "REGISTER"), "abc123")
        awaitMain { AppUsersInfoUtils.isLogin() }
        // After registering, the saved user JSON under KEY_USER_INFO contains the phone number.
        assertTrue(UserMmkvUtils.get("KEY_USER_INFO", "").contains(PHONE))

        AppUsersInfoUtils.clearUserInfo()
        assertFalse(AppUsersInfoUtils.isLogin())
        // Logs in by password; the last two arguments are left null.
        vm.userLogIn(PHONE, "abc123", null, null)
        awaitMain { vm.appUserEntity.value != null }
        assertTrue(AppUsersInfoUtils.isLogin())

        vm.refreshUserInfo()
        awaitMain { vm.userInfo.value != null }
        assertEquals(PHONE, vm.userInfo.value!!.phoneNumber)

        vm.sendSmsCode(PHONE, "WRITE_OFF")
        awaitMain { vm.sendPhone.value == PHONE to "WRITE_OFF" }
        // The write-off uses the user fetched by refreshUserInfo and a code sent with type
        // WRITE_OFF, not REGISTER.
        vm.writeOffUser(vm.userInfo.value!!, UserServerStub.smsCode(PHONE, "WRITE_OFF"))
        awaitMain { vm.writeOff.value == true }
        // the account is gone on the server
        vm.userLogIn(PHONE, "abc123", null, null)
        // After the write-off, the same login fails, and the server's unregistered-number message
        // reaches vm.toast.
        awaitMain { vm.toast.value == "该手机号未注册" }
    }

    @Test
    fun localChecksAnswerWithoutRequest() {
        // Returns seen straight after the call. Local check failures are recorded synchronously,
        // so those cases need no awaitMain.
        fun register(phone: String, pw: String, confirm: String, code: String) =
            Answers<AppUserEntity>().also { RequestUserModel.userRegister(owner, phone, pw, confirm, code, "pkg", it) }.seen
        // Each case breaks one rule. The 10-digit phone fails first, then a confirmation that
        // differs, then passwords of 5 and 13 characters (outside 6 to 12), then a blank code.
        assertEquals(listOf("error:请输入正确的手机号"), register("1380013800", "abc123", "abc123", "1"))
        assertEquals(listOf("error:两次输入的密码不一致，请重新输入"), register(PHONE, "abc123", "abc124", "1"))
        assertEquals(listOf("error:密码长度必须在6-12位之间"), register(PHONE, "abc12", "abc12", "1"))
        assertEquals(listOf("error:密码长度必须在6-12位之间"), register(PHONE, "abcdef1234567", "abcdef1234567", "1"))
        assertEquals(listOf("error:请输入验证码"), register(PHONE, "abc123", "abc123", " "))
        // A blank token for getUserInfo and an empty token for logOut both fail locally with the
        // same message, so the combined list holds it twice.
        val blankToken = Answers<AppUserEntity>().also { RequestUserModel.getUserInfo(owner, "pkg", " ", PHONE, it) }
        val blankWriteOff = Answers<String>().also { RequestUserModel.logOut(owner, "", PHONE, "", "pkg", it) }
        assertEquals(List(2) { "error:登陆信息失效，需要重新登陆" }, blankToken.seen + blankWriteOff.seen)

        // 6 and 12 characters pass the local checks; the server refuses the wrong code with its msg
        val six = register(PHONE, "abc123", "abc123", "000000")
        val twelve = register(PHONE, "abcdef123456", "abcdef123456", "000000")
        // Both requests are in flight together, and the test waits until each has its load and
        // error entries.
        awaitMain { six.size == 2 && twelve.size == 2 }
        assertEquals(listOf("load", "error:验证码错误"), six)
        assertEquals(six, twelve)
    }

    @Test
    fun answerAfterOwnerDestroyedIsDropped() {
        val answers = Answers<List<CommodityInformationEntity>>()
        // The request is sent while the owner is RESUMED, so "load" is recorded at once.
        RequestUserModel.getProductInfo(owner, "pkg", answers)
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // The test waits for an absence, so it idles for a fixed 50 × 10 ms instead of using
        // awaitMain. Any answer arriving in that time would add a second entry.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(listOf("load"), answers.seen)
        // a request from an owner already destroyed is not sent
        val late = Answers<String>()
        RequestUserModel.sendSmsCode(owner, PHONE, "REGISTER", "pkg", late)
        // The live request from a fresh owner marks when the stub has been reached. Once it is
        // answered, the stub holds no REGISTER code for PHONE, which shows the late request was
        // never sent.
        val live = Answers<String>().also { RequestUserModel.sendSmsCode(TestOwner(), "13800138001", "REGISTER", "pkg", it) }
        awaitMain { live.seen.size == 2 }
        assertEquals(listOf("load"), late.seen)
        assertNull(UserServerStub.smsCode(PHONE, "REGISTER"))
    }
}
