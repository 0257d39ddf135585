/*
 * Runs an Alipay payment from an order string and reports the outcome through a callback. pay
 * starts a coroutine on the main thread and runs the blocking SDK call on the IO dispatcher. It
 * then turns the returned map into AliPayResult by converting it to JSON and parsing it back.
 */
package com.evraria.module_user.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AliPayUtils {
    /**
     * Gson builds this from the SDK's map, so each field is filled from the map key with the same
     * name; the caller can set the var fields later.
     */
    data class AliPayResult(
        val memo: String,
        val result: String?,
        val resultStatus: String,
        var commodityInformation: String,
        var userToken: String,
        var orderNumber: String,
        var payTime: String,
        var appPackName: String = AppUtils.getAppPackageName(),
    )

    fun pay(
        activity: Activity,
        orderInfo: String,
        isShowPayLoading: Boolean,
        callBack: AlipayCallBack
    ) {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                val aliPay = PayTask(activity)
                // payV2 blocks until the payment finishes or is cancelled, so it runs off the main
                // thread; the callbacks then run on the main thread.
                val alipayResultMap = withContext(Dispatchers.IO) {
                    aliPay.payV2(orderInfo, isShowPayLoading)
                }
                // 获取json字符串
                val json = GsonUtils.toJson(alipayResultMap)
                val result = GsonUtils.fromJson(json, AliPayResult::class.java)
                callBack.onSuccess(result!!)
            } catch (e: Exception) {
                // Any exception ends here with the same fixed failure message, including a null
                // parse result hitting the !! above.
                callBack.onError("支付失败")
            }
        }
    }

    interface AlipayCallBack {
        fun onError(message: String)
        fun onSuccess(result: AliPayResult)
    }

    /**
     * pay does not use this class; SerializedName maps the response's snake_case keys onto these
     * properties.
     */
    data class AliPayTradeAppPayResponse(
        //商户订单号
        @SerializedName("out_trade_no")
        val outTradeNo: String,
        @SerializedName("trade_no")
        val tradeNo: String,
        //支付宝分配给开发者的应用 ID
        @SerializedName("app_id")
        val appId: String,


        @SerializedName("total_amount")
        val totalAmount: String,
        //商户签约的支付宝账号对应的支付宝唯一用户号
        @SerializedName("seller_id")
        val sellerId: String,


        @SerializedName("msg")
        val msg: String,
        @SerializedName("charset")
        val charset: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("code")
        val code: String,
        @SerializedName("sign")
        val sign: String,
        @SerializedName("sign_type")
        val signType: String,
    )
}
