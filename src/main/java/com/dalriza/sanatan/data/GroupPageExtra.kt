/*
 * Carries four group-page strings and can be passed wherever a BaseExtras is expected.
 */
package com.dalriza.sanatan.data

data class GroupPageExtra(
    val title: String,
    val title_joined: String,
    val title_notjoined: String,
    val group_search: String,
): BaseExtras()
