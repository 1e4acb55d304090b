/*
 * Pairs an _id string with an integer count in an immutable data class.
 */
package com.dalriza.sanatan.data

data class FollowCount(val _id:String,val count: Int )
