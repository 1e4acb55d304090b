/*
 * Numeric codes for user file types: PROFILE_PICTURE is 1 and PROFILE_PICTURE_APP is 2.
 */
package com.dalriza.sanatan.data

enum class UserDfileType(val value: Int) {
    PROFILE_PICTURE(1),
    PROFILE_PICTURE_APP(2)
}
