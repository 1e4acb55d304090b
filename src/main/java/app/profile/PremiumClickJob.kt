/*
 * Logs a PREMIUM_CLICKED analytics event with source profile.
 */
package app.profile

import app.analytics.Analytics

class PremiumClickJob { fun run() {
        Analytics.instance.track("PREMIUM_CLICKED", mapOf("source" to "profile"))
    }
}
