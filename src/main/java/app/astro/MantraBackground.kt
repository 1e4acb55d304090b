/*
 * Supplies a full-screen background that crops the mantra drawable to fill its bounds, drawn with
 * a BackgroundScope receiver.
 */
package app.astro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.bottomsheet.BackgroundScope
import com.dalriza.sanatan.R

/**
 * It is a lambda value, so it can be handed directly as BackgroundComponent content, as
 * RashiScreenModel's header does.
 */
internal val background: @Composable BackgroundScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.mantra_bg),
        contentDescription = "MantraBackground",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
