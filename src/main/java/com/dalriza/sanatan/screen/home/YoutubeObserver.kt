/*
 * Keeps the player in step with the screen lifecycle: when isPlaying is set, ON_RESUME restarts
 * playback with a fresh start time and ON_PAUSE pauses it, while isPlaying itself stays unchanged
 * so the next resume knows to restart.
 */
package com.dalriza.sanatan.screen.home

internal class YoutubeObserver(val viewer: YoutubeViewerState): androidx.lifecycle.LifecycleEventObserver{
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
                if(viewer.isPlaying){
                    viewer.player.play()
                    viewer.startTime = System.currentTimeMillis()
                }
            }
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> {
                if(viewer.isPlaying){
                    if(viewer.startTime > 0){

                        System.currentTimeMillis()

                    }
                    viewer.player.pause()
                }

            }
            else -> {}
        }
    }
}
