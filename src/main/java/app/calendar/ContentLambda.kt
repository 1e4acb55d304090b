/*
 * Builds lazy-list content with one item per month; each item draws CalendarTabItem with its
 * index, the shared lists and the visible-month state.
 */
package app.calendar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ContentLambda(
    private val months: List<NamedContent>,
    private val calendarDestination: CalendarDestination,
    private val pageItems: List<*>,
    private val visibleMonths: MutableState<Int>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // With key left null, items are identified by position, and months with equal names share
        // a content type for reuse.
        p1.items(count = months.size, key = null, contentType = { idx ->
            months[idx].name
        }, itemContent = { index ->
            CalendarTabItem(index, months, calendarDestination, pageItems, visibleMonths)
        })
    }
}
