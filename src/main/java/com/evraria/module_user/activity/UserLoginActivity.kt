/*
 * Login and registration on one screen. The switch text flips isRegister, shows the
 * confirm-password field and register button in register mode or the login button otherwise, and
 * renames itself. The code button asks for an SMS code whose type follows the mode. Login sends
 * the password, or the code when the password is empty, and register sends all four fields.
 * Success arrives either as an appUserEntity update or as a CODE_EVENT_UPDATE_USER_INFO event over
 * EventBus. Both lead to loggedIn.
 */
package com.evraria.module_user.activity

import com.alibaba.android.arouter.launcher.ARouter
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.hide
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.model.show
import com.evraria.lib_base.user.UserViewModel
import com.evraria.module_user.R
import com.evraria.module_user.contants.CODE_EVENT_UPDATE_USER_INFO
import com.evraria.module_user.databinding.ActivityUserLoginBinding
import com.evraria.module_user.entity.UserEventBusEntity
import com.evraria.module_user.route.UserModuleRoute
import com.evraria.module_user.utils.VerificationCodeType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录/注册（路由 UserModuleRoute.USER_LOGIN）；带 needToVip 打开时，登录后转到开通会员页
 */
class UserLoginActivity : BaseViewModelActivity<ActivityUserLoginBinding, UserViewModel>() {
    /**是否为注册模式*/
    private var isRegister = false

    override fun createViewBinding() = ActivityUserLoginBinding.inflate(layoutInflater)

    override fun createViewModel() = UserViewModel(this)

    override fun initView() {
        // Paired with unregistering in onDestroy; EventBus throws if the same object registers
        // twice.
        EventBus.getDefault().register(this)
        binding.tvSwitch.setOnFastClickListener {
            isRegister = !isRegister
            if (isRegister) {
                binding.etConfirmPassword.show()
                binding.btnRegister.show()
                binding.btnLogin.hide()
            } else {
                binding.etConfirmPassword.hide()
                binding.btnRegister.hide()
                binding.btnLogin.show()
            }
            // The switch always names the other mode; in register mode it shows user_to_login.
            binding.tvSwitch.setText(if (isRegister) R.string.user_to_login else R.string.user_to_register)
        }
        binding.tvGetCode.setOnFastClickListener {
            // type.name sends the enum constant's name as a string, for example "REGISTER" in
            // register mode.
            val type = if (isRegister) VerificationCodeType.REGISTER else VerificationCodeType.LOGIN
            viewModel.sendSmsCode(binding.etPhone.text.toString(), type.name)
        }
        binding.btnLogin.setOnFastClickListener {
            val password = binding.etPassword.text.toString()
            // 未填密码时用验证码登录
            if (password.isNotEmpty()) {
                // With a password, both middle arguments and the code argument are null.
                viewModel.userLogIn(binding.etPhone.text.toString(), password, null, null)
            } else {
                // An empty password sends null for it, and the code field's text fills the last
                // argument.
                viewModel.userLogIn(binding.etPhone.text.toString(), null, null, binding.etCode.text.toString())
            }
        }
        binding.btnRegister.setOnFastClickListener {
            // The fields go to userRegister exactly as typed; nothing is checked here.
            viewModel.userRegister(
                binding.etPhone.text.toString(), binding.etPassword.text.toString(),
                binding.etCode.text.toString(), binding.etConfirmPassword.text.toString()
            )
        }
        // Observing with the activity as owner stops updates after onDestroy.
        viewModel.appUserEntity.observe(this) { loggedIn() }
    }

    /**注册成功后本地登录会发出 CODE_EVENT_UPDATE_USER_INFO*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEventBusEntity) {
        // Other event codes are ignored.
        if (event.code == CODE_EVENT_UPDATE_USER_INFO) loggedIn()
    }

    private fun loggedIn() {
        // needToVip defaults to false, so a plain login only finishes. With it set, the open-VIP
        // page starts from this activity first.
        if (intent.getBooleanExtra("needToVip", false)) {
            ARouter.getInstance().build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY).navigation(this)
        }
        // finish() runs after the VIP navigation, so the VIP page takes the login screen's place
        // rather than opening on top of it.
        finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
