/*
 * Holds per-message values for rendering, including an activity-result launcher and an editable
 * annotated text field.
 */
package app.chat.media

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.AnnotatedString
import com.dalriza.sanatan.data.LocalMeta

class MediaMessageState(
    val localMeta: LocalMeta?,
    message: String,
     val showSender: Boolean,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,

    ) {

    val message = message
    /**
     * A plain var rather than Compose state, so assigning it does not by itself trigger
     * recomposition.
     */
    var textField = AnnotatedString("")

}
