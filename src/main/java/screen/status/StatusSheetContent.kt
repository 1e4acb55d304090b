/*
 * Renders the share sheet for the screen's share target. It observes the target post and the
 * user's dfile post, and reruns ShareStatusAction whenever either changes. A spinner shows until
 * the action writes a uri. After that, video content plays through the viewer and other content is
 * decoded to a bitmap. ShareContent then offers the share text and link, records the share when
 * sent, and on close deletes the prepared file and hides the sheet.
 */
package screen.status

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.BottomSheetComponentType
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.minelia.ShareContent
import app.repo.PostActionRepo
import app.repo.PostRepository
import app.ui.screens.spinnerDemo
import com.dalriza.sanatan.data.Post
import androidx.compose.ui.layout.ContentScale
import java.io.File
import android.net.Uri

class StatusSheetContent(
	private val screen: StatusScreenState,
) {
	@Composable
	fun BottomSheetScope.Content() {
		// With no share target set, the sheet renders nothing.
		val postId = screen.shareTarget.value?._id
		postId?.let {
			// Keyed on the id, so a new share target subscribes to its own post.
			val postState = remember(it) { PostRepository.shared.getPostById(it) }
				.observeAsState(null)
			val context = LocalContext.current
			val uriState = remember {
				mutableStateOf<Uri?>(null)
			}
			val fileState = remember {
				mutableStateOf<File?>(null)
			}
			// Not keyed, so the observed dfile post stays the one looked up on first composition.
			val dfileState = remember {
				PostRepository.shared.getPostById(screen.userContext.user.dfile_id ?: "")
			}
				.observeAsState()

			// Keyed on both posts, so the media is prepared again as each one loads or changes.
			// The uri and file it writes drive the rest of the sheet.
			LaunchedEffect(postState.value, dfileState.value) {
				ShareStatusAction(postState, screen, context, dfileState, fileState, uriState).invoke()
			}

			Column {
				Box(
					Modifier
						.fillMaxWidth()
						.padding(horizontal = 72.dp)
				) {
					Box(
						Modifier
							.aspectRatio(contentAspect(postState.value))
							.fillMaxWidth()
					) {
						val uri = uriState.value
						if (uri != null) {
							Box(Modifier.fillMaxSize()) {
								// Any type containing "video", such as "video/mp4", uses the
								// player (the app's viewer of the post; the camera's MediaContent
								// is not in the build); all else is decoded as an image.
								if (postState.value?.content_type?.contains("video") == true) {
									viewDfile(ViewerContext.rememberFullViewerContext(postState.value!!))
								} else {
									// Decoded once from the content uri; a null stream or a failed
									// decode leaves nothing drawn.
									val bitmap = remember {
										context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
									}
									bitmap?.let { loaded ->
										Image(
											loaded.asImageBitmap(),
											null,
											modifier = Modifier.fillMaxSize(),
											contentScale = ContentScale.Fit
										)
									}
								}
							}
						} else {
							Box(Modifier.fillMaxSize()) {
								spinnerDemo()
							}
						}
					}
				}
				// Both must be present, so the share controls stay hidden while the media is still
				// being prepared.
				if (uriState.value != null && postState.value != null) {
					ShareContent(
						lang = screen.userContext.user.lang,
						text = screen.remoteConfig.share_text + " https://status.example/st2/" + postId,
						uri = uriState.value!!,
						// The share is recorded for the status being shared.
						remember(screen) { { screen.shareTarget.value?.let { PostActionRepo.sharePost(screen.userContext.user, it) }; Unit } },
						// Closing deletes the shared copy, if any, and the sheet.
						remember(screen) {
							{
								fileState.value?.delete()
								screen.setDisplayMode(BottomSheetComponentType.NONE)
							}
						}
					)
				}
			}
		}
	}

	private fun contentAspect(post: Post?): Float {
		// Uses the dfile's aspect as width over height, e.g. 0.5 makes the box twice as tall as
		// wide. A missing post, dfile or aspect gives a square box.
		return post?.dfile?.aspect?.let { it.toFloat() } ?: 1f
	}
}
