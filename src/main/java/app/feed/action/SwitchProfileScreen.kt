package app.feed.action

import app.bottomsheet.NegateIntLambda
import app.home.HomeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tap on the home's share icon: logs the share click, then opens the referral page without waiting
 * for the log.
 */
fun SwitchProfileScreen(home: HomeContext) {
    CoroutineScope(Dispatchers.Main).launch { AppShareTracker() }
    home.navigate("referral") { NegateIntLambda(0).invoke(this) }
}
