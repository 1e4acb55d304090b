/*
 * Sends one HELP_CLICKED event to the shared Analytics instance on each call.
 */
package app.feed.action

import app.analytics.Analytics

fun HelpClickTracker() { Analytics.instance.track("HELP_CLICKED") }
