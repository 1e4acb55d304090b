/*
 * Applies a typeface span over a range for each SpanStyle it is invoked with, building the
 * Typeface through the resolveTypeface callback given at construction.
 */
package text.span

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

internal class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {

    /**
     * Unset weight and style default to Normal and unset synthesis to All; fontFamily is passed on
     * even when null.
     */
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        spannable.setSpan(
            TypefaceSpan(
                resolveTypeface(
                    spanStyle.fontFamily,
                    spanStyle.fontWeight ?: FontWeight.Normal,
                    spanStyle.fontStyle ?: FontStyle.Normal,
                    spanStyle.fontSynthesis ?: FontSynthesis.All
                )
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
