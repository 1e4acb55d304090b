/*
 * Builds a share sheet from the "share_page" post for the given language and shows its title and a
 * grid of share apps. Nothing is drawn until the observed post has a share extra. Each app is
 * resolved to a ShareTarget, and apps without one are left out. A tap launches the target's intent
 * for the text and optional uri through one shared activity-result launcher and then calls
 * onShare. clear runs when the launched activity returns.
 */
package app.minelia

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponentType
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.IconTitleRow
import com.dalriza.sanatan.data.ShareApp

@Composable
fun ShareContent(
    lang: String,
    text: String,
    uri: Uri? = null,
    onShare: () -> Unit,
    clear: () -> Unit
) {
    // remember has no keys, so the LiveData is fetched once, and a later change of lang does not
    // fetch it again.
    val postState = remember { PostRepository.shared.getPostLive(lang, "share_page") }
    val post by postState.observeAsState()
    // Recomputed whenever post changes. A missing post or share extra returns early, so the sheet
    // stays empty until one arrives.
    val shareExtra = remember(post) { post?.shareExtra() } ?: return
    val context = LocalContext.current
    // The result code is ignored, so clear runs whether the share finished or was cancelled.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        clear()
    }
    Column(modifier = Modifier.padding(16.dp)) {
        DText(
            text = shareExtra.title,
            conf = AppColors.title
        )
        // Fits as many columns of at least 84dp as the width allows. For example, 360dp minus 48dp
        // of padding leaves 312dp: three columns need 252 plus 16dp of spacing, which fits, but
        // four need 336 plus 24, which does not.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(84.dp),
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // ShareTarget.forApp is called again for every item on each recomposition.
            items(shareExtra.app) { app ->
                ShareAppButton(
                    app = app,
                    appState = ShareTarget.forApp(app, context),
                    text = text,
                    uri = uri,
                    launcher = launcher,
                    onShare = onShare
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}
@Composable
fun ShareAppButton(
    app: ShareApp,
    appState: ShareTarget?,
    text: String,
    uri: Uri?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onShare: () -> Unit
) {
    val context = LocalContext.current
    // A null target draws nothing, so that app's grid cell stays empty.
    if (appState != null) {
        IconTitleRow(
            painter = painterResource(appState.icon),
            title = app.display_name,
            onClick = remember(appState, text, uri, context, launcher, onShare, app) {
                {
                    launcher.launch(appState.intent(text, uri))
                    // onShare runs right after the launch, not after the result comes back.
                    onShare()
                }
            }
        )
    }
}
val logTag = BottomSheetComponentType("ShareInterface")
