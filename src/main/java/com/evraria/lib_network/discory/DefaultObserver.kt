package com.evraria.lib_network.discory

/**
 * Answer of one request: exactly one of onSuccess or onError, on the main thread.
 */
abstract class DefaultObserver<T> {
    abstract fun onSuccess(response: T)

    abstract fun onError(msg: String?)
}
