package app.feed.action

import app.bottomsheet.NegateIntLambda
import app.home.HomeContext

/**
 * Tap on the home's avatar block (and its search icon): opens the profile.
 */
fun PrintScreenButton(home: HomeContext) { home.navigate("profile") { NegateIntLambda(0).invoke(this) } }
