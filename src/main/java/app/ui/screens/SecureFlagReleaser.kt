/*
 * Clears FLAG_SECURE from the window when Compose disposes the effect. The stored context must be
 * a MainActivity, or dispose throws a ClassCastException.
 */
package app.ui.screens

import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.dalriza.sanatan.MainActivity

class SecureFlagReleaser(
    val context: Context,
) : DisposableEffectResult {
    override fun dispose() {
        (context as MainActivity).window.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
}
