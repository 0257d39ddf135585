/*
 * Validates user input for sign-up, login, password reset, SMS codes and payments, then sends each
 * request through a Retrofit user service and reports back through a listener's onLoad, onSuccess
 * and onError. Every request method follows the same path: local checks that stop at the first
 * failure, then onLoad, then a subscribed call whose observer treats only a body code of 200 as
 * success. The payment flow runs in order: aLiPay stores the user token on the product entity and
 * asks the server for an order, aliPay opens the Alipay SDK with that order, and a successful SDK
 * result is reported through aLiPayResultCallBack to aLiPayResult. The object keeps no state
 * between calls.
 */
package com.evraria.module_user.model

import android.app.Activity

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.gson.Gson
import com.evraria.lib_network.discory.DefaultObserver
import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.module_user.entity.AppPayAliPayDto
import com.evraria.module_user.entity.AppUserBaseEntity
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.CommodityInformationEntity
import com.evraria.module_user.net.UserBaseCallBackListener
import com.evraria.module_user.net.UserService
import com.evraria.module_user.utils.AliPayUtils
import com.evraria.module_user.utils.AliPayUtils.AliPayResult

import java.text.SimpleDateFormat
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestUserModel {

    /**
     * The getter has no backing field, so each call to any request method builds a new Retrofit
     * instance and a new service proxy.
     */
    private val userService: UserService
        get() = RetrofitUtils
            .getRetrofitBuilder("https://api.example/api/v1/users/")
            .build()
            .create(UserService::class.java)

    /**
     * 用户注册
     * @param owner LifecycleOwner
     * @param phone String
     * @param password String
     * @param confirmPassword String
     * @param code String
     * @param appPackName String
     * @param callback UserBaseCallBackListener<AppUserEntity>
     */
    fun userRegister(
        owner: LifecycleOwner,
        phone: String,
        password: String,
        confirmPassword: String,
        code: String,
        appPackName: String,
        callback: UserBaseCallBackListener<AppUserEntity>
    ) {
        // The checks run in this order and each one returns after a single onError, so invalid
        // input never triggers onLoad; for example, a mismatched pair with a 5-character password
        // reports only the mismatch.
        if (!RegexUtils.isMobileExact(phone)) {
            callback.onError("请输入正确的手机号")
            return
        }
        if (password != confirmPassword) {
            callback.onError("两次输入的密码不一致，请重新输入")
            return
        }
        // At this point password equals confirmPassword, so checking one length covers both;
        // lengths 6 and 12 pass, while 5 and 13 fail.
        if (confirmPassword.length < 6 || confirmPassword.length > 12) {
            callback.onError("密码长度必须在6-12位之间")
            return
        }
        if (code.isBlank()) {
            callback.onError("请输入验证码")
            return
        }
        callback.onLoad()
        // The field names in the map are the request's wire keys, and the same keys are reused by
        // the password reset request below.
        userService.userRegister(
            mapOf(
                "phoneNumber" to phone,
                "password" to password,
                "confirmPassword" to confirmPassword,
                "smsCode" to code,
                "appPackName" to appPackName
            )
        )
            .with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<AppUserEntity>>() {
                override fun onSuccess(response: AppUserBaseEntity<AppUserEntity>) {
                    // Only a code of exactly 200 counts as success, and any other code, such as
                    // 401 or 201, forwards the server's msg; with code 200 and null data, the !!
                    // throws a NullPointerException inside this observer instead of calling
                    // callback.onError.
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                // Failures reported by DefaultObserver arrive here with a message that may be
                // null, and that message goes to the listener unchanged.
                override fun onError(msg: String?) {
                    callback.onError(msg)
                }
            })
    }


    /**
     * 用户登录
     * @param owner LifecycleOwner
     * @param phone String
     * @param password String?
     * @param callback UserBaseCallBackListener<AppUserEntity>
     */
    fun userLogIn(
        owner: LifecycleOwner,
        phone: String,
        password: String?,
        token: String?,
        smsCode: String?,
        appPackName: String,
        callback: UserBaseCallBackListener<AppUserEntity>
    ) {
        // The phone format is the only local check for login, so a call with no password, token or
        // SMS code still reaches the server.
        if (!RegexUtils.isMobileExact(phone)) {
            callback.onError("请输入正确的手机号")
            return
        }
        callback.onLoad()
        // password, token and smsCode are nullable; the null ones are left out of the map. Which
        // login mode is used is left to the server; no local check requires any one of them.
        userService.userLogIn(
            mapOf(
                "phoneNumber" to phone,
                "password" to password,
                "token" to token,
                "smsCode" to smsCode,
                "appPackName" to appPackName
            ).filterValues { it != null }.mapValues { it.value!! }
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<AppUserEntity>>() {
                override fun onSuccess(response: AppUserBaseEntity<AppUserEntity>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                // A network failure ends the login with this single onError, and no retry is made.
                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    /**
     * 重置密码
     * @param owner LifecycleOwner
     * @param phone String
     * @param password String
     * @param confirmPassword String
     * @param smsCode String
     * @param callback UserBaseCallBackListener<String>
     */
    fun userResetPassword(
        owner: LifecycleOwner,
        phone: String,
        password: String,
        confirmPassword: String,
        smsCode: String,
        appPackName: String,
        callback: UserBaseCallBackListener<String>
    ) {
        // These checks are the same as in registration, and they run in the same order with the
        // same 6 to 12 length rule; only the blank-code message differs.
        if (!RegexUtils.isMobileExact(phone)) {
            callback.onError("请输入正确的手机号")
            return
        }
        if (password != confirmPassword) {
            callback.onError("两次输入的密码不一致，请重新输入")
            return
        }
        if (confirmPassword.length < 6 || confirmPassword.length > 12) {
            callback.onError("密码长度必须在6-12位之间")
            return
        }
        if (smsCode.isBlank()) {
            callback.onError("请输入短信验证码")
            return
        }
        callback.onLoad()
        userService.resetPassword(
            mapOf(
                "phoneNumber" to phone,
                "password" to password,
                "confirmPassword" to confirmPassword,
                "smsCode" to smsCode,
                "appPackName" to appPackName,
            )
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<String>>() {
                override fun onSuccess(response: AppUserBaseEntity<String>) {
                    if (response.code.isRequestSuccessful()) {
                        // The server's reply data is passed on as a String, and its meaning is not
                        // checked here.
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }


    fun getUserInfo(
        owner: LifecycleOwner,
        appPackName: String,
        token: String,
        phone: String,
        callback: UserBaseCallBackListener<AppUserEntity>
    ) {
        // The token is the only input checked here; phone and appPackName are sent as given,
        // without the phone format check used elsewhere.
        if (token.isBlank()) {
            callback.onError("登陆信息失效，需要重新登陆")
            return
        }
        callback.onLoad()
        userService.userInfo(
            mapOf(
                "token" to token,
                "phoneNumber" to phone,
                "appPackName" to appPackName
            )
        )
            .with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<AppUserEntity>>() {
                override fun onSuccess(response: AppUserBaseEntity<AppUserEntity>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })

    }


    /**
     * 登出
     * @param owner LifecycleOwner
     * @param token String
     * @param smsCode String
     * @param callback UserBaseCallBackListener<String>
     */
    fun logOut(
        owner: LifecycleOwner,
        token: String,
        phone: String,
        smsCode: String,
        appPackName: String,
        callback: UserBaseCallBackListener<String>
    ) {
        // Logging out needs both a non-blank token and a non-blank SMS code, checked in that
        // order; the phone is not validated.
        if (token.isBlank()) {
            callback.onError("登陆信息失效，需要重新登陆")
            return
        }
        if (smsCode.isBlank()) {
            callback.onError("请输入短信验证码")
            return
        }
        callback.onLoad()
        userService.logOut(
            mapOf(
                "token" to token,
                "smsCode" to smsCode,
                "phoneNumber" to phone,
                "appPackName" to appPackName
            )
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<String>>() {
                override fun onSuccess(response: AppUserBaseEntity<String>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    /**
     * 获取商品信息
     * @param owner LifecycleOwner
     * @param appPackName String
     * @param callback UserBaseCallBackListener<List<CommodityInformationEntity>>
     */
    fun getProductInfo(
        owner: LifecycleOwner,
        appPackName: String,
        callback: UserBaseCallBackListener<List<CommodityInformationEntity>>
    ) {

        // No local checks are made, so onLoad always fires, and appPackName is the request's only
        // argument.
        callback.onLoad()
        userService.getCommodityInformation(
            appPackName
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<List<CommodityInformationEntity>>>() {
                override fun onSuccess(response: AppUserBaseEntity<List<CommodityInformationEntity>>) {
                    if (response.code.isRequestSuccessful()) {
                        // On success the listener gets the product list as returned; an empty list
                        // still counts as success.
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    /**
     * 发送短信验证码
     * @param owner LifecycleOwner
     * @param phone String
     * @param type String
     * @param appPackName String
     * @param callback UserBaseCallBackListener<String>
     */
    fun sendSmsCode(
        owner: LifecycleOwner,
        phone: String,
        type: String,
        appPackName: String,
        callback: UserBaseCallBackListener<String>
    ) {
        // type is passed to the service unchanged, so its allowed values are up to the server.
        if (!RegexUtils.isMobileExact(phone)) {
            callback.onError("请输入正确的手机号")
            return
        }
        callback.onLoad()
        userService.sendCode(
            phone, type, appPackName
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<String>>() {
                override fun onSuccess(response: AppUserBaseEntity<String>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    /**
     * 校验短信验证码
     * @param owner LifecycleOwner
     * @param phone String
     * @param smsCode String
     * @param type String
     * @param callback UserBaseCallBackListener<String>
     */
    fun checkSmsCode(
        owner: LifecycleOwner,
        phone: String,
        smsCode: String,
        type: String,
        packName: String,
        callback: UserBaseCallBackListener<String>
    ) {
        // The phone is checked before the code, so a bad phone together with a blank code reports
        // only the phone error.
        if (!RegexUtils.isMobileExact(phone)) {
            callback.onError("请输入正确的手机号")
            return
        }
        if (smsCode.isBlank()) {
            callback.onError("请输入短信验证码")
            return
        }
        callback.onLoad()
        userService.judgmentSmsCode(
            phone, smsCode, type, packName
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<String>>() {
                override fun onSuccess(response: AppUserBaseEntity<String>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }


    /**
     * 支付宝api
     * @param owner LifecycleOwner
     * @param information CommodityInformationEntity
     * @param userEntity AppUserEntity?
     * @param callback UserBaseCallBackListener<AppPayAliPayDto>
     */
    fun aLiPay(
        owner: LifecycleOwner,
        information: CommodityInformationEntity,
        userEntity: AppUserEntity?,
        callback: UserBaseCallBackListener<AppPayAliPayDto>
    ) {

        // Unlike the other methods, onLoad fires before the null check, so a null user produces
        // onLoad followed by onError.
        callback.onLoad()
        if (userEntity == null) {
            callback.onError("请重新登陆")
            return
        }
        // This writes the token into the caller's CommodityInformationEntity, and aliPay later
        // reads it from that same object; aLiPay must therefore run on the entity before aliPay
        // uses it.
        information.userToken = userEntity.token
        userService.aLiPay(information).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<AppPayAliPayDto>>() {
                override fun onSuccess(response: AppUserBaseEntity<AppPayAliPayDto>) {
                    if (response.code.isRequestSuccessful()) {
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    //支付宝支付
    fun aliPay(
        activity: Activity,
        owner: LifecycleOwner,
        appUserEntity: AppUserEntity,
        data: AppPayAliPayDto,
        informationEntity: CommodityInformationEntity,
        appPackName: String,
        callBackListener: UserBaseCallBackListener<AppUserEntity>
    ) {
        // Starts the SDK payment with the orderInfo string returned by aLiPay's server call, and
        // the SDK outcome comes back through the AlipayCallBack below.
        AliPayUtils.pay(activity, data.orderInfo, true, object : AliPayUtils.AlipayCallBack {
            //调用支付宝支付，支付结果返回。
            override fun onSuccess(result: AliPayResult) {
                // Before the result is reported, it is filled in with the product serialized to
                // JSON, the token, the server's order number and the package name.
                result.commodityInformation = Gson().toJson(informationEntity)
                // This needs informationEntity.userToken to be set already, as aLiPay does; if it
                // is null, the !! throws here.
                result.userToken = informationEntity.userToken!!
                result.orderNumber = data.orderNumber
                result.appPackName = appPackName
                aLiPayResultCallBack(
                    owner,
                    appUserEntity,
                    result,
                    callBackListener
                )
            }

            // An SDK failure goes straight to the listener and is never reported to the server.
            override fun onError(message: String) {
                callBackListener.onError(message)
            }
        })
    }

    /**
     * This is the public entry to the private aLiPayResult, and its wrapper listener forwards
     * onLoad, onError and onSuccess unchanged.
     */
    fun aLiPayResultCallBack(
        owner: LifecycleOwner,
        appUserEntity: AppUserEntity,
        aliPayResult: AliPayResult,
        callBackListener: UserBaseCallBackListener<AppUserEntity>
    ) {
        aLiPayResult(
            owner,
            aliPayResult,
            appUserEntity,
            object : UserBaseCallBackListener<AppUserEntity> {
                override fun onLoad() {
                    callBackListener.onLoad()
                }

                override fun onError(message: String?) {
                    callBackListener.onError(message)
                }

                override fun onSuccess(data: AppUserEntity) {
                    callBackListener.onSuccess(data)
                }
            })

    }

    /**
     * 返回支付宝支付结果
     * @param owner LifecycleOwner
     * @param aliPayResponse AliPayResult
     * @param userEntity AppUserEntity?
     * @param callback UserBaseCallBackListener<AppUserEntity>
     */
    private fun aLiPayResult(
        owner: LifecycleOwner,
        aliPayResponse: AliPayResult,
        userEntity: AppUserEntity?,
        callback: UserBaseCallBackListener<AppUserEntity>
    ) {
        // The result is reported only when a user is present; a null user ends with onError before
        // any request is made.
        if (userEntity == null) {
            callback.onError("请重新登陆")
            return
        }
        // This overwrites the token that aliPay copied from the product entity with the token of
        // the user passed in here.
        aliPayResponse.userToken = userEntity.token
        // The pay time is the device clock when the report is sent, not when the SDK finished,
        // formatted as yyyy-MM-dd HH:mm:ss with the China locale.
        aliPayResponse.payTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(System.currentTimeMillis())
        callback.onLoad()
        userService.aLiPayResult(aliPayResponse
        ).with(owner)
            .subscribe(object : DefaultObserver<AppUserBaseEntity<AppUserEntity>>() {
                override fun onSuccess(response: AppUserBaseEntity<AppUserEntity>) {
                    if (response.code.isRequestSuccessful()) {
                        // On success the listener gets the AppUserEntity returned by the server
                        // for this payment.
                        callback.onSuccess(response.data!!)
                    } else {
                        callback.onError(response.msg)
                    }
                }

                override fun onError(msg: String?) {
                    callback.onError(msg)
                }

            })
    }

    private fun getRequestBody(par: Map<String, String>): RequestBody {
        val type = "application/json; charset=utf-8".toMediaType()
        return GsonUtils.toJson(par).toRequestBody(type)
    }

    /**
     * This helper is visible only inside this object, and it treats only 200 as success, so codes
     * such as 0 or 201 are reported as failures.
     */
    private fun Int.isRequestSuccessful(): Boolean {
        return this == 200
    }

}
