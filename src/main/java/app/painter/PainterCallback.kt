/*
 * Relays a drawable's callbacks to DrawablePainter: scheduled runnables go to the shared
 * main-looper handler, and each invalidation bumps the painter's counter and recomputes its
 * intrinsic size by the same rule used at construction.
 */
package app.painter

import L9.G_2
import android.graphics.drawable.Drawable
import g1.e_2

class PainterCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        HandlerHolder.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) =
        HandlerHolder.mainHandler.value.removeCallbacks(what)

    override fun invalidateDrawable(who: Drawable) {
        painter.invalidateCount.value++

        val drawableWidth = painter.drawable.intrinsicWidth
        val drawableHeight = painter.drawable.intrinsicHeight
        // Re-reading here lets a changed drawable size reach h, with negative dimensions mapping
        // to the fallback.
        painter.intrinsicSize.value = e_2(
            when {
                drawableWidth >= 0 && drawableHeight >= 0 -> G_2.b(
                    drawableWidth,
                    drawableHeight,
                )
                // unspecified size
                else -> 9205357640488583168L
            }
        )
    }
}
