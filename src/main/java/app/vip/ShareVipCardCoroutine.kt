/*
 * Logs the share-card analytics event and does nothing else.
 */
package app.vip

import app.analytics.Analytics

suspend fun shareVipCard(){
    Analytics.instance.logEvent("SHARE_VIP_CARD")
}
