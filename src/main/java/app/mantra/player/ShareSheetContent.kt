/*
 * Builds the share sheet body from the view model's current post and draws nothing when there is
 * none. The shared text joins the display name, the extra's share_text, and a link that holds the
 * playlist post id (or ALL_MANTRA when there is none) followed by the current post id.
 */
package app.mantra.player

import androidx.compose.runtime.Composable
import app.minelia.ShareContent

class ShareSheetContent(private val player: MantraPlayer)
{

    @Composable
    fun content() {
        val post = MantraPlayerViewModel.instance.currentPost.value
        if (post != null) {
            val postId = post._id
            val mantraName = post.dname()
            val shareLink = "https://share.example/m/${player.post?._id ?: "ALL_MANTRA"}/$postId"
            val mantraExtra = player.extra
            val shareTitle = mantraExtra?.share_text
            val shareContent = "$mantraName $shareTitle $shareLink"
            // onShare hands the post to sharePost; clear closes the sheet and records the SHARE
            // event through recordShare.
            ShareContent(
                player.userContext.user.lang,
                shareContent,
                onShare = {
                    player.sharePost(post)
                },
                clear = {
                    player.recordShare(postId)
                }
            )
        }
    }
}
