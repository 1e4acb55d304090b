@file:JvmName("RashiScreen")

package app.astro

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.Analytics
import app.bottomsheet.ScreenSection
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Rashi

/** The page key (content type) of the post holding [rashi]'s reading, e.g. "rashifal_aries". */
fun readingPostId(rashi: Rashi): String = "rashifal_" + rashi.name.lowercase()

/**
 * Runs when the rashi screen opens: records the visit.
 */
fun onRashiScreenStart(screen: RashiScreenModel) {
    Analytics.instance.track("RASHI_OPENED", mapOf("user_id" to screen.getUserId().toString()))
}

@Composable
fun ScreenTitle(title: String) {
    DText(title, AppColors.title, Modifier.padding(vertical = 8.dp))
}

/** A sign of the grid: its image over its name; a tap chooses it. */
@Composable
fun RashiItem(rashi: Rashi, label: String, onClick: () -> Unit) {
    Column(
        Modifier.clickable { onClick() }.padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(rashi.image), label, Modifier.size(72.dp))
        DText(label, AppColors.label)
    }
}

/**
 * The chosen sign's reading (the page post of its key: name and text); the close button calls [block].
 */
@Composable
fun RashiDetailsContent(rashiScreenModel: RashiScreenModel, rashi: Rashi, title: String, block: () -> Unit) {
    val postId = readingPostId(rashi)
    val post = PostRepository.rememberUserPost(rashiScreenModel.userContext.user, postId)
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(rashi.image), title, Modifier.size(56.dp))
            ScreenSection(title = title, icon = SecondaryActionButton(R.drawable.ic_close) { block() })
        }
        Spacer(Modifier.height(8.dp))
        post?.let {
            DText(it.dname(), AppColors.titleSmall)
            Spacer(Modifier.height(8.dp))
            DText(it.dfile?.text ?: "", AppColors.body)
        }
    }
}
