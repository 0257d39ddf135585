/*
 * Lists purchasable goods and starts a payment through getAliPay for the tapped item. initView
 * sets up the list, observes commodityList and then calls getCommodity, so every list the view
 * model posts reaches the adapter. The adapter only binds rows; the purchase flow is left to the
 * view model.
 */
package com.evraria.module_user.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.user.UserViewModel
import com.evraria.module_user.databinding.ActivityUserOpenVipBinding
import com.evraria.module_user.databinding.ItemUserGoodsBinding
import com.evraria.module_user.entity.CommodityInformationEntity
import com.evraria.module_user.utils.AppUsersInfoUtils

/**
 * 开通会员（路由 UserModuleRoute.USER_OPEN_VIP_ACTIVITY）：列出商品，点击即用支付宝购买
 */
class UserOpenVipActivity : BaseViewModelActivity<ActivityUserOpenVipBinding, UserViewModel>() {

    /**
     * The adapter is created with the activity; its rows use ItemUserGoodsBinding, and bindView
     * fills them in.
     */
    private val goodsAdapter = object : BaseRvAdapter<CommodityInformationEntity, ItemUserGoodsBinding>() {
        override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup) =
            ItemUserGoodsBinding.inflate(from, parent, false)

        override fun bindView(binding: ItemUserGoodsBinding, entity: CommodityInformationEntity, position: Int) {
            binding.tvName.text = entity.name
            binding.tvDescription.text = entity.description
            // The discounted price comes first; for example, preferentialPrice 18 and price 30
            // give "¥18（原价¥30）".
            binding.tvPrice.text = "¥${entity.preferentialPrice}（原价¥${entity.price}）"
        }
    }

    override fun createViewBinding() = ActivityUserOpenVipBinding.inflate(layoutInflater)

    override fun createViewModel() = UserViewModel(this)

    override fun initView() {
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        binding.rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<CommodityInformationEntity> {
            override fun onItemClick(item: CommodityInformationEntity, position: Int) {
                // this@UserOpenVipActivity passes the activity, since a bare this here would be
                // the listener object.
                viewModel.getAliPay(this@UserOpenVipActivity, item)
                // 未登录时已打开登录页（needToVip），登录后由登录页重新打开本页
                if (!AppUsersInfoUtils.isLogin()) finish()
            }
        })
        // Each posted list is handed to refreshData; the observer stops with the activity's
        // lifecycle.
        viewModel.commodityList.observe(this) { goodsAdapter.refreshData(it) }
        // Called after the observer is in place, so the loaded list is shown when it arrives.
        viewModel.getCommodity()
    }
}
