/*
 * Builds the music screen for one post. The footer holds a VIP sheet, the bottom slot holds the
 * music grid, and the top bar shows the post's name with a mic icon that stops speech and toggles
 * recording. showMusicSection loads the post by id and builds the screen only after the post
 * arrives. It passes the view model remembered under "MusicSection" as the screen state.
 */
package app.music

import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.repo.PostRepository
import app.ui.screens.MicIconContext
import app.vip.createVipSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.Post

class MusicScreen2(
    state: ScreenState,
    userContext: UserContext,
    val post: Post
) : UserScreen(state, userContext) {

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(createVipSheet("music"))

    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { MusicComponents.renderMusicList(this@MusicScreen2) })

    override fun getOverlayItems(): List<TopBarComponent> = listOf(TopBarComponent {
        // Keyed on this screen instance, so recompositions reuse the same click lambda.
        val onClick = remember(this@MusicScreen2) { { stopSpeaking(); toggleRecording() } }
        ScreenSection(post.dname(), MicIconContext(onClick))
    })

    companion object MusicSections {
        @Composable
        fun showMusicSection(user: UserContext, id: String) {
            val vm = OverlayComposables.rememberViewModel("MusicSection")
            // Remembered without a key, so a different id passed on a later composition does not
            // trigger a reload.
            val repo = remember { PostRepository.getPostById(id) }
            val post = repo.observeAsState()

            // Nothing is shown while the post is still null.
            post.value?.let { p ->
                MusicScreen2(vm, user, p).Content()
            }
        }
    }
}
