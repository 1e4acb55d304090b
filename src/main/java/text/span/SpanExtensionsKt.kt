/*
 * Turns Compose text attributes into Android spans on a Spannable and converts TextUnit sizes to
 * pixels. Every span covers start to end with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
 * edge falls outside it.
 */
package text.span

import android.os.Build
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt
import android.os.LocaleList as PlatformLocaleList

// Resolves a zero-valued unit of unspecified type against this font size
internal fun Float.toPx(density: Density): Float {
    val unit = TextUnit(0f, TextUnitType.Unspecified)
    if (unit == TextUnit.Unspecified) return this
    return when (unit.type) {
        TextUnitType.Sp -> with(density) { unit.toPx() }
        TextUnitType.Em -> unit.value * this
        else -> Float.NaN
    }
}

/**
 * Sp uses the plain density conversion while fontScale is at most 1.05; above that it is scaled
 * relative to fontSize. Example: 16.sp against a 40px fontSize that toSp reads as 13.33sp gives
 * factor 1.2, so 48px. 1.5.em against 20px gives 30px, and any other type yields NaN.
 */
internal fun TextUnit.toPx(fontSize: Float, density: Density): Float {
    val factor: Float
    when (type) {
        TextUnitType.Sp -> {
            if (!(density.fontScale > 1.05)) {
                return with(density) { this@toPx.toPx() }
            }
            val fontSizeSp = with(density) { fontSize.toSp() }
            factor = value / fontSizeSp.value
        }
        TextUnitType.Em -> factor = value
        else -> return Float.NaN
    }
    return factor * fontSize
}

internal fun Spannable.setColorSpan(color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setTextSizeSpan(
    textSize: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    // Sp becomes an absolute pixel size rounded to Int, with dip false so the span does not
    // rescale it; Em becomes a RelativeSizeSpan; Unspecified sets no span.
    when (textSize.type) {
        TextUnitType.Sp -> setSpan(
            AbsoluteSizeSpan(with(density) { textSize.toPx() }.roundToInt(), false),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TextUnitType.Em -> setSpan(RelativeSizeSpan(textSize.value), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setLocaleSpan(localeList: LocaleList?, start: Int, end: Int) {
    // A null list adds nothing. Before API 24 LocaleSpan takes one locale, so only the first is
    // used, or the current default when the list is empty.
    localeList?.let { list ->
        setSpan(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = list.map { it.platformLocale }.toTypedArray()
                LocaleSpan(PlatformLocaleList(*locales))
            } else {
                val locale = if (list.localeList.isEmpty()) LocaleList.current[0] else list[0]
                LocaleSpan(locale.platformLocale)
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}


internal fun Spannable.setSpan(span: Any, start: Int, end: Int) {
    setSpan(
        span,
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
