/*
 * Stacks the screen's VipPlusSection above ReaderView in one column, both drawn from the same
 * BookReaderScreen.
 */
package app.book

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.bottomsheet.MainScope
import app.ui.vipplus.VipPlusSection

class ReaderScreenComponent(val state: BookReaderScreen) {

    @Composable
    operator fun invoke(mainScope: MainScope) {
        Column {
            state.VipPlusSection()
            ReaderView(state)
        }
    }
}
