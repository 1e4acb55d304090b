/*
 * Compose views for a post's image file. ImageViewer first paints the thumbnail held in the dfile
 * state, then decodes the downloaded bitmap on Dispatchers.Default and swaps it into that same
 * state; GifViewer waits for updateUri to supply a Uri and hands it to ImageFromUri, which loads
 * it through a Coil loader with an animated-image decoder.
 */
@file:JvmMultifileClass
@file:JvmName("ImageViewerKt")

package app.dfile.viewer

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.dalriza.sanatan.data.SimpleDfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ImageFromUri(contentUri: Uri) {
    val context = LocalContext.current
    // remember keeps a single ImageLoader across recompositions instead of building a new one each
    // time.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // ImageDecoderDecoder needs API 28 (P) or later; older devices use GifDecoder, so
                // GIFs decode on both.
                add(
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        ImageDecoderDecoder.Factory()
                    else GifDecoder.Factory())
            }
            .build()
    }
    val imageRequest = ImageRequest.Builder(context)
        .data(contentUri)
        .size(Size.ORIGINAL)
        .build()

    val painter = rememberAsyncImagePainter(model = imageRequest, imageLoader = imageLoader)

    // Crop fills the whole box, cutting edges off when the image and screen aspect ratios differ.
    Image(painter, null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}
@Composable
fun GifViewer(viewerContext:ViewerContext, simpleDfile: SimpleDfile) {
    val post = viewerContext.post
    val downloadItem = rememberDfileState(post,simpleDfile)
    val context = LocalContext.current
    // Keyed on rememberId, so updateUri runs on first composition and again only when that id
    // changes.
    LaunchedEffect(key1 = post.rememberId) {
        downloadItem.updateUri(context)
    }
    val uri = downloadItem.uriState.value
    // Nothing is drawn until updateUri has filled uriState.
    if(uri!=null)ImageFromUri(uri)
}

@Composable
fun ImageViewer(
    viewerContext:ViewerContext,
    simpleDfile: SimpleDfile,
) {
    val post = viewerContext.post
    val downloadItem = rememberDfileState(post,simpleDfile)
    val context = LocalContext.current
    // Reading through by ties this composable to thumbnailState, so the Image recomposes whenever
    // that state is replaced.
    val image by downloadItem.thumbnailState

    Image(image, downloadItem.dfile.name, Modifier.fillMaxSize(), contentScale = viewerContext.pointerMode)
    LaunchedEffect(key1 = post.rememberId) {
        // The job runs in its own scope, so leaving the composition does not cancel the decode.
        CoroutineScope(Dispatchers.Default).launch {
            // Content types "thumbnail" and "sticker/data:webp" keep the thumbnail; any other type
            // gets the full decoded bitmap.
            if(listOf("thumbnail","sticker/data:webp").contains(downloadItem.mainDfile.content_type).not()) {
                downloadItem.decodeDownloadedBitmap(context)?.let {
                    val paint = it.asImageBitmap()
                    // A null decode leaves the thumbnail in place; a bitmap replaces it in the
                    // Image above.
                    downloadItem.thumbnailState.value = BitmapPainter(paint)
                }
            }

        }
    }

}
