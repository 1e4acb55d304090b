/*
 * Holds a god page's display texts, section labels, message list and premium flag as one immutable
 * value; being a data class, it gains equality and copy, and it extends BaseExtras.
 */
package com.dalriza.sanatan.data

/**
 * Only pbhakt is nullable and defaults to an empty string, so callers may omit it; every other
 * field must be passed.
 */
data class GodPageExtra(
    val premium_enabled: Boolean, val visit_title: String, val visit_text: String,
    val continue_text: String, val congrats: String, val congrats_msg: String,
    val left_task_msg: String, val completed: String, val left: String,
    val full_task_title: String, val full_task_msg: String, val sandesh: List<String>,
    val sandesh_title: String, val streak: String, val follow: String,
    val bhakt: String, val pbhakt: String? = "", val leave_follow: String, val confirmation: String, val cancel: String,
    val sections: Map<String,String>,
    val parambhakt_title: String, val parambhakt_text: String, val parambhakt_button: String, val see_all: String
): BaseExtras()
