package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repo.EmojiRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Emoji picker: a pager with one page per category and a row of category tabs below it.
 * While a search text is set, the search results are shown instead.
 */
@Composable fun emojiSearch(id: Long, searchText: String, selectListener: (String) -> Unit) {
    // search again whenever the text changes
    var resultState = remember { mutableStateOf(emptyList<String>()) }
    // Keyed on searchText, so a new search starts each time the text changes. The results reach
    // resultState from an IO coroutine.
    LaunchedEffect(searchText) {
        EmojiSearchLauncher().launch {
            EmojiSearchFilter(resultState, searchText).invoke()
        }
    }
    // Shows an empty grid until a search has stored its result list.
    emojiList(id, resultState.value, selectListener)
}
@Composable fun emojiList(id: Long, list: List<String>, selectListener: (String) -> Unit) {
    // Remembered without keys, so this lambda keeps the id and selectListener from the first
    // composition.
    var listener = remember<(String) -> Unit> {
        { emoji ->
            // the picked emoji is handed to the repository before the caller gets it
            CoroutineScope(Dispatchers.IO).launch { EmojiRepo.addLatest(id, emoji) }
            // The repository write is launched and not awaited, so the caller is notified without
            // waiting for it.
            selectListener(emoji)
        }
    }
    EmojiListRenderer(list, listener).LazyListAdapter { Modifier.padding(horizontal = 4.dp) }
}
@Composable fun emojiSlider(id: Long, selectListener: (String) -> Unit, searchText: String) {
    // category name to its tab icon; "latest" shows the emojis loaded by the repository
    var categories = remember { arrayListOf(
        "latest" to 2131231200,
        "people" to 2131230959,
        "nature" to 2131230950,
        "food-drink" to 2131231193,
        "activity" to 2131230875,
        "travel-places" to 2131231204,
        "objects" to 2131230889,
        "symbols" to 2131231142,
        "flags" to 2131231051
    ) }
    // The page count follows categories.size, and page n shows categories[n].
    var pagerState = rememberPagerState { categories.size }
    var latestData = remember { EmojiRepo.latest() }
    // This is null until the repository's LiveData delivers its first list.
    val latest by latestData.observeAsState()
    var scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize().background(ThemeColors.Base.background)) {
        // Only an exactly empty text shows the pager. Any other text, even whitespace, shows
        // search results.
        if (searchText != "") {
            Box(modifier = Modifier.fillMaxSize()) {
                emojiSearch(id, searchText, selectListener)
            }
        } else {
            /**one page per category */
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                Box(modifier = Modifier.fillMaxSize()) {
                    val category = categories[page].first
                    if (category == "latest") {
                        // A null list from the repository is shown as an empty grid.
                        emojiList(id, latest ?: emptyList(), selectListener)
                    } else {
                        val emojis = remember(category) { emptyList<String>() }
                        emojiList(id, emojis, selectListener)
                    }
                }
            }
            /**category tabs below the pager */
            EmojiSlideSender(categories, pagerState, scope, selectListener).SliderAdapter()
        }
    }
}
/**
 * The 44dp cell matches the GridCells.Adaptive minimum in EmojiListRenderer.
 */
@Composable fun emojiItem(emojiText: String, listener: () -> Unit) {
    /**one emoji cell of the grid; tapping it calls the listener */
    Box(modifier = Modifier.size(44.dp).clickable(onClick = listener)) {
        DText(emojiText, AppColors.emoji)
    }
}
