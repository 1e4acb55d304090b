package app.chat.media

import kotlinx.coroutines.CoroutineScope

// Coroutine block for sending a reaction; it completes without doing any work.
val sendReactionSuspendLambda: suspend CoroutineScope.() -> Unit = {}
