/*
 * Drives the rashi screen: a header shows the mantra background, the footer holds a VIP sheet, an
 * overlay holds a close button, and a bottom slot shows either a grid of every Rashi entry or the
 * details for one. rashiState decides which: null shows the grid, and a value shows
 * RashiDetailsContent, whose block sets the state back to null. The page text comes from the
 * rashi_page post, observed live for the user's language; the slot stays empty until that post and
 * its extra arrive. RashiScreenHost remembers one model so that rashiState survives recomposition.
 */
package app.astro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepository
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.bottomsheet.ScreenSection
import app.ui.screens.SecondaryActionButton
import app.ui.vipplus.VipPlusSection
import app.vip.createVipSheet
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Rashi

class RashiScreenModel(state: ScreenState, userContext: UserContext) :
    UserScreen(state, userContext) {
    /**
     * It starts null, so the screen opens on the grid.
     */
    val rashiState: MutableState<Rashi?> = mutableStateOf(null)

    override fun getHeaderItems(): List<BackgroundComponent> {
        val data = BackgroundComponent(content = background)
        val data1 = listOf(data)
        return data1
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        val data = listOf(createVipSheet("rashifal"))
        return data
    }

    override fun getBottomItems(): List<SheetSlot> {
        val item = SheetSlot(content = {
            LaunchedEffect(true) {
                onRashiScreenStart(this@RashiScreenModel)
            }
            val rashis = remember { Rashi.entries }

            val postRepository = PostRepository.shared
            val post2 = postRepository.getPostLive(userContext.user.lang, "rashi_page").observeAsState(null)
            val rashiPageExtra = remember(post2.value) { post2.value?.rashiPageExtra() }
            rashiPageExtra?.let {
                Column {
                    Box(modifier = Modifier.fillMaxSize().weight(1f)) {
                        val rashi: Rashi? = remember(rashiState.value) { rashiState.value }
                        if (rashi == null) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                    ScreenTitle(title = it.title)
                                    Spacer(Modifier.height(16.dp))
                                    // Adaptive fits as many columns of at least 90 dp as the width
                                    // allows. For example, a 352 dp screen minus 16 dp padding on
                                    // each side leaves 320 dp, which holds 3 columns, since 3 * 90
                                    // + 2 * 16 = 302.
                                    LazyVerticalGrid(verticalArrangement = Arrangement.spacedBy(space = 8.dp), horizontalArrangement = Arrangement.spacedBy(space = 16.dp), columns = GridCells.Adaptive(90.dp), content = RashiGridContent(rashis, it, this@RashiScreenModel))
                                    Spacer(Modifier.weight(1f))
                                }
                            }
                        } else {
                            // The title is looked up by the enum constant's name; a name absent
                            // from the map gives an empty title.
                            val s: String? = it.names[rashi.name]
                            RashiDetailsContent(
                                rashiScreenModel = this@RashiScreenModel,
                                rashi = rashi,
                                title = s ?: "",
                                block =  { rashiState.value = null }
                            )
                        }
                    }
                    VipPlusSection()
                }
            }
        })
        val data = listOf(item)
        return data
    }

    override fun getOverlayItems(): List<TopBarComponent> {

        val item = TopBarComponent(content = { ScreenSection(icon = SecondaryActionButton(R.drawable.ic_close, onClick =  {
            goBack()
        })) })

        val data = listOf(item)
        return data
    }

    class RashiScreenHost {
        @Composable
        fun Content(userContext: UserContext) {
            val viewModel = rememberViewModel("RashiScreen")
            // Remembering the model means the same instance, and its rashiState, is reused across
            // recompositions of Content.
            val screenModel = remember {
                RashiScreenModel(viewModel, userContext)
            }
            screenModel.Content()
        }
    }

    companion object {
        val host: RashiScreenHost = RashiScreenHost()
    }
}
