/*
 * Callback contract: typed result on success, a nullable message on error, and a load hook.
 */
package com.evraria.module_user.net

interface UserBaseCallBackListener<T> {

    fun onSuccess(data: T)
    fun onError(message: String?)
    fun onLoad()
}
