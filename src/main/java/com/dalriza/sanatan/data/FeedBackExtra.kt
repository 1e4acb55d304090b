/*
 * Bundles four required strings, a nullable mobile_title and a defaults list of FAQItem as a
 * BaseExtras.
 */
package com.dalriza.sanatan.data

data class FeedBackExtra(
    val feedback: String,
    val about_app: String,
    val send_feedback: String,
    val placeholder: String,
    val mobile_title: String? = null,
    val defaults: List<FAQItem>? = emptyList()
) : BaseExtras()
