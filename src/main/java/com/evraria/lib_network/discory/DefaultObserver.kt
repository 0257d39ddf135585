package com.evraria.lib_network.discory

/**
 * Answer of one request: onSuccess or onError, on the main thread (none once the owner is destroyed).
 */
abstract class DefaultObserver<T> {
    abstract fun onSuccess(response: T)

    /**
     * msg is never null when sent by AndroidObservable.
     */
    abstract fun onError(msg: String?)
}
