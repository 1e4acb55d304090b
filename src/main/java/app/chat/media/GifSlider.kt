/*
 * Builds a GIF picker. With no search text, a horizontal pager shows one GIF grid per fixed
 * category above a row of category chips, and paging and chip taps keep each other in step. With
 * search text, a single grid shows results for the query after a 500 ms debounce. Each grid reads
 * a per-category GifResult from GifRepo's shared cache, observes its LiveData and asks the repo
 * for more as scrolling nears the end. Cells load the tinygif rendition with Coil, show a
 * placeholder until it loads, and pass the chosen GIF as JSON to the listener.
 */
package app.chat.media

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.dalriza.sanatan.data.GifObject
import com.dalriza.sanatan.data.MediaObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.repo.GifRepo
import app.repo.GifResult
import app.database.ColorPalette
import app.database.noRippleClickable
import app.ui.screens.DText
import app.ui.screens.AppColors
import app.ui.screens.spinnerDemo

@Composable
fun GifSlide(category: String, selectListener: (String) -> Unit) {
    // Keyed on category, so switching query or page re-reads the cache entry; getOrPut makes every
    // grid for the same category share one GifResult.
    val gifLiveData = remember(category) {
        val gifData = GifRepo.instance.cache.getOrPut(category) { GifResult() }
        // The first fetch starts only for a non-blank category whose cached list is still empty,
        // so returning to a filled category reuses its data.
        if (category != "" && (gifData.liveData.value ?: emptyList()).isEmpty()) {
            CoroutineScope(Dispatchers.IO).launch { GifRepo.instance.getMore(category, gifData) }
        }
        gifData.liveData
    }
    // The initial empty list keeps the grid empty until the LiveData emits.
    val gifs = gifLiveData.observeAsState(emptyList<GifObject>())
    val gridState = rememberLazyGridState()
    // The derived index is the last visible item, or 0 when nothing is laid out, so the effect
    // below restarts only when that index changes.
    val position = remember {
        derivedStateOf { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }

    LaunchedEffect(position.value) {
        // fetch the next batch once the visible position gets close to the end of the loaded list
        val pos = position.value
        if (category != "") {
            val gifData1 = GifRepo.instance.cache.getOrPut(category) { GifResult() }
            val size = (gifData1.liveData.value ?: emptyList()).size
            // For example, with 50 loaded and last visible index 30, 50 − 30 = 20 < 24, so more
            // are fetched; at index 20 the gap is 30 and nothing happens. The running flag is
            // checked so no new fetch starts while one is reported in progress.
            if (!gifData1.running && size - pos < 24) {
                CoroutineScope(Dispatchers.IO).launch { GifRepo.instance.getMore(category, gifData1) }
            }
        }
    }
    // Adaptive columns fit as many 120 dp-minimum cells as the width allows: on a 360 dp screen,
    // 352 dp remain after padding, which gives 2 columns of 176 dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(120.dp),
        modifier = Modifier.padding(4.dp),
        state = gridState
    ) {
        // The State itself is passed on, so each cell reads the list current at its own
        // composition.
        items(gifs.value.size) { index ->
            GifItemRenderer(selectListener, gifs)(this, index)
        }
    }
}

@Composable
fun GifSlider(selectListener: (String) -> Unit, searchText: String) {
    // The Int is the icon resource for GifLabel, and 0 selects the text chip, which every category
    // here uses.
    val categories = remember {
        listOf(
            "Ram" to 0,
            "Hanuman" to 0,
            "Krishna" to 0,
            "Durga" to 0,
            "Shiva" to 0,
            "Kali" to 0
        )
    }
    // The page count is tied to the category list, so page i shows categories[i].
    val pagerState = rememberPagerState { categories.size }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var displayedQuery by remember { mutableStateOf("") }
    // Each new searchText cancels the previous run of this effect, so only text left unchanged for
    // 500 ms reaches displayedQuery, while clearing applies at once.
    LaunchedEffect(searchText) {
        if (searchText=="") displayedQuery=""
        else {
            delay(500)
            displayedQuery = searchText
        }
    }

    Column(
        Modifier.Companion
            .fillMaxSize()
            .background(ColorPalette.Basics.pearl)
    ) {
        // This branches on the raw text but shows displayedQuery. During the first 500 ms of
        // typing, the grid shows the previous query, or stays empty if that query was blank, since
        // a blank category never fetches.
        if (searchText != "") {
            Box(modifier = Modifier.Companion.fillMaxSize()) {
                GifSlide(displayedQuery, selectListener)
            }
        } else {
            // weight(1f) gives the pager all height left above the 48 dp chip row.
            HorizontalPager(pagerState, modifier = Modifier.Companion.weight(1f)) { page ->
                Box(modifier = Modifier.Companion.fillMaxSize()) {
                    GifSlide(categories[page].first, selectListener)
                }
            }

            // --- CATEGORY LIST ---
            LazyRow(
                modifier = Modifier.Companion
                    .height(48.dp)
                    .background(ColorPalette.Basics.white)
                    .fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(categories.size) { index ->
                    CategoryChipRenderer(scope, pagerState, categories)(this, index)
                }
            }
        }
    }
    // keep the selected category chip in view
    LaunchedEffect(pagerState.currentPage) {
        // If the row is not laid out yet, nothing scrolls. Otherwise the visible range is first to
        // first + count, end exclusive. For example, with first 2 and 4 visible, end is 6, so page
        // 6 scrolls the row and page 3 does not.
        val index = pagerState.currentPage
        val visibleItems = listState.layoutInfo.visibleItemsInfo
        if (visibleItems.isNotEmpty()) {
            val first = listState.firstVisibleItemIndex
            val end = visibleItems.size + first
            if (index < first || index >= end)
                listState.animateScrollToItem(index)
        }
    }
}


@Composable
fun GifLabel(text: String, iconRes: Int, selected: Boolean) {
    val color = if (selected) ColorPalette.Tones.navy else ColorPalette.Basics.gray
    // Text chips get a circular 1.5 dp border, and icon chips are tinted; both take the navy or
    // gray selection colour from above.
    if (iconRes == 0) {
        Box(modifier = Modifier.Companion.border(BorderStroke(1.5.dp, color), CircleShape)) {
            DText(
                text = text,
                conf = AppColors.label,
                modifier = Modifier.Companion.padding(horizontal = 16.dp, vertical = 8.dp),
                color = color
            )
        }
    } else {
        Image(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.Companion.size(32.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}

@Composable
fun GifView(
    gifObject: GifObject,
    selectListener: (String) -> Unit
) {
    val context = LocalContext.current
    val loaded = remember { mutableStateOf(false) }

    // The decoder depends on API level: ImageDecoderDecoder from Android P (API 28) onward,
    // GifDecoder below, so animated GIFs can play in both cases.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory())
            else add(GifDecoder.Factory())
        }
        .build()
    // The cast is nullable, so a missing tinygif entry yields an empty url instead of throwing.
    val url = (gifObject.media_formats["tinygif"] as MediaObject?)?.url ?: ""
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(Size.ORIGINAL)
        .build()
    val painter = rememberAsyncImagePainter(
        request,
        imageLoader,
        onState = { state -> loaded.value = state is AsyncImagePainter.State.Success }
    )

    // GifView emits the image and placeholder with no container of its own; inside
    // GifItemRenderer's Box the placeholder stacks on top of the image.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.Companion
            .fillMaxWidth()
            .aspectRatio(1.2f)
            .noRippleClickable {
                // The listener runs on the main dispatcher and receives the GIF's JSON form.
                CoroutineScope(Dispatchers.Main).launch { selectListener(gifObject.toJson()) }
            },
        contentScale = ContentScale.Crop
    )
    // placeholder until the GIF has loaded
    if (!loaded.value) Box(Modifier.fillMaxWidth().aspectRatio(1.2f).background(ColorPalette.Basics.fog))
}

@Composable
fun GifPreview(gifObject: GifObject) {
    val context = LocalContext.current
    val loaded = remember { mutableStateOf(false) }

    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory())
            else add(GifDecoder.Factory())
        }
        .build()
    val url = (gifObject.media_formats["tinygif"] as MediaObject?)?.url ?: ""
    val request = ImageRequest.Builder(context)
        .data(url)
        .size(Size.ORIGINAL)
        .build()
    val painter = rememberAsyncImagePainter(
        request,
        imageLoader,
        onState = { state -> loaded.value = state is AsyncImagePainter.State.Success }
    )
    // Both the image and the placeholder use this ratio, so the spinner area matches the final
    // GIF's size.
    val aspect = remember { gifObject.aspect().toFloat() }

    // The Box stacks the sage placeholder and its spinner over the image until loading succeeds.
    Box(modifier = Modifier.Companion.fillMaxWidth()) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.Companion
                .fillMaxWidth()
                .aspectRatio(aspect),
            contentScale = ContentScale.Fit
        )

        // loading spinner until the GIF has loaded
        if (!loaded.value) Box(Modifier.fillMaxWidth().aspectRatio(aspect).background(ColorPalette.Basics.sage)) {
            spinnerDemo()
        }
    }
}
