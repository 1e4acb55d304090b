/*
 * Builds an image painter from the image loader provided through composition, falling back to
 * ImageLoaderSingleton's instance for the current context.
 */
package app.ui.fade

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.imageloader.ImageLoaderSingleton

object ImageLoaders {

    @Composable
    fun rememberImagePainter(imageRequest: Any): ImagePainter {
        // LocalContext is read only when no loader is provided.
        val imageLoader = ImageLoaderHolder.LocalImageLoader.current ?: run {
            val context = LocalContext.current
            ImageLoaderSingleton.getInstance(context)
        }

        return rememberPainter(imageRequest, imageLoader, ImagePainter.DefaultTransform, null)
    }
}
