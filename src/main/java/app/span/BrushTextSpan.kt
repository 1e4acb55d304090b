/*
 * A character span that sets a TextPaint's alpha and shader from the packed value held in
 * brushState. shaderState is derived from brushState, so textStyle.b runs again only when
 * brushState changes. The shader is null while the value is the unspecified one or e_2.e rejects
 * it.
 */
package app.span

import E7.L_2
import g1.e_2
import h1.T_2

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

class BrushTextSpan(val textStyle: T_2, val alpha: Float) : CharacterStyle(), UpdateAppearance {

    // 9205357640488583168L is the packed "unspecified" size
    val brushState = mutableStateOf(e_2(9205357640488583168L))

    val shaderState = derivedStateOf {
        if (brushState.value.a != 9205357640488583168L
            && !e_2.e(brushState.value.a)
        ) {
            textStyle.b(brushState.value.a)
        } else {
            null
        }
    }

    override fun updateDrawState(tp: TextPaint) {
        L_2.e(tp, alpha)
        tp.shader = shaderState.value
    }
}
