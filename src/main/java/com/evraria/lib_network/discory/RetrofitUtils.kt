/*
 * Builds Retrofit builders that share one OkHttpClient, parse bodies with Gson and let service
 * methods return AndroidObservable. Before building, the base URL's scheme, host and port can be
 * replaced by those of the URL in the system property KEY_USER_SERVER. The caller still adds a
 * service and calls build().
 */
package com.evraria.lib_network.discory

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object RetrofitUtils {
    /** System property, e.g. "http://127.0.0.1:8080": replaces scheme, host and port of every base URL */
    const val KEY_USER_SERVER = "evraria.user.server"

    private val client = OkHttpClient()

    fun getRetrofitBuilder(baseUrl: String): Retrofit.Builder {
        var url = baseUrl.toHttpUrl()
        // An unset or blank property keeps baseUrl as it is. Otherwise only scheme, host and port
        // change and baseUrl's path stays. toHttpUrl throws IllegalArgumentException on a
        // malformed value.
        System.getProperty(KEY_USER_SERVER)?.takeIf { it.isNotBlank() }?.toHttpUrl()?.let {
            url = url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
        }
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(ObservableCallAdapterFactory)
    }

    /** Makes UserService methods return AndroidObservable<T> */
    private object ObservableCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null makes Retrofit ask the next adapter factory, so other return types
            // still work.
            if (getRawType(returnType) != AndroidObservable::class.java) return null
            // For AndroidObservable<User> the response type is User, which the Gson converter then
            // parses from the body.
            val type = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, AndroidObservable<Any>> {
                override fun responseType(): Type = type

                override fun adapt(call: retrofit2.Call<Any>): AndroidObservable<Any> = AndroidObservable(call)
            }
        }
    }
}
