/*
 * Lists post kinds; value is not declared as a property, so codes cannot be read back.
 */
package com.dalriza.sanatan.data

enum class PostType(value: Int){
    YOUTUBE_FEED(1),
    HINDU_GOD(100),
    YOUTUBE_AARTI(201),
}
