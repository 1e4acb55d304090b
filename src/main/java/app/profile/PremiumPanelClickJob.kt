/*
 * Logs a PREMIUM_CLICKED analytics event with source profile_premium.
 */
package app.profile

import app.analytics.Analytics

class PremiumPanelClickJob { fun run() {
        Analytics.instance.track("PREMIUM_CLICKED", mapOf("source" to "profile_premium"))
    }
}
