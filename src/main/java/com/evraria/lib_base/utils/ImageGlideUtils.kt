/*
 * Each glideLoad overload passes its source unchanged to a Glide request tied to the given context
 * and loads it into the view. The overloads differ only in the parameter type, which selects the
 * matching Glide load overload and so the matching loader. The ImageView.glide extension does the
 * same for a drawable resource, with no Context argument.
 */
package com.evraria.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads an image from any of the app's sources into an ImageView with Glide. */
object ImageGlideUtils {
    fun glideLoad(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }

    fun glideLoad(context: Context, path: String?, imageView: ImageView) {
        Glide.with(context).load(path).into(imageView)
    }

    fun glideLoad(context: Context, uri: Uri?, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    fun glideLoad(context: Context, drawable: Drawable?, imageView: ImageView) {
        Glide.with(context).load(drawable).into(imageView)
    }

    fun glideLoad(context: Context, bitmap: Bitmap?, imageView: ImageView) {
        Glide.with(context).load(bitmap).into(imageView)
    }
}

fun ImageView.glide(@DrawableRes resId: Int) {
    // Glide.with(this) takes the view itself as the request's scope, so the caller passes only the
    // resource id.
    Glide.with(this).load(resId).into(this)
}
