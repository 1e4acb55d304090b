package com.dalriza.sanatan.data

import android.graphics.drawable.Drawable

// A UPI app with its display name, package name and icon
data class UpiApp(
    val name: String,
    val pkg: String,
    val drawable: Drawable
)
