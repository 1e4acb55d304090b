/*
 * Task details with optional link and identifier, and a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class TaskExtra(
    val title: String,
    val ttype: String,
    val nav_link: String?,
    val identifier: String?,
    val count: Int,
    val points: Int
) : BaseExtras()
