/*
 * Renders one of two bottom-sheet bodies, chosen by the flag. Flag 0 shows the portrait viewer's
 * thumbnail strip, and a tapped thumbnail goes through setIndex. Any other value shows the
 * feedback screen's ActionButton until an FAQItem is picked, and then shows that item's card. The
 * owner is cast to the type each branch needs.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.profile.ActionButton
import app.profile.FaqItemCard
import app.profile.FeedbackScreen
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.FAQItem

class FaqSheetContent(val owner: UserScreen, val _flag: Int) {
    @Composable
    public operator fun invoke(bsc: BottomSheetScope) {
        when (this._flag) {
            0 -> {
                val screen = owner as PortraitViewerScreen
                screen.ThumbnailStrip(
                    screen.post,
                    screen.videos,
                    screen.currentIndex.value,
                    remember(screen) { { index: Int -> screen.setIndex(screen.videos, index) } }
                )
            }
            else -> {
                // The picked item lives in remembered state, so it survives recomposition and the
                // card replaces the button for as long as this content stays composed.
                val selected = remember {
                    mutableStateOf<FAQItem?>(null)
                }
                val faq = selected.value

                if (faq == null) {
                    val selectQuestion = remember {
                        { item: FAQItem -> selected.value = item }
                    }
                    (owner as FeedbackScreen).ActionButton(
                        selectQuestion,
                    )
                } else {
                    FaqItemCard(faq)
                }
            }
        }
    }

}
