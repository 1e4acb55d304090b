package app.ui.screens

import androidx.navigation.compose.ComposeNavigator
import com.dalriza.sanatan.data.PostWithScore

// Shared function object; `kind` selects which mapping is applied to the argument
internal class ProjectionFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // This only checks the argument's type; any other type throws ClassCastException.
            p1 as f1.G_2
            Unit
        }

        // Keeps list order; the cast to the element type is unchecked, so a wrong element fails
        // only when read.
        1 -> (p1 as List<PostWithScore>).map { it.post }

        else -> {
            val destination = ((p1 as s0.k_2).c() as f4.e_2).x as ComposeNavigator.Destination
            // No destination in the hierarchy contributes a value, so the result is always null
            for (node in f4.l_2.a_2.b(destination)) {
                when (node) {
                    is ComposeNavigator.Destination -> Unit
                    is g4.d_2.a_2 -> Unit
                }
            }
            null
        }
    }
}
