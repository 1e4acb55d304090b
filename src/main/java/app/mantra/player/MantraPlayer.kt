package app.mantra.player

import app.book.ComponentDispatcher
import app.icons.SearchIcon
import app.ui.screens.SelectableItem
import app.minelia.ShareIconComposable
import app.repo.PostRepo
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.OverlayComposables
import app.screen.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.vip.vipBottomSheetGroup
import app.vip.vipBottomSheetTemple
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.Post
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

class MantraPlayer(
    state: ScreenState,
    userContext: UserContext,
    val post: Post?,
    val source: String,
    val extra: MantraPageExtra?
)
    : UserScreen(state, userContext) {

    companion object {
        /**
         * Key for the count selector footer sheet.
         */
        val countSelector = BottomSheetComponentType("COUNT_SELECTOR")

        @Composable
        fun MantraPlayerContent(userContext: UserContext, postId: String, source: String) {
            val state = OverlayComposables.rememberViewModel("MantraPlayer")
            val user = userContext.user
            val post = PostRepo.shared.rememberUserPost(user, "mantra2_page")
            val extra = post?.mantraPageExtra()
            // Nothing renders until the "mantra2_page" post has loaded and yields a page extra.
            if (extra != null) {
                // "ALL_MANTRA" opens the player with no start post; the share link uses the same
                // id when post is null.
                if (postId == "ALL_MANTRA") {
                    // Keyed on user only, so a later change of postId, source or extra keeps this
                    // instance.
                    remember(user) {
                        MantraPlayer(
                            state, userContext, null, source, extra
                        )
                    }.Content()
                }
                else {
                    // The lookup is remembered per postId so recomposition does not repeat it, and
                    // it starts as null, so the player appears only once the post arrives.
                    val startPost =
                        remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState(null).value
                    startPost?.let {
                        // Keyed on user only, so the instance built for the first loaded post is
                        // kept while the user stays the same.
                        remember(user) {
                            MantraPlayer(
                                state, userContext, it, source, extra
                            )
                        }.Content()
                    }
                }
            }
        }
    }

    override fun getHeaderItems(): List<BackgroundComponent> {
        return listOf(
            BackgroundComponent(BackgroundHolder.backgroundComposable)
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(ShareIconComposable) {
                ShareSheetContent(this@MantraPlayer).content()
            },
            BottomSheetComponent(countSelector) {
                MantraUpdate(this@MantraPlayer)
            },
            vipBottomSheetTemple("mantra_player", 4),
            vipBottomSheetGroup("ringtone_mantra")
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot {
                ComponentDispatcher(
                    this@MantraPlayer,
                    1
                )
            }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                // The row is a 64dp bar with the close control on the leading edge.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SearchIcon(SelectableItem(R.drawable.my_posts) {
                        CloseButton(this@MantraPlayer)
                    })
                    // The weighted spacer pushes the times text to the trailing edge, leaving a
                    // 16dp gap at the end.
                    Spacer(Modifier.weight(1f))
                    showTimesText(this@MantraPlayer)
                    Spacer(Modifier.width(16.dp))
                }
            }
        )
    }
}
