/*
 * Applies a draw style to a TextPaint. f_2.w selects fill; a g_2 selects stroke with its width,
 * miter limit, join and cap; any other style leaves the paint unchanged.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import j1.f_2
import j1.g_2

class StrokeStyleSpan(val style: B3.b_2): CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) {
            return
        }
        val s = style
        if (s == f_2.w) {
            tp.style = Paint.Style.FILL
            return
        }
        if (s is g_2) {
            tp.style = Paint.Style.STROKE
            tp.strokeWidth = s.w
            tp.strokeMiter = s.x
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and cap codes 0, 1 and 2 map to
            // BUTT, ROUND and SQUARE. Any other code falls back to MITER or BUTT.
            tp.strokeJoin = when (s.z) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            tp.strokeCap = when (s.y) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            tp.pathEffect = null
        }
    }
}
