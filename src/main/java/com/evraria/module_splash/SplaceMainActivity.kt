/*
 * Shows two tab fragments in a ViewPager2 that a bottom navigation bar drives, and asks for an
 * interstitial full-screen ad each time the activity resumes. Choosing a bar item sets the pager
 * page, and the page-change callback checks the menu item at that position. This keeps the bar and
 * the pager in step in both directions. Swiping is turned off, so pages change only through the
 * bar.
 */
package com.evraria.module_splash

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.module_main.fragment.MainHomeFragment
import com.evraria.module_main.fragment.MainMineFragment
import com.evraria.module_splash.databinding.ActivitySplaceMainBinding
import com.pangolin.lib_gromore_ad.config.CSJAdMangeHolder

class SplaceMainActivity :BaseViewModelActivity<ActivitySplaceMainBinding,BaseViewModel>() {

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivitySplaceMainBinding {
        return ActivitySplaceMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // List order sets page positions: home is 0 and mine is 1. onPageSelected uses the
        // position as a menu index, so the menu items must follow this same order.
        val fragments = arrayListOf<Fragment>(MainHomeFragment(), MainMineFragment())

        // 关闭动画
        binding.navView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // Clearing the tint list shows the icons in their own colors rather than tinted by
        // selection state.
        binding.navView.itemIconTintList=null
        binding.navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    binding.vpViewPager.currentItem = 0
                }
                R.id.navigation_mine -> {
                    binding.vpViewPager.currentItem = 1
                }
            }
            // Returns true for every item, so the tapped item shows as selected. An id that
            // matches neither branch leaves the page unchanged.
            true
        }
        // 禁用viewpager手势滑动
        binding.vpViewPager.isUserInputEnabled = false
        // With a limit equal to the page count (2), the page that is not showing stays created.
        binding.vpViewPager.offscreenPageLimit = fragments.size
        binding.vpViewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands out the instance made once in initView instead of building a new fragment
                // on each call.
                return fragments[position]
            }
        }

        //设置viewpager滚动监听
        binding.vpViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.navView.menu.getItem(position).isChecked = true
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation.
        CSJAdMangeHolder.getInstance().loadInterstitialFullAd(this)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
