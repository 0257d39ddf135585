/*
 * Declares the Retrofit endpoints for the user module: SMS codes, password reset, login,
 * registration, user info, logout, commodity lookup and Alipay payment. Each method returns an
 * AndroidObservable of AppUserBaseEntity whose type argument fixes the payload, such as String,
 * AppUserEntity or a list of CommodityInformationEntity. Relative paths resolve against the base
 * URL of the Retrofit instance that creates this service. The payment calls link through their
 * types: getCommodityInformation yields CommodityInformationEntity values, aLiPay accepts one and
 * returns AppPayAliPayDto, and aLiPayResult posts an AliPayUtils.AliPayResult and returns
 * AppUserEntity.
 */
package com.evraria.module_user.net

import com.evraria.lib_network.discory.AndroidObservable
import com.evraria.module_user.entity.AppPayAliPayDto
import com.evraria.module_user.entity.AppUserBaseEntity
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.CommodityInformationEntity
import com.evraria.module_user.utils.AliPayUtils
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserService {

    /**
     * 发送验证码
     */
    @POST("send/{phone}")
    fun sendCode(@Path("phone") phone: String, @Query("type") type: String, @Query("appPackName") appPackName: String): AndroidObservable<AppUserBaseEntity<String>>

    /**
     * 重置用户密码
     */
    @PATCH("resetPassword")
    fun resetPassword(@QueryMap requestParams: Map<String, String>): AndroidObservable<AppUserBaseEntity<String>>

    /**
     * 校验短信验证码
     */
    @GET("judgmentSmsCode")
    fun judgmentSmsCode(@Query("phone") phone: String, @Query("code") code: String, @Query("type") codeType: String, @Query("appPackName") appPackName: String): AndroidObservable<AppUserBaseEntity<String>>

    /**
     * 用户登录
     */
    @GET("logIn")
    fun userLogIn(@QueryMap requestParams: Map<String, String>): AndroidObservable<AppUserBaseEntity<AppUserEntity>>

    /**
     * 用户注册
     */
    @POST("register")
    fun userRegister(@QueryMap requestParams: Map<String, String>): AndroidObservable<AppUserBaseEntity<AppUserEntity>>

    /**
     * 获取用户信息
     */
    @GET("getUserInfo")
    fun userInfo(@QueryMap requestParams: Map<String, String>): AndroidObservable<AppUserBaseEntity<AppUserEntity>>

    /**
     * 注销登录
     */
    @HTTP(method = "DELETE", path = "logOut", hasBody = true)
    fun logOut(@Body requestBody: Map<String, String>): AndroidObservable<AppUserBaseEntity<String>>

    /**
     * 查询设置的商品
     */
    @GET("getCommodityInformation")
    fun getCommodityInformation(@Query("appPackName") packName: String): AndroidObservable<AppUserBaseEntity<List<CommodityInformationEntity>>>

    /**
     * 发起支付宝支付
     */
    @POST("pay/ali")
    fun aLiPay(@Body requestBody: CommodityInformationEntity): AndroidObservable<AppUserBaseEntity<AppPayAliPayDto>>

    /**
     * 支付回调
     */
    @POST("pay/aliResult")
    fun aLiPayResult(@Body requestBody: AliPayUtils.AliPayResult): AndroidObservable<AppUserBaseEntity<AppUserEntity>>
}
