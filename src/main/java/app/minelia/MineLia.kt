/*
 * Compose UI that opens the system photo picker and hands the chosen URIs to suspend listeners.
 * Each picker composable registers an activity-result launcher and wraps its content in a
 * throttled-clickable Box whose click launches the picker. The picker's result callback starts a
 * coroutine on Dispatchers.IO and runs a small request job, which calls the listener. Listeners
 * therefore run off the main thread. IconTitleRow supplies the icon-and-label content that these
 * boxes can show.
 */
package app.minelia

import app.ui.screens.AppColors
import app.ui.screens.DText
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.database.throttledClickable

@Composable
fun AddImageComponentWrapper(imageListener: suspend (List<Uri>) -> Unit) {
    ImageListLayout(imageListener, clickable = true) {}
}

@Composable
fun AddImageComponentWithTitle(title: String, imageListener: suspend (List<Uri>) -> Unit) {
    // Arguments mean multiple = false and clickable = true, so this opens a single-image picker.
    // The row gets a null onClick, so only the enclosing Box handles the tap.
    ImageListLayout(imageListener, false, true) {
        IconTitleRow(
            painterResource(R.drawable.image),
            title,
            null
        )
    }
}

@Composable
fun ImageListLayout(
    imageListener: suspend (List<Uri>) -> Unit,
    multiple: Boolean = true,
    clickable: Boolean,
    content: @Composable () -> Unit
) {
    // In single mode, PickVisualMedia yields a nullable Uri. When the user cancels,
    // AddImageRequestJob turns that null into an empty list, so the listener is still called. In
    // multiple mode, the callback receives the picked list as it comes.
    val mediaPicker =
        if (!multiple) rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            CoroutineScope(Dispatchers.IO).launch {
                AddImageRequestJob(
                    imageListener,
                    uri
                ).run()
            }
        } else rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
            CoroutineScope(Dispatchers.IO).launch {
                AddImageListRequestJob(
                    imageListener,
                    it
                ).run()
            }

        }
    // The clickable modifier is attached even when clickable is false, but then a tap does
    // nothing. Both modes request images only.
    val modifier = Modifier.throttledClickable { if (clickable) mediaPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    Box(modifier = modifier) {
        content()
    }
}

@Composable
fun AddImageListenerComponent(listener: suspend (Uri) -> Unit) {
    // A cancelled pick gives null, which uri?.let skips, so the listener only ever receives a real
    // Uri.
    val mediaPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            CoroutineScope(Dispatchers.IO).launch {
                AddSingleVideoRequestJob(listener, it).run()
            }
        }
    }
    // Unlike the other pickers, this one allows both images and videos.
    val modifier = Modifier.throttledClickable { mediaPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)) }
    Box(modifier = modifier) {
        PickerIcons.addImageIcon()
    }
}

@Composable
fun SingleImageListenerComponent(listener: suspend (Uri) -> Unit) {
    val mediaPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            CoroutineScope(Dispatchers.IO).launch {
                AddSingleImageRequestJob(
                    listener,
                    it
                ).run()
            }
        }
    }
    val modifier = Modifier.throttledClickable { mediaPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    Box(modifier = modifier) {
        PickerIcons.singleImageIcon()
    }
}

@Composable
fun TitledIconButton(title: String, onClick: () -> Unit) {
    IconTitleRow(painterResource(R.drawable.folder), title, onClick)
}

@Composable
fun IconTitleRow(painter: Painter, title: String, onClick: (() -> Unit)?) {
    // With a null onClick the row stays non-clickable, so an enclosing clickable Box receives the
    // tap instead.
    val modifier = if (onClick != null) Modifier.throttledClickable { onClick() } else Modifier
    Column(
        modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter,
            title
        )
        Spacer(Modifier.height(8.dp))
        DText(title, AppColors.label)
    }
}
