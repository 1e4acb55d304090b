/*
 * Sends one APP_SHARE_CLICKED event to the shared Analytics instance on each call.
 */
package app.feed.action

import app.analytics.Analytics

fun AppShareTracker() { Analytics.instance.track("APP_SHARE_CLICKED") }
