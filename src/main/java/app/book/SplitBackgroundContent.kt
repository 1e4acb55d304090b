/*
 * Stacks a Row over a cropped full-size image inside a Box, so the strips draw on top of the
 * image.
 */
package app.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.BackgroundScope

// Full-screen background with a decorative strip at each side.
internal val SplitBackgroundContent: @Composable BackgroundScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(painter = painterResource(id = 0x7f08009f), contentDescription = "MantraBackground", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(8.dp))
            // Each strip is 6 by 320 dp; ContentScale.None draws the drawable at its own size,
            // centered in those bounds and not scaled.
            Image(painter = painterResource(id = 0x7f0800a0), contentDescription = "MantraBackground", modifier = Modifier.width(6.dp).height(320.dp), contentScale = ContentScale.None)
            // The weighted spacer takes all the width the fixed parts leave, pushing the second
            // strip to the far edge; on a 360 dp row it gets 360 − 8 − 6 − 6 − 8 = 332 dp.
            Spacer(modifier = Modifier.weight(1.0f))
            Image(painter = painterResource(id = 0x7f0800a0), contentDescription = "MantraBackground", modifier = Modifier.width(6.dp).height(320.dp), contentScale = ContentScale.None)
            // This 8 dp spacer mirrors the first, so the strips sit symmetrically.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
