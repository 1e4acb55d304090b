/*
 * Turns taps on the player notification's buttons into calls on the shared MantraPlayerViewModel
 * instance, matching on the broadcast action string and ignoring any action it does not know.
 */
package com.dalriza.sanatan.components.dfile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.mantra.player.MantraPlayerViewModel

//For Audio
class AudioBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        when (intent.action) {
            "PLAY_PAUSE_ACTION" ->{
                // Play and pause share one button, so the action toggles on the current playing
                // state.
                if(MantraPlayerViewModel.instance.isPlaying()) MantraPlayerViewModel.instance.pause()
                else MantraPlayerViewModel.instance.resume()
            }
            "NEXT_ACTION" ->  MantraPlayerViewModel.instance.playNext()
            "PREV_ACTION" ->  MantraPlayerViewModel.instance.playPrevious()
            "STOP_ACTION" ->  MantraPlayerViewModel.instance.stopPlayback()
        }
    }
}
