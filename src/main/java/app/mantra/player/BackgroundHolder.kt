/*
 * Provides one shared composable, run in a BackgroundScope, that draws a single drawable resource
 * over the whole area; crop scaling keeps the image's aspect ratio and cuts off whatever
 * overflows.
 */
package app.mantra.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.bottomsheet.BackgroundScope

object BackgroundHolder {
    val backgroundComposable: (@Composable BackgroundScope.() -> Unit) = {
        val modifier = Modifier.fillMaxSize()
        Box( modifier, contentAlignment = Alignment.TopStart,) {
            // The box and the image share one fill-size modifier, so the image always covers the
            // box exactly.
            Image(
                painter = painterResource(2131231113),
                contentDescription = "MantraBackground",
                modifier = modifier,
                contentScale = ContentScale.Crop
            )
        }
    }
}
