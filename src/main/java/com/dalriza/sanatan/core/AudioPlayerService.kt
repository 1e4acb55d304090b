/*
 * Runs a foreground service that posts a media-style notification for the mantra player.
 * Starter.start stores the post in the shared currentPost and starts the service, and
 * onStartCommand then builds the notification from currentPost and the view model's playing state.
 * Each button sends a broadcast with its own action to AudioBroadcastReceiver, which drives
 * MantraPlayerViewModel. Binding is not supported.
 */
package com.dalriza.sanatan.core

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.R
import com.dalriza.sanatan.components.dfile.AudioBroadcastReceiver
import com.dalriza.sanatan.data.Post
import app.mantra.player.MantraPlayerViewModel

class AudioPlayerService: Service() {
    companion object{
        /**
         * Shared between Starter and onStartCommand; a null value gives empty title and text.
         */
        var currentPost: Post? = null
    }
    class Starter{
        companion object{
            fun start(context: Context,post: Post?) {

                // A null post starts nothing and leaves currentPost unchanged.
                if(post == null) return

                val intent = Intent(context,AudioPlayerService::class.java)
                // From Android O a service started in the background must use
                // startForegroundService and then call startForeground promptly, which
                // onStartCommand does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    context.startForegroundService(intent)
                else
                    context.startService(intent)

                currentPost = post

            }
        }
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationId = 192
        val contentIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this,notificationId,contentIntent,PendingIntent.FLAG_IMMUTABLE)

        //Play/Pause
        val playPauseActionIntent = Intent(this,AudioBroadcastReceiver::class.java)
        playPauseActionIntent.action = "PLAY_PAUSE_ACTION"
        // All four broadcasts use request code 0, yet they stay separate PendingIntents because
        // their actions differ.
        val playPauseActionPIntent = PendingIntent.getBroadcast(this,0,playPauseActionIntent,0 or PendingIntent.FLAG_IMMUTABLE)
        //Next
        val nextActionIntent = Intent(this,AudioBroadcastReceiver::class.java)
        nextActionIntent.action = "NEXT_ACTION"
        val nextActionPIntent = PendingIntent.getBroadcast(this,0,nextActionIntent,0 or PendingIntent.FLAG_IMMUTABLE)
        //Prev
        val prevActionIntent = Intent(this,AudioBroadcastReceiver::class.java)
        prevActionIntent.action = "PREV_ACTION"
        val prevActionPIntent = PendingIntent.getBroadcast(this,0,prevActionIntent,0 or PendingIntent.FLAG_IMMUTABLE)
        //Stop
        val stopActionIntent = Intent(this,AudioBroadcastReceiver::class.java)
        stopActionIntent.action = "STOP_ACTION"
        val stopActionPIntent = PendingIntent.getBroadcast(this,0,stopActionIntent,0 or PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(this,"MANTRA")
            .setContentTitle(currentPost?.dname() ?: "")
            .setContentText(currentPost?.mantraExtra()?.sub_text ?: "")
            .setSmallIcon(R.drawable.ic_music)
            .addAction(R.drawable.ic_prev,"Prev",prevActionPIntent)
            .addAction(if(MantraPlayerViewModel.instance.isPlaying()) R.drawable.ic_pause else R.drawable.ic_play,if(MantraPlayerViewModel.instance.isPlaying()) "Pause" else "Play",playPauseActionPIntent)
            .addAction(R.drawable.ic_next,"Next",nextActionPIntent)
            .addAction(R.drawable.ic_stop,"Stop",stopActionPIntent)
            .setContentIntent(pendingIntent)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0,1,2))
            .setSilent(true)
            .build()

        try {
            startForeground(notificationId,notification)
        }catch (e: Exception){

        }
        // After the system kills the service, it may be recreated with a null intent, which this
        // method tolerates because it never reads the intent.
        return START_STICKY
    }
}
