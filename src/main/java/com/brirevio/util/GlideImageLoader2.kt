/*
 * Loads images into views through Glide: plain, fit-center, center-crop and URI loads with a
 * placeholder, bitmap downloads with a callback, and blurred backgrounds made with BlurUtils from
 * the artwork that is shown in front of them.
 */
package com.brirevio.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.brirevio.R
import com.brirevio.ui.views.BlurBackgroundView

object GlideImageLoader2 {

    fun load(context: Context?, imageView: ImageView, loader: ImageLoader) {
        if (context == null) return
        loader.load(context, imageView)
    }

    fun loadAsset(context: Context?, imageView: ImageView, loader: ImageLoader) = load(context, imageView, loader)

    fun loadFitCenter(context: Context?, imageView: ImageView, url: String?) {
        if (context == null) return
        Glide.with(context).load(url).fitCenter().into(imageView)
    }

    fun loadCenterCrop(context: Context?, imageView: ImageView, url: String?, placeholder: Int) {
        if (context == null) return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView)
    }

    fun loadCircleCrop(context: Context?, imageView: ImageView, url: String?, placeholder: Int) {
        if (context == null) return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView)
    }

    @JvmOverloads
    fun loadWithDefaultPlaceholder(
        context: Context?, imageView: ImageView, url: String?,
        placeholder: Int = R.drawable.ic_bridator_generic_122x122
    ) {
        if (context == null) return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun loadUri(context: Context?, imageView: ImageView, uri: Uri?, placeholder: Int) {
        if (context == null) return
        Glide.with(context).load(uri).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** onLoaded gets the bitmap, or null when the download fails. */
    @JvmOverloads
    fun downloadBitmap(
        context: Context?, url: String?, width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL,
        onLoaded: (Bitmap?) -> Unit
    ) {
        if (context == null) return
        Glide.with(context).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>(sizeOrOriginal(width), sizeOrOriginal(height)) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) = onLoaded(null)
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Shows the bitmap in the artwork view and in the background's own image view, then sets the
     * blurred snapshot of the background (or of the bitmap, before the background is laid out) as
     * its background.
     */
    fun applyBlur(context: Context?, background: BlurBackgroundView, imageView: ImageView, bitmap: Bitmap, blurUtils: BlurUtils) {
        if (context == null) return
        imageView.setImageBitmap(bitmap)
        background.imageViewForBlur?.setImageBitmap(bitmap)
        val source = background.backgroundBitmap ?: bitmap
        background.setBackground(BitmapDrawable(context.resources, blurUtils.blurDefault(source)))
    }

    /** Until the artwork arrives, both views show the placeholder. */
    fun loadBlurredBackground(
        fragmentContext: Context?, backgroundView: BlurBackgroundView, artworkView: ImageView,
        imageUrl: String?, blurUtils: BlurUtils, placeholderRes: Int
    ) {
        if (fragmentContext == null) return
        artworkView.setImageResource(placeholderRes)
        backgroundView.imageViewForBlur?.setImageResource(placeholderRes)
        if (imageUrl.isNullOrEmpty()) return
        downloadBitmap(fragmentContext, imageUrl) { bitmap ->
            if (bitmap != null) applyBlur(fragmentContext, backgroundView, artworkView, bitmap, blurUtils)
        }
    }

    private fun sizeOrOriginal(size: Int) = if (size > 0) size else Target.SIZE_ORIGINAL
}
