/*
 * Holds one observable, nullable link string in a shared singleton instance.
 */
package app.database

import androidx.compose.runtime.mutableStateOf

class LinkData {
    val state = mutableStateOf<String?>(null)

    companion object {
        val instance = run {
            LinkData()
        }
    }
}
