/*
 * Records a PREMIUM_CLICKED analytics event tagged with profile as its source.
 */
package app.profile

object PremiumClickTracker {
    fun trackClick() {
        analytics.Analytics.instance.trackEvent(
            "PREMIUM_CLICKED",
            mapOf("source" to "profile")
        )
    }
}
