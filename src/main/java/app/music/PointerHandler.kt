/*
 * Installs tap detection on a pointer input scope and passes each tap to a TextTapHandler built
 * from the content slot, view state and context. detectTapGestures keeps suspending until the
 * scope is cancelled.
 */
package app.music

import K1.I_2
import K1.b_2

import android.content.Context

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerHandler(
    val contentSlot: MutableState<I_2?>,
    val viewState: b_2,
    val context: Context) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = TextTapHandler(contentSlot, viewState, context))
    }

}
