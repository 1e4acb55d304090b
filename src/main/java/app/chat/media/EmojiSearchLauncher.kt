package app.chat.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmojiSearchLauncher {
    /**
     * Each call creates a fresh scope, and nothing keeps a handle to cancel it.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        // the search runs in its own scope, off the main thread
        CoroutineScope(Dispatchers.IO).launch(block = block)
    }
}
