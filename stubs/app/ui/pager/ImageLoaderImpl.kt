/*
 * Stand-in for the image-loading library that newImageLoader (app/ui/pager/SupportUtils.kt) builds:
 * the tree names no package for it and nothing calls newImageLoader, so only the members that
 * function calls are here.
 */
package app.ui.pager

import android.content.Context

/** The library's settings, made ready before a loader is built. */
object SettingsUtils {
    var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

/** Where a loader keeps the images it has fetched. */
class DiskCacheFactory

/** An image loader over [diskCacheFactory]. */
class ImageLoaderImpl(val context: Context, val diskCacheFactory: DiskCacheFactory)
