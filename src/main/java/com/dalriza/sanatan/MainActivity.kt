/*
 * Hosts the app's single Compose screen and turns incoming intents into a pending navigation
 * route. Both onCreate and onNewIntent pass intents through handleIntent, which writes
 * pendingRoute. MainScreen reads that route through a fresh MainNavigator and clears it through
 * its callback. Lifecycle callbacks also start background work: a review-prompt check, a
 * post-action sync, a referral lookup, and teardown of the audio players.
 */
package com.dalriza.sanatan

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider

import audio.AudioFocusListener

import app.dfile.viewer.GlobalAudioPlayer

import budget.Budget

import com.valdano.intent.sdk.api.PhonePe
import com.valdano.intent.sdk.api.models.PhonePeEnvironment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.database.LinkData
import app.database.ReferralChecker

import app.mantra.player.MantraPlayerViewModel

import app.repo.PostActionRepo

import prefs.AppPrefs

import com.android.installreferrer.api.InstallReferrerClient

import review.ReviewPrompt

import app.main.screen.MainNavigator
import app.main.screen.MainScreen
import app.main.screen.MainViewModel
import app.main.screen.ScreenRoute

class MainActivity : ComponentActivity() {

    /**
     * Mirrors the picture-in-picture state as Compose state, updated from
     * onPictureInPictureModeChanged.
     */
    private val pipActive = mutableStateOf(false)
    /**
     * Because setContent reads this state, every write recomposes MainScreen with a new
     * MainNavigator; null means there is nowhere to go.
     */
    private val pendingRoute = mutableStateOf<ScreenRoute?>(null)

    // Maps deep links and notification extras to the route the main screen should open
    private fun handleIntent(intent: Intent, vm: MainViewModel) {
        val action = intent.action
        val data = intent.data

        // Only VIEW intents that carry a URI take the deep-link path. Every other intent is read
        // for the "page" and "cdata" extras instead.
        if (action == Intent.ACTION_VIEW && data != null) {
            val host = data.host

            // Links to any other host leave pendingRoute untouched.
            if (host in listOf("dev.hymnal.example", "links.hymnal.example")) {

                val segments = data.pathSegments
                if (segments.isNotEmpty()) {
                    val type = segments[0]
                    // The first segment picks the route and the rest are rejoined as the id. For
                    // example, path /m/abc/def gives type "m", id "abc/def" and route
                    // "mantra/player/abc/def". A single segment gives an empty id.
                    val id = segments
                        .subList(1, segments.size)
                        .joinToString("/")

                    pendingRoute.value = when (type) {

                        "i" -> {
                            // "i" links only hand the id to LinkData and clear any pending route.
                            LinkData.instance.state.value = id
                            null
                        }
                        "videosongs" -> {
                            vm.videoSongIds.value = listOf(id)
                            ScreenRoute("videosongs", "")
                        }

                        "g" -> "player/${id}".let { ScreenRoute(it, "") }
                        "st2" -> ScreenRoute("status", "")
                        "m" -> "mantra/player/${id}".let { ScreenRoute(it, "") }
                        "a" -> "player/${id}".let { ScreenRoute(it, "") }
                        "b" -> ScreenRoute("books", "")
                        "t" -> ScreenRoute("temple", "")
                        "music" -> "music/$id".let { ScreenRoute(it, "") }
                        "gp" -> "gyan/portrait/$id".let { ScreenRoute(it, "") }

                        "reels" -> {
                            if (id.isEmpty()) {
                                ScreenRoute("reels", "")
                            } else {
                                "reels/$id".let { ScreenRoute(it, "") }
                            }
                        }

                        else -> null
                    }
                } else {
                    pendingRoute.value = null
                }
            }

        } else {
            val page = intent.getStringExtra("page")
            val cdata = intent.getStringExtra("cdata")

            // A missing "page" extra keeps whatever route was already pending; a missing "cdata"
            // extra becomes "".
            if (page != null) {
                val route = ScreenRoute(page, cdata ?: "")
                pendingRoute.value = route
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()

        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the same MainViewModel for this activity, so onNewIntent
        // writes to the instance the screen already uses.
        val vm = ViewModelProvider(this).get(MainViewModel::class.java)

        // The intent is handled before setContent so that the first composition already sees the
        // route.
        intent.let { handleIntent(it, vm) }
        setContent {
            MainScreen(
                navigator = MainNavigator(pendingRoute.value),
                clear = {
                    pendingRoute.value = null
                }
            )
        }
        // The DAO count and preference read run on the IO dispatcher, and the prompt is then shown
        // on Main because it needs the activity's UI thread.
        CoroutineScope(Dispatchers.IO).launch {

            val count = PostActionRepo.dao.count()
            val prefs = AppPrefs.sharedPreferences
            val lastCheck = prefs.getLong("LAST_REVIEW_CHECK", 0L)

            // Ask for a review after more than 20 post actions, at most once every three days
            if (count > 20 && System.currentTimeMillis() - lastCheck > 259200000L) {
                CoroutineScope(Dispatchers.Main).launch {
                    ReviewPrompt.show(this@MainActivity)
                }
            }
        }

        PhonePe.init(
            this,
            PhonePeEnvironment.RELEASE,
            "YOUR_PHONEPE_MERCHANT_ID",
            null
        )
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Music-stream focus is requested on every creation with a new listener.
        audioManager.requestAudioFocus(
            AudioFocusListener(),
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    override fun onDestroy() {
        // The players are paused and hidden before super.onDestroy; the sleep then blocks the main
        // thread for 300 ms.
        MantraPlayerViewModel.instance.pause()
        GlobalAudioPlayer.head?.visible?.value = false
        Thread.sleep(300)
        super.onDestroy()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val vm = ViewModelProvider(this)
            .get(MainViewModel::class.java)

        // A reused activity gets later links here, and the resulting route change recomposes the
        // running screen.
        handleIntent(intent, vm)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        pipActive.value = isInPictureInPictureMode

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }



    override fun onResume() {
        super.onResume()
        SanatanApplication.instance.onAppResumed()
        val repo = PostActionRepo

        val time = System.currentTimeMillis()

        // Sync at most once an hour
        if (time - repo.lastSyncTime > 3600000) {

            CoroutineScope(Dispatchers.IO).launch {
                // The sync receives the timestamp taken before the coroutine starts, the same one
                // used in the hourly check.
                repo.sync(time)
            }
        }
        Budget.run(this)
        // The client is built on every resume, but it connects only until the "referralCheck"
        // preference is true; ReferralChecker receives the client it listens for.
        val referralHandler = InstallReferrerClient.newBuilder(this).build()
        if (!AppPrefs.sharedPreferences.getBoolean("referralCheck", false)) {
            referralHandler.startConnection(ReferralChecker(referralHandler))
        }
    }
}
