/*
 * Drives the user account screens: registration, login, account cancellation, profile refresh, SMS
 * sending and checking, product listing and Alipay payment. Each public method hands its inputs to
 * RequestUserModel with the lifecycle owner and, for most calls, AppConfigInfo.APPLICATION_ID,
 * plus an anonymous UserBaseCallBackListener. In every listener, onLoad shows the loading
 * indicator and onError hides it, toasting the message in all but one case. On success, results
 * are saved locally through AppUsersInfoUtils, published to one of the LiveData fields, or both.
 * Methods that need a signed-in user read the stored user first and open the login route when none
 * is present.
 */
package com.evraria.lib_base.user

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_base.constants.AppConfigInfo
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_user.entity.AppPayAliPayDto
import com.evraria.module_user.entity.AppUserEntity
import com.evraria.module_user.entity.CommodityInformationEntity
import com.evraria.module_user.model.RequestUserModel
import com.evraria.module_user.net.UserBaseCallBackListener
import com.evraria.module_user.utils.AppUsersInfoUtils

/**
 * Keeps the owner so every request can be bound to it. The observable fields below are written
 * only through postValue, so callbacks may update them from any thread, and observers see only the
 * latest value if several posts arrive before delivery.
 */
class UserViewModel(private val owner: LifecycleOwner) : BaseViewModel() {
    /**登录返回用户信息*/
    val appUserEntity = MutableLiveData<AppUserEntity>()

    /**注销信息*/
    val writeOff = MutableLiveData<Boolean>()

    /**用户信息*/
    val userInfo = MutableLiveData<AppUserEntity>()

    /**发送短信返回手机号码(手机号 type 类型)*/
    val sendPhone = MutableLiveData<Pair<String, String>?>()

    /**手机号码和验证码*/
    val phoneAndCode = MutableLiveData<Pair<String, String>?>()

    /**检验code验证码*/
    val checkCode = MutableLiveData<String?>()

    /**商品信息*/
    val commodityList = MutableLiveData<List<CommodityInformationEntity>>()

    /**
     * 注册
     * @param phone 手机号码
     * @param password 密码
     * @param code 验证码
     * @param confirmPassword 确认密码
     */
    fun userRegister(phone: String, password: String, code: String, confirmPassword: String) {
        // Arguments go in the order phone, password, confirmPassword, code, which differs from
        // this method's own parameter order. On success the user is stored and localLogin is
        // called, but appUserEntity is not posted, so its observers hear nothing from
        // registration.
        RequestUserModel.userRegister(
            owner, phone, password, confirmPassword, code, AppConfigInfo.APPLICATION_ID,
            object : UserBaseCallBackListener<AppUserEntity> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(msg: String?) {
                    hideLoading()
                    toastShort(msg)
                }

                override fun onSuccess(data: AppUserEntity) {
                    hideLoading()
                    AppUsersInfoUtils.saveLocalUserInfo(data)
                    AppUsersInfoUtils.localLogin()
                }
            })
    }

    /**
     * 登录
     * @param phone 手机号
     * @param password 密码
     * @param token 令牌
     * @param smsCode 验证码
     */
    fun userLogIn(phone: String, password: String?, token: String?, smsCode: String?) {
        // password, token and smsCode are nullable and forwarded as given, so the caller picks the
        // login mode by which of them it fills.
        RequestUserModel.userLogIn(owner, phone, password, token, smsCode, AppConfigInfo.APPLICATION_ID,
            object : UserBaseCallBackListener<AppUserEntity> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(msg: String?) {
                    hideLoading()
                   toastShort(msg)
                }

                override fun onSuccess(data: AppUserEntity) {
                    // The user is stored before appUserEntity is posted, the same order
                    // refreshUserInfo uses.
                    AppUsersInfoUtils.saveLocalUserInfo(data)
                    hideLoading()
                    appUserEntity.postValue(data)
                }
            })
    }

    /**
     * 注销
     * @param userEntity [AppUserEntity]
     * @param smsCode 验证码
     */
    fun writeOffUser(userEntity: AppUserEntity, smsCode: String) {
        // Token and phone number come from the entity passed in, not from the stored user, so the
        // caller must supply a current token.
        RequestUserModel.logOut(owner, userEntity.token, userEntity.phoneNumber,smsCode,AppConfigInfo.APPLICATION_ID,
            object : UserBaseCallBackListener<String> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(msg: String?) {
                    hideLoading()
                    toastShort(msg)
                }

                // The server's reply string becomes the toast, then writeOff is set to true;
                // nothing here ever sets it back to false.
                override fun onSuccess(data: String) {
                    hideLoading()
                    toastShort(data)
                    writeOff.postValue(true)
                }

            })
    }

    /**
     * 获取用户信息（先自动获取本地的用户信息数据，再去请求服务器获取新的用户信息）
     */
    fun refreshUserInfo() {
       // getUserInfoEntity reports whether a user is stored, and the non-null assertion on
       // appUserEntity relies on it being present whenever isLogin is true.
       AppUsersInfoUtils.getUserInfoEntity { isLogin, appUserEntity ->
           if (isLogin) {
               RequestUserModel.getUserInfo(owner,AppConfigInfo.APPLICATION_ID, appUserEntity!!.token,
                   appUserEntity.phoneNumber, object : UserBaseCallBackListener<AppUserEntity> {
                       override fun onLoad() {
                           showLoading()
                       }

                       // Any failure of the refresh, not just a rejected token, wipes the stored
                       // user and opens the login route, so a network error also signs the user
                       // out.
                       override fun onError(msg: String?) {
                           AppUsersInfoUtils.clearUserInfo()
                           hideLoading()
                           toastShort(msg)
                           ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
                       }

                       override fun onSuccess(data: AppUserEntity) {
                           AppUsersInfoUtils.saveLocalUserInfo(data)
                           userInfo.postValue(data)
                           hideLoading()
                       }
                   })
           } else {
               // With no stored user the request is skipped and the login route opens directly.
               ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
           }
       }
    }

    /**
     * 发送短信 ( 手机号判断 ，发送验证码 ）
     * @param phone 手机号
     */
    fun sendSmsCode(phone: String, type: String) {
        RequestUserModel.sendSmsCode(owner, phone, type,AppConfigInfo.APPLICATION_ID,
            object : UserBaseCallBackListener<String> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(msg: String?) {
                    hideLoading()
                    toastShort(msg)
                }

                // The reply body is only logged; screens learn of success through sendPhone, which
                // carries the (phone, type) pair from this call.
                override fun onSuccess(data: String) {
                    hideLoading()
                    sendPhone.postValue(phone to type)
                    LogUtils.d(data)
                    toastShort("验证码已发送")
                }
            })
    }

    /**
     * 将用户输入的手机号码和验证码传给登录界面
     */
    fun updatePhoneCode(phone: String, code: String) {
        // No request is made; the pair is posted as given so a screen observing phoneAndCode can
        // fill its fields.
        phoneAndCode.postValue(phone to code)
    }

    /**
     * 验证 验证码
     * @param phone 手机号
     * @param code 验证码
     * @param type 类型
     */
    fun checkSmsCode(phone: String, code: String, type: String) {
        RequestUserModel.checkSmsCode(
            owner,
            phone,
            code,
            type,AppConfigInfo.APPLICATION_ID,
            object : UserBaseCallBackListener<String> {
                override fun onLoad() {
                    showLoading()
                }

                override fun onError(msg: String?) {
                    hideLoading()
                    toastShort(msg)
                }

                override fun onSuccess(data: String) {
                    hideLoading()
                    // checkCode carries the server's reply string, not the code the user typed.
                    checkCode.postValue(data)
                }

            }
        )
    }

    /**
     * 获取商品信息
     */
    fun getCommodity(){
        // Only the owner and application id are sent, with no user data, so this listing does not
        // read the stored user.
        RequestUserModel.getProductInfo(owner,AppConfigInfo.APPLICATION_ID,object :UserBaseCallBackListener<List<CommodityInformationEntity>>{
            override fun onSuccess(data: List<CommodityInformationEntity>) {
                hideLoading()
                commodityList.postValue(data)
            }

            override fun onLoad() {
                showLoading()
            }

            override fun onError(msg: String?) {
                hideLoading()
                toastShort(msg)
            }
        })
    }

    /**
     * 支付宝支付（未登录时跳转登录页）
     */
    fun getAliPay(activity: Activity, informationEntity: CommodityInformationEntity) {
        // Payment runs in two steps: aLiPay first obtains an AppPayAliPayDto for the chosen
        // product and user, then aliPay uses the activity and that DTO to carry out the payment
        // and returns the updated user.
        AppUsersInfoUtils.getUserInfoEntity { isLogin, appUserEntity ->
            if (isLogin) {
                // This first step passes the nullable appUserEntity as is and no APPLICATION_ID,
                // while the second step asserts the user non-null.
                RequestUserModel.aLiPay(owner, informationEntity, appUserEntity,
                    object : UserBaseCallBackListener<AppPayAliPayDto> {
                        override fun onLoad() {
                            this@UserViewModel.showLoading()
                        }

                        override fun onError(msg: String?) {
                            this@UserViewModel.hideLoading()
                            this@UserViewModel.toastShort(msg)
                        }

                        override fun onSuccess(data: AppPayAliPayDto) {
                            // The indicator is hidden between the two steps and shown again by the
                            // inner listener's onLoad.
                            hideLoading()
                            RequestUserModel.aliPay(
                                activity,
                                owner,
                                appUserEntity!!,
                                data,
                                informationEntity, AppConfigInfo.APPLICATION_ID,
                                object : UserBaseCallBackListener<AppUserEntity> {

                                    override fun onLoad() {
                                        this@UserViewModel.showLoading()
                                    }

                                    // A failed payment only hides the indicator; no message is
                                    // shown, unlike the other onError handlers in this class.
                                    override fun onError(msg: String?) {
                                        this@UserViewModel.hideLoading()
                                    }

                                    // Here data is the updated user from the payment step,
                                    // shadowing the AppPayAliPayDto of the outer onSuccess; it is
                                    // saved locally but not posted to userInfo.
                                    override fun onSuccess(data: AppUserEntity) {
                                        AppUsersInfoUtils.saveLocalUserInfo(data)
                                        this@UserViewModel.hideLoading()
                                        this@UserViewModel.toastShort("支付成功")
                                    }
                                })
                        }
                    })
            } else {
                // The login route receives a needToVip extra set to true, which the other login
                // redirects in this class do not send.
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN")
                    .withBoolean("needToVip", true)
                    .navigation()
            }
        }
    }
}
