/*
 * Logs a VIEW event only if the pager's current page equals pageIndex, and launches it in a fresh
 * IO-dispatcher coroutine, so the caller does not wait for the repository call to finish.
 */
package app.wallpaper

import androidx.compose.foundation.pager.PagerState
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperPageChangeCoroutine(
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val wallpaperScreen: WallpaperPageScreen,
    private val posts: List<Post>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (pagerState.currentPage == pageIndex) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                WallpaperViewEventCoroutine(wallpaperScreen, posts, pageIndex).invoke(this)
            }
        }
    }
}
