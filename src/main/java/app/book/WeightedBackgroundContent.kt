/*
 * Draws the same layers as SplitBackgroundContent, with the same resources and sizes: a cropped
 * full-size image, then a Row on top holding two thin strips.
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
internal val WeightedBackgroundContent: @Composable BackgroundScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(painter = painterResource(id = 0x7f08009f), contentDescription = "MantraBackground", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // CenterVertically puts each 320 dp strip in the middle of the row's full height.
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.size(8.dp))
            Image(painter = painterResource(id = 0x7f0800a0), contentDescription = "MantraBackground", modifier = Modifier.width(6.dp).height(320.dp), contentScale = ContentScale.None)
            // With weight 1 this spacer absorbs all leftover width; a 400 dp row gives it 400 − 28
            // = 372 dp, so the strips stay pinned 8 dp from each edge.
            Spacer(modifier = Modifier.weight(1.0f))
            Image(painter = painterResource(id = 0x7f0800a0), contentDescription = "MantraBackground", modifier = Modifier.width(6.dp).height(320.dp), contentScale = ContentScale.None)
            // The closing 8 dp spacer balances the opening one.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}
