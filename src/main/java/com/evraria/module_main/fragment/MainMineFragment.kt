/*
 * Shows the stored user's phone number, VIP state and a logout button, and rereads them whenever
 * they may have changed. That happens in initView, on each onResume, on each userInfo change from
 * the view model, and on each UserEventBusEntity. EventBus registration in initView is paired with
 * unregistering in onDestroyView, so events reach showUser only while the view's binding exists.
 * The user row asks the view model to refresh, the VIP button routes to the open-VIP screen, and
 * logout clears the stored user.
 */
package com.evraria.module_main.fragment

import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.user.UserViewModel
import com.evraria.module_main.databinding.FragmentMainMineBinding
import com.evraria.module_user.entity.UserEventBusEntity
import com.evraria.module_user.route.UserModuleRoute
import com.evraria.module_user.utils.AppUsersInfoUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的：登录用户、会员状态、开通会员、退出登录
 */
class MainMineFragment : BaseViewModelFragment<FragmentMainMineBinding, UserViewModel>() {

    override fun createViewModel(): UserViewModel {
        return UserViewModel(this)
    }

    override fun createViewBinding(): FragmentMainMineBinding {
        return FragmentMainMineBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // EventBus throws when an object registers twice without unregistering, so this must stay
        // paired with onDestroyView.
        EventBus.getDefault().register(this)
        // 已登录时刷新用户信息，未登录时去登录
        binding.llUser.setOnFastClickListener { viewModel.refreshUserInfo() }
        binding.btnOpenVip.setOnFastClickListener {
            ARouter.getInstance().build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY).navigation()
        }
        binding.btnLogout.setOnFastClickListener { AppUsersInfoUtils.clearUserInfo() }
        // viewLifecycleOwner stops these updates when the view is destroyed, so the observer never
        // writes to an old binding.
        viewModel.userInfo.observe(viewLifecycleOwner) { showUser() }
        // Filling the views directly here does not wait for userInfo to emit.
        showUser()
    }

    /** 登录页保存用户后不发事件，回到本页时重新读取 */
    override fun onResume() {
        super.onResume()
        showUser()
    }

    /** AppUsersInfoUtils 的用户事件：1002 退出登录，1003 本地登录 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEventBusEntity) {
        showUser()
    }

    private fun showUser() {
        // isVip() 先判断：会员过期时它会清除用户信息
        val vip = AppUsersInfoUtils.isVip()
        // userInfoEntity!! relies on the entity being non-null whenever isLogin is true.
        AppUsersInfoUtils.getUserInfoEntity { isLogin, userInfoEntity ->
            binding.tvPhone.text = if (isLogin) userInfoEntity!!.phoneNumber else "未登录"
            binding.tvVip.text = if (vip) "VIP会员" else "非VIP会员"
            // Logout is shown only for a logged-in user; the VIP button is left visible either
            // way.
            binding.btnLogout.isVisible = isLogin
        }
    }

    override fun onDestroyView() {
        // Unregistering before super keeps events from arriving while the view is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
