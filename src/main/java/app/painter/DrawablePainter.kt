/*
 * Adapts an Android Drawable into a painter whose size and redraws follow state that
 * PainterCallback updates. d attaches the callback, shows the drawable and starts it if
 * animatable; c, also reached through b, undoes that. i sizes the drawable to the draw scope and
 * draws it.
 */
package app.painter

import A4.b_2
import L9.G_2
import W1.m_2
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import g1.e_2
import h1.w_2
import j1.d_2
import m1.c_2
import N0.P0_2
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable,
) : c_2(), P0_2 {

    /**
     * Incremented by PainterCallback on each invalidation; only its changes matter.
     */
    val invalidateCount = b_2.l(0)

    /**
     * Recomputed by PainterCallback too; a negative dimension, which a Drawable reports when it
     * has none, selects the fallback.
     */
    val intrinsicSize = b_2.l(
        e_2(
            when {
                drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0 ->
                    G_2.b(drawable.intrinsicWidth, drawable.intrinsicHeight)
                // unspecified size
                else -> 9205357640488583168L
            }
        ),
    )


    init {
        // Initial bounds only; i replaces them with the draw scope size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun b() {
        c()
    }

    override fun c() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun d() {
        // Being lazy, the same PainterCallback is attached on every call.
        val callback = this.callback
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun h(): Long = intrinsicSize.value.a

    override fun i(drawScope: d_2) {
        val canvas = drawScope.A0().a()

        // read so that each invalidation triggers a redraw
        invalidateCount.value


        // A 100.4 by 49.6 scope gives bounds 0, 0, 100, 50.
        drawable.setBounds(
            0, 0,
            drawScope.r().let { e_2.d(it).roundToInt() },
            drawScope.r().let { e_2.b(it).roundToInt() }
        )


        // finally makes canvas.q run even when draw throws.
        try {
            canvas.g()
            drawable.draw(h1.d_2.a(canvas))
        } finally {
            canvas.q()
        }
    }

    override fun a(alpha: Float): Boolean {
        // 0.5 gives 127.5, rounded to 128; 1.2 gives 306, clamped to 255.
        drawable.alpha = alpha.times(255).roundToInt().let { it.coerceIn(0, 255) }
        return true
    }

    override fun e(colorFilter: w_2?): Boolean {
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun f(layoutDirection: m_2) {
        // Below API 23 the direction is ignored; ordinals past 1 throw.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.layoutDirection = when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    val callback by lazy { PainterCallback(this) }
}
