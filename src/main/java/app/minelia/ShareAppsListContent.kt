/*
 * Renders the share button for one list row, picking the app at index and passing it, together
 * with its ShareInfo entry looked up by app name, to ShareAppButton.
 */
package app.minelia

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.ShareApp

@Composable
fun LazyItemScope.ShareAppsListContent(
    index: Int,
    apps: ArrayList<ShareApp>,
    title: String,
    uri: Uri?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onClick: () -> Unit
) {
    // Indexing the ArrayList throws when index is outside 0 until apps.size.
    val app = apps[index]
    ShareAppButton(
        app,
        ShareInfo.byAppName[app.name],
        title,
        uri,
        launcher,
        onClick
    )
}
