/*
 * Packs four unrelated UI callbacks into one (Any) -> Unit object. Each secondary constructor
 * fixes kind and stores its two captured values in first and second. invoke then casts those
 * values and its argument back to the types that kind expects. Kind 0 takes a submitted ad, 1
 * toggles a message by id, 2 fills a lazy list with rows, and 3 records a measured width. An
 * argument of the wrong type fails with ClassCastException, and any other kind does nothing.
 */
package ads.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.chat.media.MessageActions
import com.dalriza.sanatan.data.SanatanAds

class AdCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any) -> Unit {
    constructor(a: MutableState<SanatanAds>, b: MutableState<InputMode>) : this(
        kind = 0,
        first = a,
        second = b
    )

    constructor(message: MessageActions, totalDragY: State<Float>) : this(
        kind = 1,
        first = message,
        second = totalDragY
    )

    constructor(
        items: MutableState<List<BoxSize>>,
        screen: MusicScreen2
    ) : this(
        kind = 2,
        first = items,
        second = screen
    )

    /**
     * Unlike the other constructors, this one puts the state into first and the density into
     * second, which is the order the kind 3 branch reads them.
     */
    constructor(density: Density, state: MutableState<Dp>) : this(
        kind = 3,
        first = state,
        second = density
    )

    override fun invoke(value: Any) {
        when ( kind ) {
            0 -> {
                val a = first as MutableState<SanatanAds>
                val b = second as MutableState<InputMode>
                a.value = ( value as SanatanAds ).copy()
                b.value = InputMode.CTA
            }

            1 -> {
                val actions = first as MessageActions
                val totalDragY = second as State<Float>
                val nonSwipableHeight = value as Float
                val message = actions.message
                val swipeProgress: Float = totalDragY.value + nonSwipableHeight
                val vm = actions.context
                val newSet = vm.getMessages().toMutableMap()
                // The pair is set only when getMessages returned an empty map before this toggle;
                // otherwise it is cleared to null.
                vm.errorMessage.value = if ( newSet.isEmpty() ) swipeProgress to message else null
                val id = message._id
                if ( newSet.containsKey( id ) ) newSet.remove( id ) else newSet[id] = message
                vm.messagesById.value = newSet
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val boxSizesState = first as MutableState<List<BoxSize>>
                val boxSizes = boxSizesState.value
                // Rows hold two boxes each, rounded up: 5 sizes give (5 + 1) / 2 = 3 rows, and 0
                // sizes give 0 rows.
                val totalRows = (boxSizes.size + 2 - 1) / 2
                val screen = second as MusicScreen2
                ( value as LazyListScope ).items(
                    count = totalRows
                ) { row ->
                    app.music.MusicItemsRenderer(
                        row = row,
                        boxSizesState = boxSizesState
                    )
                }
            }

            3 -> {
                val density = second as Density
                val coordinates = value as LayoutCoordinates
                with ( density ) {
                    (first as MutableState<Dp>).value = coordinates.size.width.toDp()
                }
            }
        }
    }
}
