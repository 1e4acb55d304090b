/*
 * Renders a music playlist in Compose: a tappable list of post cards and a player for the current
 * playlist entry, with score stats layered over the player. The list and each card load posts as
 * LiveData from PostRepository by id, and the card shows nothing until its cover post arrives. The
 * list only reports taps by index through onUpdate and highlights the card whose index matches
 * currentPlayIndex. The player resolves the id at currentIndex from playlist, calls playNext when
 * the player's completion callback fires, and keeps the latest play progress. For non-premium
 * users it switches to the VIP sheet once that progress passes a threshold.
 */
package app.music

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Post
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ThumbnailSize
import app.dfile.viewer.ViewerContext
import app.feed.action.IconChip
import app.wallpaper.LikeIcon
import androidx.compose.ui.graphics.Brush
import com.dalriza.sanatan.data.PostScore
import app.ui.screens.AppColors
import app.vip.vipBottomSheet
import app.repo.PostRepository
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.UserScreen
import app.database.ColorPalette
import androidx.compose.foundation.clickable
import app.gyan.viewer.VideoPlayer
import app.ui.screens.DText

/**
 * The caller supplies the label, as PostStats does with text such as "12 shares"; a tap hands the
 * post to the receiver's shareAction.
 */
@Composable
fun VideoListComponent.ShareButton(post: Post,shareText: String){
    // 2131231184: drawable resource id of the chip icon
    IconChip(shareText,2131231184) {
        shareAction(post)
    }
}


/**
 * The caller owns the current index, so the highlight moves only when it passes a new
 * currentPlayIndex; a value of -1 or one past the end highlights no card.
 */
@Composable
fun UserScreen.PostList(
    list: List<Post>,
    currentPlayIndex: Int,
    onUpdate: (Int)->Unit
){
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Iterating by index keeps the value sent to onUpdate equal to the post's position in
        // list.
        items(list.size) { index ->
            Column {
                val post = list[index]
                val isCurrent = (currentPlayIndex == index)
                PostCard(post,isCurrent){
                    onUpdate.invoke(index)
                }
            }
        }
    }

}

/** Darkens the bottom of the player under the stats. */
val overlayGradient: Brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.6f)))

/** The like button with its count. */
@Composable
fun VideoListComponent.ScoreActions(post: Post, score: PostScore?) {
    // The score is null until the score LiveData emits, and it is passed on unchanged.
    LikeIcon(this, post._id, score)
}

@Composable
fun VideoListComponent.PostStats(post: Post){
    // Keying remember on post._id fetches one LiveData per post, and a new one when the post
    // changes. The initial value is null, so every count reads 0 until the first emission.
    val stat = remember(post._id) { PostRepository.getPostScore(post._id) }.observeAsState(null)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(
            modifier = Modifier.background(overlayGradient).fillMaxWidth(1f),
            horizontalAlignment = Alignment.End,
        ) {
            Spacer(modifier = Modifier.size(48.dp))
            ScoreActions(post, stat.value)
            // With no score yet, shares falls back to 0L and the label reads "0 shares".
            val shares = stat.value?.shares ?: 0L
            ShareButton(post,"$shares shares")
            Spacer(modifier = Modifier.size(8.dp))
            Box(modifier = Modifier.padding(8.dp)) {
                DText("${stat.value?.seen?:0L} plays", AppColors.caption, color = ColorPalette.primaryWhite)
            }
            Spacer(modifier = Modifier.size(48.dp))
            Box(modifier = Modifier.fillMaxWidth(1f)) {
                // Prints eight decimals, so 0.25 shows as "0.25000000" and a missing score as
                // "0.00000000"; String.format uses the default locale's decimal separator.
                DText("%.8f".format(stat.value?.score?:0.0),AppColors.body, color = ColorPalette.primaryWhite)
            }
        }
    }

}
@Composable
fun VideoListComponent.VideoListViewer(){
    // The remember has no key, so the last reported progress carries over when the track changes,
    // until the player reports a new value.
    val CurrentPlayProgress = remember{ mutableStateOf(0.0) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
        ) {
            // An index outside the playlist gives null, which becomes an empty id lookup; nothing
            // is drawn until a post loads.
            val postId = playlist.getOrNull(currentIndex.value)
            val itemp = remember(postId) { PostRepository.getPostById(postId?:"") }.observeAsState().value
            itemp?.let { post->
                Box(modifier = Modifier.fillMaxWidth(1f).aspectRatio(post.aspect())){
                    // True whenever any bottom sheet is open, and passed to the player as its
                    // second argument.
                    val sheet = state.bottomSheet.value != BottomSheetComponentType.NONE
                    VideoPlayer(post,sheet, {
                        CurrentPlayProgress.value = it
                    }){
                        playNext()
                    }
                    // Drawn after the player in the same Box, so the stats sit on top of the
                    // video.
                    PostStats(post)
                }
            }
        }
    }
    if(! userContext.user.isPremium()){
        // non-premium users get the VIP sheet once the play progress passes 60
        LaunchedEffect(CurrentPlayProgress.value) {
            // The effect is keyed on the progress value, so it restarts and rechecks on every
            // update. Once past 60, each further update calls setDisplayMode again.
            if(CurrentPlayProgress.value > 60.0){
                setDisplayMode(vipBottomSheet)
            }
        }
    }

}
@Composable
fun UserScreen.PostCard(post: Post, selected: Boolean, onClick: () -> Unit){
    Box(
        modifier = Modifier.fillMaxWidth(1f)
            .background(if(selected)ColorPalette.Tones.lightPeach else Color.Transparent)
            .clickable{ onClick.invoke() },
    ){
        // Keyed on the cover id, so the cover lookup is redone only when the post's cover
        // changes; the card shows nothing while coverPost is null.
        val coverId = post.musicExtra()?.cover?:""
        val coverPost = remember(coverId) { PostRepository.getPostById(coverId) }.observeAsState().value
        coverPost?.let { cover ->
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Taking the remaining width keeps the premium badge at its fixed size at the end
                // of the row.
                Row(modifier = Modifier.weight(1f)) {
                    Box(
                        modifier = Modifier.height(120.dp)
                            .aspectRatio(cover.dfile?.aspect?.toFloat() ?: 1f)
                            .clip(RoundedCornerShape(9)),
                    ) {
                        // Keyed on cover.rememberId, so the small, collapsed viewer setup is not
                        // rebuilt on every recomposition.
                        val viewer = remember(cover.rememberId) {
                            ViewerContext(cover).apply { size = ThumbnailSize.SMALL; expanded = false }
                        }
                        DfileViewer(viewer)
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    Column(
                        modifier = Modifier.height(120.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        DText(post.dname(), AppColors.title, color = ColorPalette.textColor, maxLines = 2)
                        // The singer line appears only when singer() is not empty.
                        if(post.singer()!="")DText(post.singer(), AppColors.subtitle, color = ColorPalette.overlayGray)
                    }
                }
                // The badge is 32dp high at aspect 2, so 64dp wide, with 16dp of space on each
                // side.
                if(post.premium_access){
                    Spacer(modifier = Modifier.size(16.dp))
                    // 2131231216: drawable resource id of the premium badge
                    Image(
                        painterResource(2131231216),
                        "",
                        modifier = Modifier.height(32.dp).aspectRatio(2f),
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                }
            }

        }

    }


}
