package app.book

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import app.bottomsheet.MainScope
import app.ui.vipplus.VipPlusSection

class ReaderScreenComponent(val state: BookReaderScreen) :
    Function3<MainScope, Composer, Int, Unit> {

    /**
     * Places the VIP plus section above the reader content in a single column.
     */
    override fun invoke(mainScope: MainScope, composer: Composer, p2: Int) {
        Column {
            VipPlusSection(state)
            ReaderView(state)
        }
    }
}
