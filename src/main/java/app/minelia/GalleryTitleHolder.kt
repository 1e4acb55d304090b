/*
 * Holds a composable lambda that draws the device gallery heading as an icon-and-title row with no
 * click action.
 */
package app.minelia

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dalriza.sanatan.R

object GalleryTitleHolder {
    val galleryTitleContent: @Composable () -> Unit = {
        IconTitleRow(
            painter = painterResource(id= R.drawable.gallery_icon),
            title = "Device Gallery",
            onClick = null
        )
    }

}
