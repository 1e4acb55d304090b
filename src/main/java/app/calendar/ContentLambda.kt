package app.calendar

import C0.LazyListScope
import N0.MutableState
import f4.NavBackStackEntry
import f4.NavDestination.Companion.hierarchy
import g4.ComposeNavGraphNavigator
import g4.ComposeNavigator
import s0.AnimatedContentTransitionScope
import s0.EnterTransition

/**
 * Fills a lazy list with one item per month.
 */
class ContentLambda(
    private val months: List<NamedContent>,
    private val calendarDestination: CalendarDestination,
    private val pageItems: List<*>,
    private val visibleMonths: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // With a null key, items are keyed by position. The month name is the content type, so
        // composition is reused only between items with the same name.
        p1.items(count = months.size, key = null, contentType = { idx ->
            months[idx].name
        }, itemContent = { index ->
            CalendarTabItem(index, months, calendarDestination, pageItems, visibleMonths)
        })
    }
}

class MonthContent(
    private val navigator: ComposeNavigator,
    private val orientationSync: Function1<@kotlin.ParameterName(
        name = "it"
    ) AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    private val orientationNone: Function1<@kotlin.ParameterName(
        name = "it"
    ) AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>,
    private val visibleState: MutableState<Boolean>,
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Throws ClassCastException if the target is not a ComposeNavigator.Destination.
        val destination = p1.targetState.destination as ComposeNavigator.Destination
        // orientationSync is used when popping or when visibleState is true. Only a forward
        // navigation while visibleState is false gets orientationNone.
        return if (!navigator.isPop.value && !visibleState.value) {
            // Walks the hierarchy; no destination contributes its own transition
            for (dest in destination.hierarchy) {
                if (dest is ComposeNavigator.Destination || dest is ComposeNavGraphNavigator.ComposeNavGraph) continue
            }
            orientationNone.invoke(p1)
        } else {
            for (dest in destination.hierarchy) {
                if (dest is ComposeNavigator.Destination || dest is ComposeNavGraphNavigator.ComposeNavGraph) continue
            }
            orientationSync.invoke(p1)
        }
    }
}
