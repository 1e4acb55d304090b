/*
 * A lifecycle observer that asks MainActivity to enter picture-in-picture mode whenever its owner
 * pauses, on Android O or newer where that API exists.
 */
package com.dalriza.sanatan.screen

import android.content.Context
import android.os.Build
import com.dalriza.sanatan.MainActivity
import android.app.PictureInPictureParams

internal class AartiObserver(val context: Context): androidx.lifecycle.LifecycleEventObserver{
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        (context as MainActivity).let{

                            it.enterPictureInPictureMode(PictureInPictureParams.Builder().build())

                        }
                    } catch (e: Exception) {
                        // failures are ignored
                    }
                }
            }
            else -> {}
        }
    }

}
