/*
 * Parcelable identity record where user_name defaults to null and user_exist to false.
 */
package com.dalriza.sanatan.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Token(
    val _id: String,
    val name: String,
    val user_name: String? = null,
    val user_exist: Boolean = false
) : Parcelable
