/*
 * Pairs a title with one topic string; equality and hashing use both.
 */
package com.dalriza.sanatan.data

data class GyanTopicSection(val title: String,
                      val topic: String)
