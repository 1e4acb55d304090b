/*
 * Draws two fixed 40dp images, one for adding a photo and one for a single image.
 */
package app.minelia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R

/**
 * The icons drawn inside the media pickers' tap areas.
 */
object PickerIcons {
    @Composable
    fun addImageIcon() {
        // The content descriptions are fixed English strings that accessibility services read as
        // given.
        Image(painterResource(R.drawable.ic_add_photo), "Add", Modifier.size(40.dp))
    }

    @Composable
    fun singleImageIcon() {
        Image(painterResource(R.drawable.image), "Image", Modifier.size(40.dp))
    }
}
