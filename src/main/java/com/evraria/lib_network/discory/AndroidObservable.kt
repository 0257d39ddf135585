/*
 * Wraps a Retrofit call so that subscribe enqueues it and reports the result to a DefaultObserver
 * on the main thread. When with(owner) ran first, the owner's lifecycle governs the request.
 * Nothing is sent if the owner is already destroyed, ON_DESTROY cancels the call, and delivery is
 * skipped once the owner is destroyed or the call is canceled. Without an owner, only the canceled
 * check remains.
 */
package com.evraria.lib_network.discory

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A request that is sent by subscribe; with(owner) ties it to that lifecycle.
 */
class AndroidObservable<T>(private val call: Call<T>) {
    private var owner: LifecycleOwner? = null

    fun with(owner: LifecycleOwner): AndroidObservable<T> {
        this.owner = owner
        return this
    }

    fun subscribe(observer: DefaultObserver<T>) {
        val lifecycle = owner?.lifecycle
        // With no owner, lifecycle is null, so this check and the observer steps below do nothing.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        // Cancels the call once the owner is destroyed
        val cancel = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) call.cancel()
        }
        lifecycle?.addObserver(cancel)
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                deliver {
                    when {
                        // A non-2xx answer, for example 404 Not Found, becomes "请求失败：404 Not
                        // Found". A 2xx answer with a null body gets its own message instead of
                        // onSuccess.
                        !response.isSuccessful -> observer.onError("请求失败：${response.code()} ${response.message()}")
                        body == null -> observer.onError("请求失败：无返回数据")
                        else -> observer.onSuccess(body)
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A failure with no message falls back to the exception's class name, for example
                // SocketTimeoutException.
                deliver { observer.onError(t.message ?: t.javaClass.simpleName) }
            }

            // On the main thread, and only while the owner is not destroyed
            private fun deliver(block: () -> Unit) {
                mainHandler.post {
                    // The cancel observer is removed once any answer arrives, so the lifecycle
                    // stops holding it after the request ends.
                    lifecycle?.removeObserver(cancel)
                    if (lifecycle?.currentState != Lifecycle.State.DESTROYED && !call.isCanceled) block()
                }
            }
        })
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
