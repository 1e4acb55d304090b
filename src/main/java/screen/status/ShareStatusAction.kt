/*
 * Prepares the current post for sharing and publishes the result through Compose states. When the
 * post has loaded, it hands the post, the dfile post and the context to shareMedia. Its callback
 * writes the resulting uri and file into states that the share sheet reads.
 */
package screen.status

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalriza.sanatan.data.Post
import java.io.File

class ShareStatusAction(
	private val postState: State<Post?>,
	private val viewModel: StatusScreenState,
	private val context: Context,
	private val dfileState: State<Post?>,
	private val fileState: MutableState<File?>,
	private val uriState: MutableState<Uri?>,)
{
	operator fun invoke() {
		// While the post is still null, nothing happens and no toast is shown.
		postState.value?.let {
			// Preparing the shared media is best-effort; failures are reported with a short message.
			try {
				shareMedia(viewModel, dfileState.value, it, context) { uri, file ->
					fileState.value = file
					uriState.value = uri
				}
			} catch (_: Exception) {
				Toast.makeText(context, "Could not share this status", Toast.LENGTH_SHORT).show()
			}
		}
	}
}
