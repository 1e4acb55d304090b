/*
 * Builds the mantra list screen. The companion Content observes the shared mantra page post and,
 * for a specific list id, that list's post, then constructs the screen and renders it. The screen
 * gives its UserScreen host three parts: a VIP sheet as the footer, the list body through
 * MantraListContentLambda, and a top bar whose title comes from the post or the page extra.
 */
package app.mantra.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables
import app.repo.PostRepo
import app.ui.screens.MicIconContext
import app.vip.createVipSheet
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.Post

internal class MantraListScreen(
    state:ScreenState,
    userContext: UserContext,
    val post: Post?,
    private val extra: MantraPageExtra?

    ):UserScreen(state,userContext){

    companion object{

        @Composable
        fun Content(userContext: UserContext, postId: String){

            val allMantraPost = remember {
                PostRepo.instance
                    .getPostLive(userContext.user.lang, "mantra_page")
            }.observeAsState()

            // This is recomputed only when the observed page post changes. It stays null until the
            // LiveData emits.
            val allMantra: MantraPageExtra? = remember(allMantraPost.value) {
                allMantraPost.value?.mantraPageExtra()
            }

            val instance = OverlayComposables.rememberViewModel("MantraListScreen")

            // For a specific id, screen stays null and nothing renders until the post LiveData
            // emits a non-null value. ALL_MANTRA builds the screen at once with a null post, and a
            // null post makes the list fall back to the language-wide mantra query.
            val screen = if (postId != "ALL_MANTRA"){
                val mPost = remember(postId) {

                    PostRepo
                        .instance
                        .getPostById(postId)
                }.observeAsState()
                mPost.value?.let{ MantraListScreen(instance, userContext,
                    it,allMantra) }

            }else{
                MantraListScreen(instance, userContext,
                    null,allMantra)
            }

            // The screen object is not remembered, so a new one is built on each recomposition of
            // Content.
            screen?.Content()
        }

    }

    override fun getFooterItems(): List<BottomSheetComponent>{
        return listOf(
            createVipSheet("mantra_list")
        )
    }

    override fun getBottomItems(): List<SheetSlot>{
        // The body lambda receives this screen, which lets the list read post and userContext.
        return listOf(SheetSlot { MantraListContentLambda(this)() })
    }

   override fun getOverlayItems():List<TopBarComponent>{
        return listOf(TopBarComponent {
            val onBack = remember(this@MantraListScreen) {
                // ActionRunner 8 (app/ui/screens, an R8-merged lambda over other topics' screens)
                // asks MantraListScreen for a reload it doesn't have: the icon leads back.
                { goBack() }
            }
            // The title falls back from the post's display name to the page's all_mantra_text and
            // then to empty. For example, ALL_MANTRA with the page extra loaded shows
            // all_mantra_text.
            ScreenSection(title = post?.dname()?:extra?.all_mantra_text?:"",
                icon = MicIconContext(onBack))
        })
    }
}
