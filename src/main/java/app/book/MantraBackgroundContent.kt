/*
 * Draws one drawable, cropped, over the whole background area.
 */
package app.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.bottomsheet.BackgroundScope

/**
 * Crop keeps the aspect ratio and scales until both sides fill the bounds, clipping what
 * overflows.
 */
internal val MantraBackgroundContent: @Composable BackgroundScope.() -> Unit = {
    Image(painter = painterResource(id = 0x7f08009f), contentDescription = "MantraBackground", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}
