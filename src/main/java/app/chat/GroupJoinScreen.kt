/*
 * Builds a UserScreen subclass by filling in four item lists: a footer sheet from
 * createGroupSheet, a side dialog whose full-size content is an empty black column at 64% opacity,
 * a bottom slot that renders ChatScreenContent for this screen, and an overlay from createTopBar.
 * Show is the entry point. It remembers the screen state under the key "GroupJoinScreen" and a
 * search text that starts empty, then builds the screen and calls Content.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.DialogComponent
import app.bottomsheet.MainScope
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.bottomsheet.DialogComponentType
import app.database.ColorPalette
import app.vip.createGroupSheet

class GroupJoinScreen(
    state: ScreenState,
    userContext: UserContext,
    val searchText: MutableState<String>
) : UserScreen(state, userContext) {

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(createGroupSheet())
    }

    override fun getSideItems(): List<DialogComponent> {
        return listOf(
            DialogComponent(
                DialogComponentType.NONE,
                content = {
                    Column(Modifier.fillMaxSize().background(ColorPalette.Basics.black.copy(0.64f))) {
                    }
                }
            )
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot(
                content = {
                    with(ChatScreenContent(this@GroupJoinScreen)) { MainScope().Content() }
                }
            )
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
       return listOf(createTopBar())
    }

    companion object {
        @Composable
        fun Show(userContext: UserContext) {
            val state = rememberScreenState("GroupJoinScreen")
            // A new GroupJoinScreen is built on every recomposition of Show, so state that must
            // survive lives in these remembered holders rather than in fields of the instance.
            val searchText = remember { mutableStateOf("") }

            GroupJoinScreen(state, userContext, searchText).Content()
        }
    }
}
