/*
 * Renders the section entry at the given index of the section list by passing it, with the shared
 * follow status, to showSectionByType.
 */
package app.wallpaper

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.Follower

internal class FollowerListItem(
    private val list: List<Pair<String, String>>,
    private val screen: GodProfileScreen,
    private val followStatus: Follower?,
) {
    @Composable
    operator fun invoke(index: Int) {
        val type = list[index]
        showSectionByType(screen, type, followStatus)
    }
}
