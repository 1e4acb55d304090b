/*
 * Two composables that play Lottie animations on repeat at full size. One loads a bundled raw
 * resource; the other loads animation JSON carried in the dfile's thumbnail field.
 */
package app.dfile.viewer

import android.util.Base64
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

@Composable
fun ShowViewer() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131755008))
    // Int.MAX_VALUE iterations keeps the animation looping for as long as it is shown.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

    LottieAnimation(
        composition,
        { progress },
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
fun RenderThumbnail(viewerContext: ViewerContext) {
    // The thumbnail holds a Base64-encoded, gzip-compressed animation JSON
    val jsonString = remember {
        val bytes = Base64.decode(viewerContext.dfile?.thumbnail ?: "", Base64.DEFAULT)
        // Empty decoded bytes skip the gzip stream entirely.
        if (bytes.isEmpty()) "" else String(GZIPInputStream(ByteArrayInputStream(bytes)).readBytes(), Charsets.UTF_8)
    }
    // Using the post id as the cache key lets Lottie reuse the parsed composition for the same
    // post.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.JsonString(jsonString),
        cacheKey = viewerContext.post._id,
    )
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

    LottieAnimation(
        composition,
        { progress },
        modifier = Modifier.fillMaxSize(),
    )
}
