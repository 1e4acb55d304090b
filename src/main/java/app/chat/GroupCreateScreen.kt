package app.chat

import androidx.compose.runtime.Composable
import ui.BaseScreen
import ui.MainComponent
import ui.ScreenController
import ui.ScreenSection
import ui.ScreenState
import ui.rememberScreenState

class GroupCreateScreen(
    state: ScreenState,
    controller: ScreenController,
) : BaseScreen(state, controller) {

    /**
     * The screen has a single main component, which renders GroupCreateContent with this screen.
     */
    override fun mainComponents(): List<MainComponent> {
        val mainComponent = MainComponent {
            GroupCreateContent(this@GroupCreateScreen)
        }
        return listOf(mainComponent)
    }

    override fun sections(): List<ScreenSection> {
        return listOf(defaultSection())
    }

    companion object {
        @Composable
        fun Show(controller: ScreenController) {
            // The state is remembered under the screen's name. The screen object itself is built
            // anew on every recomposition of Show.
            val state = rememberScreenState("GroupCreateScreen")
            GroupCreateScreen(state, controller).Content()
        }
    }
}
