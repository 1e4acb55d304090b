/*
 * These composables build a media picker panel: a header row with a search bar and two tab icons,
 * and a body below it that shows emoji or GIF content for the chosen tab. mediaPicker holds the
 * chosen tab and the query text as remembered state and passes both down. searchBar sends text
 * edits back through valueChange and focus changes out through searchChange. searchField shows a
 * search icon or a close icon depending on the flag the caller passes as isSearchActive, and it
 * shares one FocusRequester with the text field. Picks from either body go back through
 * selectListener.
 */
package app.chat.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.MediaScreen
import app.ui.screens.AppColors
import app.ui.screens.AppFonts
import app.ui.screens.DText
import app.ui.screens.DTextStyles

/**
 * Icon that calls onClick when tapped; passing a null indication with its own remembered
 * interaction source means the tap draws no ripple.
 */
@Composable
fun backspaceButton(onClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.mascot1_switch_camera),
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp)
            .size(24.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClick()
            },
        contentDescription = "backSpace",
        colorFilter = ColorFilter.tint(AppColors.silver)
    )
}

@Composable
fun searchField(
    isExpanded: Boolean,
    focusRequester: FocusRequester,
    valueChange: (String) -> Unit
) {
    // Read here because LocalFocusManager.current can only be read during composition, and the
    // click lambda below is not a composable scope.
    val inputFocusManager = LocalFocusManager.current
    // Collapsed state: tapping the search icon moves focus into the text field through the shared
    // requester. The requester only works once it is attached to that field by searchBar.
    if (!isExpanded) {
        Image(
            painter = painterResource(R.drawable.mascot1_seek),
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    focusRequester.requestFocus()
                },
            contentDescription = "Search",
            colorFilter = ColorFilter.tint(AppColors.graphite),
        )
    } else {
        Image(
            painter = painterResource(R.drawable.mascot1_close),
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    // Clears the query through the caller's state and then requests focus followed
                    // by clearFocus. The field ends up unfocused, so onFocusChanged reports false
                    // to the caller.
                    valueChange("")
                    focusRequester.requestFocus()
                    inputFocusManager.clearFocus()
                },
            contentDescription = "Close",
            colorFilter = ColorFilter.tint(AppColors.graphite),
        )
    }

}

@Composable
fun mediaPicker(
    animationPlaceholderColor: Long,
    emojiTint: Long,
    isSearchActive: Boolean,
    searchChange: (Boolean) -> Unit,
    selectListener: (OwnerActivity) -> Unit
) {
    // The tab starts as EMOJI. remember keeps it across recompositions but not across a
    // configuration change, because it is not rememberSaveable.
    var mediaTab by remember { mutableStateOf(MediaScreen.EMOJI) }
    val selectTab: (MediaScreen) -> Unit = { mediaTab = it }
    // One query string serves both tabs, so the typed text stays when the user switches between
    // EMOJI and GIFS.
    var searchQuery by remember { mutableStateOf("") }

    Box(modifier = Modifier.fillMaxWidth()) {
        Column {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(AppColors.charcoal),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the search bar all the row width left after the two fixed 24dp
                // tab icons and their padding.
                Box(modifier = Modifier.weight(1f)) {
                    searchBar(
                        searchQuery,
                        mediaTab,
                        isSearchActive,
                        {
                            searchQuery = it
                        },
                        searchChange
                    )
                }
                // expanded is true only for the tab that matches mediaTab, which is what makes
                // mediaTab tint that icon sky and the other one mist.
                mediaTab(
                    expanded = mediaTab == MediaScreen.EMOJI,
                    icon = R.drawable.mascot2_camera_email_video,
                    mediaScreen = MediaScreen.EMOJI,
                    onClick = selectTab
                )
                mediaTab(
                    expanded = mediaTab == MediaScreen.GIFS,
                    icon = R.drawable.mascot2_gif_twitter,
                    mediaScreen = MediaScreen.GIFS,
                    onClick = selectTab
                )
            }
            // weight(1f) lets the body fill the height left under the header. This needs the
            // column's parent to give it a bounded height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                when (mediaTab) {
                    MediaScreen.EMOJI -> {
                        emojiSearch(
                            emojiTint,
                            onSelect = {
                                selectListener(it)
                            },
                            query = searchQuery
                        )
                    }

                    MediaScreen.GIFS -> {
                        // The GIF body gets the same query string, passed as its maxItems
                        // argument.
                        GifSlider(
                            onGifSelected = {
                                selectListener(it)
                            },
                            maxItems = searchQuery
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun mediaTab(
    expanded: Boolean,
    icon: Int,
    mediaScreen: MediaScreen,
    onClick: (MediaScreen) -> Unit
) {

    // The icon stays the same for both states and only the tint changes. The content description
    // comes from the MediaScreen value's toString.
    Image(
        painter = painterResource(icon),
        contentDescription = mediaScreen.toString(),
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .size(24.dp)
            .clickable { onClick(mediaScreen) },
        colorFilter = ColorFilter.tint(if (expanded) AppColors.sky else AppColors.mist)
    )

}

@Composable
fun searchBar(
    text: String,
    currentScreen: MediaScreen,
    enhancedSearchEnabled: Boolean,
    valueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    // Remembered so the same requester instance survives recompositions. searchField calls
    // requestFocus on it, and the text field below attaches it.
    val inputFocusRequester = remember { FocusRequester() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .height(40.dp)
            .background(AppColors.charcoal, CircleShape)
            .border(1.dp, AppColors.border, CircleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(8.dp))
        // enhancedSearchEnabled decides whether searchField shows the search icon or the close
        // icon.
        searchField(enhancedSearchEnabled, inputFocusRequester, valueChange)
        Spacer(modifier = Modifier.size(8.dp))
        Box {
            // A controlled field: it shows only the text passed in, so a keystroke appears only
            // after the caller stores it through valueChange. With singleLine set, the field keeps
            // its input on one line.
            BasicTextField(
                value = text,
                onValueChange = valueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focus ->
                        onFocusChange(focus.isFocused)
                    }
                    .focusRequester(inputFocusRequester),
                textStyle = TextStyle(
                    color = AppColors.text,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.main
                ),
                singleLine = true,
                cursorBrush = Brush.verticalGradient(listOf(AppColors.sky, AppColors.sky))
            )
            // Hint of the current screen, drawn over the field while it is empty
            if (text == "") {
                DText(
                    currentScreen.searchText,
                    DTextStyles.placeholder,
                    color = AppColors.graphite
                )
            }
        }
    }
}
