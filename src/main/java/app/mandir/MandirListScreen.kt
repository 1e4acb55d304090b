/*
 * Builds a UserScreen for a post's mandir list. The companion Content composable gets a
 * MandirListPageExtra from the user's "mandir_list_page" post and observes the post by id. It
 * creates and shows the screen only once both are available. The overrides supply a "temple" VIP
 * sheet as the footer, MandirHeader as the bottom item, and a top bar with the post name and a mic
 * action.
 */
package app.mandir

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.SheetSlot as MainComponent
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import prefs.AppPrefs
import app.repo.PostRepository
import app.ui.screens.MicIconContext
import app.vip.createVipSheet
import com.dalriza.sanatan.data.MandirListPageExtra
import com.dalriza.sanatan.data.Post

class MandirListScreen(
    state: ScreenState,
    userContext: UserContext,
    val mandirListPage: MandirListPageExtra,
    val post: Post
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Content(userContext: UserContext, postId: String) {
            val navigator = OverlayComposables.rememberViewModel("MandirList")

              // The value may be null, for example when no such user post exists, and then nothing
              // is rendered.
              val assignmentId = PostRepository.PostComposables.rememberUserPost(userContext.user,"mandir_list_page")?.mandirListPageExtra()

            // remember keeps the getPostById call from repeating on recomposition, and
            // observeAsState recomposes as the post changes.
            val postState = remember { PostRepository.shared.getPostById(postId) }.observeAsState()
            val post = remember(postState.value) { postState.value }

            // While either value is null, for instance before the post loads, this composable
            // emits nothing.
            if (assignmentId!=null && null!= post){

                MandirListScreen(navigator, userContext, assignmentId,post).Content()


            }


        }
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return AppPrefs.listOf(createVipSheet("temple"))
    }

    override fun getBottomItems(): List<MainComponent> {
        return AppPrefs.listOf(MainComponent {

            MandirHeader(this@MandirListScreen)

        })
    }
    override fun getOverlayItems(): List<TopBarComponent> {
        return AppPrefs.listOf(TopBarComponent {
            // Keyed on the screen instance, so the same lambda is reused across recompositions. It
            // stops speaking before toggling recording.
            val micAction = remember(this@MandirListScreen) {
                { stopSpeaking(); toggleRecording() }
            }
            ScreenSection(post.dname(), MicIconContext(micAction))

        })
    }

}
