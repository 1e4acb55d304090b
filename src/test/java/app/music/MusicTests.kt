package app.music

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasClickAction
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.test.espresso.Espresso
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import app.dfile.viewer.GlobalAudioPlayer
import app.mantra.player.MantraPlayerViewModel
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.backend.BackendStub

/**
 * The music routes from the app's start: the home grid's "संगीत" opens the music page of the
 * served "music_page" post (stubs/backend/seed-music.json holds its posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp", shadows = [MusicTestBase.SpeedMediaPlayer::class])
abstract class MusicTestBase {
    /** Robolectric's MediaPlayer with playback params (the player sets the speed on play). */
    @Implements(MediaPlayer::class)
    class SpeedMediaPlayer : ShadowMediaPlayer() {
        private var params = PlaybackParams()

        @Implementation
        fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        fun setPlaybackParams(p: PlaybackParams) {
            params = p
        }
    }

    val backend: BackendStub get() = shared

    companion object {
        lateinit var shared: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            shared = BackendStub().start()
            System.setProperty("sanatan.api.url", shared.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = shared.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() {
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // Robolectric's MediaPlayer plays any source for a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
    }

    protected fun makePremium() {
        // Only the backend stand-in makes the user premium; the app reads its user back.
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 86_400_000)
        runBlocking { UserRepository.refreshUser() }
    }

    /** A premium user without a phone is asked for one first. */
    protected fun givePhone() {
        waitFor("मोबाइल नंबर")
        compose.onNode(hasSetTextAction()).performTextInput("9876543210")
        tap("सहेजें")
        waitUntil("phone overlay still shown") { compose.onAllNodesWithText("मोबाइल नंबर").fetchSemanticsNodes().isEmpty() }
    }

    protected fun waitFor(text: String, timeoutMs: Long = 20_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) {
            if (System.currentTimeMillis() > end) java.io.File("target/music-screen.txt").writeText(compose.onRoot(useUnmergedTree = true).printToString())
            assertTrue("'$text' not shown", System.currentTimeMillis() < end)
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    protected fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) java.io.File("target/music-screen.txt").writeText("" + MantraPlayerViewModel.instance.currentPost.value + " " + GlobalAudioPlayer.player.isPlaying + "\n" + compose.onRoot(useUnmergedTree = true).printToString())
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    protected fun node(text: String): SemanticsNode =
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().first()

    protected fun tap(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].performClick()

    /** Taps the first picture named [name] (the image viewer describes a picture by its file name). */
    protected fun tapPicture(name: String) {
        waitUntil("no picture $name") { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(name)[0].performClick()
    }

    protected fun openMusicPage() {
        waitFor("संगीत")
        tap("संगीत")
        waitFor("वीडियो गीत")
    }
}

/** The "music" route: the page's sections, a song to the player, a premium song behind the check. */
class MusicPageTest : MusicTestBase() {
    @Test
    fun musicPageShowsTheServedSectionsAndASongOpensThePlayer() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMusicPage()
            // The sections of seed.json's music_page_hi with their posts' names.
            listOf("संग्रह", "भगवान", "भजन", "आरती संग्रह", "गणेश", "गणेश वंदना", "हनुमान चालीसा", "गणेश गीत").forEach { waitFor(it) }
            tap("गणेश वंदना")
            // music/all/music_song_1: the player downloads the song from the stand-in and plays it.
            waitUntil("song not playing") {
                MantraPlayerViewModel.instance.currentPost.value?._id == "music_song_1" && GlobalAudioPlayer.player.isPlaying
            }
            waitFor("गायक: अनुराधा", 5_000)
        }
    }

    @Test
    fun premiumSongOfTheMusicPageOpensTheVipSheetForAFreeUser() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMusicPage()
            waitFor("हनुमान चालीसा")
            tap("हनुमान चालीसा")
            waitFor("संगीत के लिए VIP बनें", 5_000)
            assertTrue(compose.onAllNodesWithText("गायक: अनुराधा").fetchSemanticsNodes().isEmpty())
        }
    }
}

/** The "musicSection/{id}" route: one section's songs; a song opens the player after the premium check. */
class MusicSectionTest : MusicTestBase() {
    @Test
    fun sectionListOpensThePlayerForAPremiumUserOnly() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openMusicPage()
            waitFor("आरती संग्रह")
            tapPicture("aarti")
            // musicSection/music_section_aarti: its title over the grid of its two aarti songs.
            waitUntil("section grid not shown") { compose.onAllNodesWithContentDescription("music_cover").fetchSemanticsNodes().size == 2 }
            tapPicture("music_cover")
            waitFor("संगीत के लिए VIP बनें", 5_000)
        }
        makePremium()
        ActivityScenario.launch(MainActivity::class.java).use {
            givePhone()
            openMusicPage()
            waitFor("आरती संग्रह")
            tapPicture("aarti")
            waitUntil("section grid not shown") { compose.onAllNodesWithContentDescription("music_cover").fetchSemanticsNodes().size == 2 }
            tapPicture("music_cover")
            // music/music_section_aarti/music_song_1: the section's songs in the player.
            waitUntil("song not playing") {
                MantraPlayerViewModel.instance.currentPost.value?._id == "music_song_1" && GlobalAudioPlayer.player.isPlaying
            }
            waitFor("शिव स्तुति")
            assertTrue(compose.onAllNodesWithText("हनुमान चालीसा").fetchSemanticsNodes().isEmpty())
        }
    }
}

/** The "music/{category}/{id}" route: the audio player's pause, next and share. */
class MusicPlayerTest : MusicTestBase() {
    @Test
    fun playerPausesPlaysNextAndShares() {
        makePremium()
        ActivityScenario.launch(MainActivity::class.java).use {
            givePhone()
            openMusicPage()
            tap("गणेश वंदना")
            waitUntil("song not playing") {
                MantraPlayerViewModel.instance.currentPost.value?._id == "music_song_1" && GlobalAudioPlayer.player.isPlaying
            }
            // The controls: play/pause, next, share.
            val controls = { compose.onAllNodesWithContentDescription("AudioPlayer Interaction") }
            waitUntil("controls not shown") { controls().fetchSemanticsNodes().size == 3 }
            controls()[0].performClick()
            waitUntil("not paused") { !GlobalAudioPlayer.player.isPlaying }
            controls()[1].performClick()
            waitUntil("next song not playing") {
                MantraPlayerViewModel.instance.currentPost.value?._id == "music_song_2" && GlobalAudioPlayer.player.isPlaying
            }
            controls()[2].performClick()
            // The share sheet of the served "share_page" post; sharing reaches the stand-in.
            waitFor("इसके साथ शेयर करें")
            tap("और")
            waitUntil("share not sent") {
                backend.events().any { it.get("_id").asString == "music_song_2" && it.has("shares") }
            }
        }
    }
}

/**
 * The "videosongs" route's player: the chosen video plays in media3's ExoPlayer (the stand-in's
 * video file is a real MP4); a free user gets the VIP sheet once the video has played a minute.
 */
class VideoSongPlaybackTest : MusicTestBase() {
    /** The app's video player: the ExoPlayer of the PlayerView the screen hosts. */
    private fun player(scenario: ActivityScenario<MainActivity>): ExoPlayer? {
        var found: ExoPlayer? = null
        scenario.onActivity { activity ->
            fun find(v: View) {
                if (v is PlayerView) found = v.player as ExoPlayer?
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(activity.window.decorView)
        }
        return found
    }

    @Test
    fun chosenVideoPlaysAndAFreeUserGetsTheVipSheetAfterAMinute() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openMusicPage()
            waitFor("गणेश गीत")
            val tile = node("गणेश गीत").boundsInRoot
            compose.onRoot().performTouchInput { click(Offset(tile.left + 20f, tile.top - 40f)) }
            waitFor("0 plays")
            // The playlist sheet: the second song is a VIP one; choosing it makes it the one played.
            compose.onAllNodes(hasClickAction())[0].performClick()
            waitFor("शिव गीत")
            tap("शिव गीत")
            waitUntil("second song not chosen") { compose.onAllNodesWithText("शिव गीत", useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
            // With the sheet closed the player gets the chosen video, prepares it and plays.
            Espresso.pressBack()
            waitUntil("the chosen video not playing", 30_000) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                val p = player(scenario)
                p != null && p.currentMediaItem?.localConfiguration?.uri.toString() == backend.url() + "files/media/video_2.mp4" && p.isPlaying
            }
            // A minute of play (the device clock and the Compose clock move together): the position
            // runs on, and past 60 s the free user gets the VIP sheet, which pauses the video.
            waitUntil("no VIP sheet after a minute of play", 30_000) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
                compose.mainClock.advanceTimeBy(500)
                compose.onAllNodesWithText("VIP सदस्य बनें", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
            val p = player(scenario)!!
            assertTrue("played ${p.currentPosition} ms", p.currentPosition > 60_000)
            waitUntil("the video not paused under the VIP sheet") { !p.isPlaying }
        }
    }
}
