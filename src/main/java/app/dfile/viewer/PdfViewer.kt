/*
 * Shows a document as a cropped preview image above a "Document" label, and tapping anywhere opens
 * the downloaded file through a launcher whose result is ignored. On first composition, and
 * whenever the post's rememberId changes, a background job decodes the downloaded file's bitmap
 * into the thumbnail state. It then refreshes the file's URI, and the preview updates through
 * recomposition.
 */
package app.dfile.viewer

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import app.database.ColorPalette
import app.database.throttledClickable
import app.ui.screens.AppColors
import app.ui.screens.DText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.SimpleDfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun PdfViewer(viewerContext: ViewerContext, dfile: SimpleDfile) {

    val post = viewerContext.post
    val downloadedFile = rememberDfileState(post, dfile)
    // Read during composition, so a painter later written to thumbnailState by the background job
    // redraws the image.
    val currentThumbnail = downloadedFile.thumbnailState.value
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val context = LocalContext.current
    LaunchedEffect(post.rememberId) {
        // Runs in its own scope rather than the effect's, so it is not cancelled when the key
        // changes or the viewer leaves composition.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = downloadedFile.decodeDownloadedBitmap(context)
            // When decoding yields nothing, the current thumbnail stays, and updateUri still runs.
            if (bitmap != null) {
                downloadedFile.thumbnailState.value = BitmapPainter(bitmap.asImageBitmap())
            }
            downloadedFile.updateUri(context)
        }
    }
    // The throttled click covers the whole column, so the image and label both open the file.
    Column(modifier = Modifier.fillMaxSize().throttledClickable { downloadedFile.open(context, launcher) }){
        Image(
            painter = currentThumbnail,
            contentDescription = dfile.name,
            modifier = Modifier.fillMaxWidth().weight(1F).background(ColorPalette.Basics.frost),
            contentScale = ContentScale.Crop
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    id = R.drawable.page
                ),
                contentDescription = "Document",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.size(12.dp))
            DText(
                text = "Document",
                conf = AppColors.label,
                color = ColorPalette.Brand.primary,
            )
        }


    }
}
