/*
 * Crossfades from one painter to another, timing the fade by system uptime measured from the first
 * draw. Each unfinished frame increments fadeCount, a snapshot state that draw both reads and
 * writes, which invalidates drawing so another frame follows until the fade ends. Alpha and color
 * filter given to this painter are stored and passed on to both layers. Each layer is scaled by
 * contentScale and centred in the draw area.
 */
package app.ui.fade

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.os.SystemClock
import kotlin.math.max

internal class CrossfadePainter(
    private var from: Painter?,
    private val to: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val reverse: Boolean,
) : Painter() {

    /**
     * Incremented once per unfinished frame to schedule the next redraw.
     */
    private var fadeCount by mutableStateOf(0)
    /**
     * The value -1 marks a fade that has not started; the first draw replaces it with the current
     * time.
     */
    private var startTime = -1L
    /**
     * This is the overall alpha set through applyAlpha, and it scales both layers.
     */
    private var progress by mutableStateOf(1f)
    /**
     * Once true, only the target painter is drawn and the source has been released.
     */
    private var finished = false
    private var colorFilter by mutableStateOf<ColorFilter?>(null)

    /**
     * Returning true tells Painter that this painter applies alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        progress = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size get() {
        // A null painter counts as Size.Zero, which is specified, so it never makes the result
        // unspecified.
        val firstSize = from?.intrinsicSize ?: Size.Zero
        val secondSize = to?.intrinsicSize ?: Size.Zero

        return if (firstSize.isSpecified && secondSize.isSpecified) {
            // Each side takes the larger of the two, so 100x50 and 80x120 give 100x120.
            val width = max(firstSize.width, secondSize.width)
            val height = max(firstSize.height, secondSize.height)
            Size(width, height)
        } else {
            // Unspecified as soon as either painter has no intrinsic size
            Size.Unspecified
        }
    }

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(to, progress)
            return
        }

        val time = SystemClock.uptimeMillis()

        if (startTime == -1L) {
            startTime = time
        }

        // With durationMillis 300 and 150 ms elapsed, p is 0.5. At progress 1 that gives toAlpha
        // 0.5, and fromAlpha 0.5 when reverse is set or 1 when it is not.
        val p = ((time - startTime).toFloat() / durationMillis).coerceIn(0.0f, 1.0f)
        val toAlpha = p * progress
        // Without reverse, the source stays at full progress underneath while the target fades in
        // over it.
        val fromAlpha = if (reverse) progress - toAlpha else progress

        // This is set before drawing, so the frame where p reaches 1 still draws both layers once.
        finished = p >= 1.0f

        drawPainter(from, fromAlpha)
        drawPainter(to, toAlpha)

        if (finished) {
            // The source is dropped after the last fade frame, and later draws take the early
            // return.
            from = null
        } else {
            fadeCount++
        }
    }

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        // Null painters and layers with alpha 0 or below are skipped.
        if (painter != null && !(alpha <= 0.0f)) {
            val size = size

            val intrinsic = painter.intrinsicSize

            // Scale the painter's own size into the draw area; fall back to the draw area when either size is missing
            val drawSize = if (intrinsic.isUnspecified || intrinsic.isEmpty() || size.isUnspecified || size.isEmpty()) {
                size
            } else {
                // With ContentScale.Fit, a 200x100 painter in a 100x100 area gets factor 0.5 and
                // draws at 100x50, so dx is 0 and dy is 25.
                val scaleFactor = contentScale.computeScaleFactor(intrinsic, size)

                Size(
                    intrinsic.width * scaleFactor.scaleX,
                    intrinsic.height * scaleFactor.scaleY
                )
            }

            // With no usable area there is nothing to centre in, so the painter draws at its plain
            // size.
            if (size.isUnspecified || size.isEmpty()) {
                with(painter) {
                    draw(drawSize, alpha, colorFilter)
                }
                return
            }

            // Center the scaled painter inside the draw area
            val dx = (size.width - drawSize.width) * 0.5f
            val dy = (size.height - drawSize.height) * 0.5f

            // A painter larger than the area, as with Crop, gives a negative dx or dy, and the
            // inset then grows the area instead of shrinking it.
            drawContext.transform.inset(dx, dy, dx, dy)

            with(painter) {
                draw(drawSize, alpha, colorFilter)
            }

            // Undoing the inset restores the transform before the next layer is drawn.
            drawContext.transform.inset(-dx, -dy, -dx, -dy)
        }
    }
}
