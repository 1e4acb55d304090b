/*
 * A leading-margin span whose margin comes only from indentPx: the rounded total indent minus the
 * rounded sum of firstLine and gap. The first flag is ignored, so every line gets the same margin.
 */
package app.span

import W1.c_2
import W1.m_2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

import j1.f_2

import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt

class IndentMarginSpan(firstLine: Float, restLine: Float, gap: Float, density: c_2, totalIndent: Float): LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int, end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (canvas == null) {
            return
        }
        // start is the offset of the line being drawn, so only the line where this span begins
        // gets past this check. text must be Spanned, or the cast throws.
        if ((text as Spanned).getSpanStart(this) != start || paint == null) {
            return
        }
        paint.style
        val drawStyle: Any? = null
        if (drawStyle == f_2.w) {
            paint.style = Paint.Style.FILL
        }
        firstLineMargin.toRawBits()
        restLineMargin.toRawBits()
        val alpha = 0f
        if (!alpha.isNaN()) {
            paint.alpha
            paint.alpha = round(alpha).toInt()
        }
        val layoutDirection = m_2.Ltr
        // No drawing path is available here; this always fails.
        throw NullPointerException()
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Example: totalIndent 10, firstLine 12.4 and gap 3 give 10 - 15 = -5, so the margin is 5.
        // With totalIndent 20, indentPx is 5 and the margin is 0.
        return if (indentPx < 0) abs(indentPx) else 0
    }

    val firstLineMargin = firstLine
    val restLineMargin = restLine
    val indentStyle = density
    val indentPx = totalIndent.roundToInt() - (firstLine + gap).roundToInt()
}
