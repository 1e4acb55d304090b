package app.mantra.player

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.bottomsheet.CoreScreen
import app.dfile.viewer.GlobalAudioPlayer
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.core.AudioPlayerService
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The mantra jobs as a user reaches them: the albums page from the home grid, an album's list, the
 * player through the /m/ link with its foreground service and notification buttons, and the
 * ringtone page. Media files play on Robolectric's MediaPlayer (1 s each). Each job is a class of
 * its own: the app's singletons (player, post database, file provider roots) outlive a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MantraJobs.SpeedMediaPlayer::class])
abstract class MantraJobs {
    /** Robolectric's MediaPlayer with the playback speed (PlaybackParams) it leaves out. */
    @Implements(MediaPlayer::class)
    class SpeedMediaPlayer : ShadowMediaPlayer() {
        private var params = PlaybackParams().setSpeed(1f)

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(params: PlaybackParams) {
            this.params = params
        }
    }

    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app get() = RuntimeEnvironment.getApplication()
    protected val player get() = MantraPlayerViewModel.instance

    @Before
    fun setUp() {
        backend.reset()
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowLog.clear()
        // The player is process-wide: each test starts with none playing. (Each test plays its own
        // mantras, since the post database stays open across the tests of a class.)
        player.stopPlayback()
        player.isStopped.value = false
    }

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    protected fun waitFor(text: String) = waitUntil(text) { shown(text) }

    /** A signed-in free user with the posts of the snapshot in Room. */
    protected fun signIn() {
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("mantra_om", "mantra2_page_hi")) }.size == 2
        }
    }

    protected fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app, MainActivity::class.java)

    /**
     * The VIP sheet that a premium-only action opens for a free user: a bottom sheet is up (its
     * drag handle), and closing it runs the action's close callback.
     */
    protected fun vipSheetShown() = CoreScreen.onCloseCallback != null &&
        compose.onAllNodesWithContentDescription("Drag handle").fetchSemanticsNodes().isNotEmpty()

    /** Lets [millis] pass on the main looper's clock, in the player's 200 ms progress ticks. */
    protected fun play(millis: Long) {
        repeat((millis / 200).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            compose.waitForIdle()
        }
    }
}

/** The "mantra" and "mantra/list/{postId}" routes, and the player for a premium user. */
class MantraPagesTest : MantraJobs() {
    @Test
    fun homeGridOpensTheAlbumsAnAlbumItsMantrasAndAMantraIsForPremiumUsers() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            // The home grid's mantra app ("app_page": mantra "मंत्र") opens the "mantra2_page" albums.
            waitFor("मंत्र")
            compose.onAllNodesWithText("मंत्र").onFirst().performClick()
            waitFor("शिव मंत्र")
            compose.onNodeWithText("मंत्र संग्रह").assertExists()
            compose.onNodeWithText("गणेश मंत्र").assertExists()
            // The odd third album gets a row of its own.
            compose.onNodeWithText("देवी मंत्र").assertExists()
            compose.onNodeWithText("शिव मंत्र").performClick()
            // mantra/list/mantra_album_shiv: the album's mantras, numbered.
            waitFor("ॐ नमः शिवाय")
            compose.onNodeWithText("महामृत्युंजय मंत्र").assertExists()
            compose.onNodeWithText("पंचाक्षर मंत्र").assertExists()
            assertFalse(shown("गणपति वंदना"))
            // A free user gets the VIP sheet instead of the player.
            compose.onNodeWithText("ॐ नमः शिवाय").performClick()
            waitUntil("the VIP sheet") { vipSheetShown() }
            assertTrue(player.currentPost.value == null)
        }
        // Only the test's own call on the stand-in makes the user premium; the app reads it back.
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 3_600_000)
        runBlocking { UserRepository.refreshUser() }
        ActivityScenario.launch(MainActivity::class.java).use {
            // A premium user without a phone first gives it (the main screen's overlay).
            waitFor("मोबाइल नंबर")
            compose.onNode(hasSetTextAction()).performTextInput("9876543210")
            compose.onNodeWithText("सहेजें").performClick()
            waitUntil("the overlay closed") { !shown("मोबाइल नंबर") }
            // The same tap now opens the player on the album's queue.
            compose.onAllNodesWithText("मंत्र").onFirst().performClick()
            waitFor("शिव मंत्र")
            compose.onNodeWithText("शिव मंत्र").performClick()
            waitFor("ॐ नमः शिवाय")
            compose.onNodeWithText("महामृत्युंजय मंत्र").performClick()
            waitUntil("the player") { player.currentPost.value?._id == "mantra_shiv" }
            waitFor("ॐ त्र्यम्बकं यजामहे")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The home's mantra section lists the language's mantras by name (the first two by
            // score); a tap opens the player on that mantra.
            waitFor("सभी मंत्र")
            waitFor("ॐ नमः शिवाय")
            assertTrue(shown("महामृत्युंजय मंत्र"))
            compose.onNodeWithText("ॐ नमः शिवाय").performScrollTo().performClick()
            waitUntil("the player on the mantra") { player.currentPost.value?._id == "mantra_om" }
        }
    }
}

/** The "mantra/player/{albumId}/{postId}" route through the /m/ link. */
class MantraPlayerTest : MantraJobs() {
    @Test
    fun mantraLinkPlaysCountsRepeatsWithTheBellSendsTheLikeAndOpensTheShareSheet() {
        signIn()
        ActivityScenario.launch<MainActivity>(link("https://links.hymnal.example/m/mantra_album_shiv/mantra_om")).use {
            // The player shows the served mantra and its score: 41 seen + 1, 10 likes.
            waitFor("ॐ नमः शिवाय")
            compose.onNodeWithText("42 plays").assertExists()
            waitUntil("the downloaded mantra playing") { player.isPlaying() && GlobalAudioPlayer.player.isPlaying }
            // The foreground service started with playback.
            assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
            // One pass of the 1 s mantra is one repeat, and each repeat rings the bell.
            play(1_400)
            waitUntil("the first repeat") { player.playbackPosition.value >= 1 }
            waitFor("1")
            assertTrue(ShadowLog.getLogsForTag("MantraViewModel").any { it.msg == "Playing ghanti" })
            // Like: sent to post/event at once, shown as 10 + 1.
            compose.onNodeWithText("10").performClick()
            waitUntil("the like event") { backend.events().any { it.get("_id").asString == "mantra_om" && it.has("likes") } }
            waitFor("11")
            // Share opens the share sheet of the "share_page" post with the /m/ link.
            compose.onNodeWithText("शेयर करें").performClick()
            waitFor("इसके साथ शेयर करें")
            compose.onNodeWithText("और").performClick()
            waitUntil("the share event") { backend.events().any { it.get("_id").asString == "mantra_om" && it.has("shares") } }
            it.onActivity { activity ->
                val sent = shadowOf(activity).nextStartedActivityForResult.intent
                val text = sent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.getStringExtra(Intent.EXTRA_TEXT)
                    ?: sent.getStringExtra(Intent.EXTRA_TEXT)
                assertTrue(text!!.contains("https://share.example/m/mantra_album_shiv/mantra_om"))
            }
        }
    }
}

/** The foreground audio service, its notification buttons through the receiver, MainActivity.onDestroy. */
class MantraServiceTest : MantraJobs() {
    @Test
    fun notificationButtonsActOnThePlayerAFreeUserIsHeldToTheTrackAndClosingTheAppPauses() {
        signIn()
        val scenario = ActivityScenario.launch<MainActivity>(link("https://links.hymnal.example/m/mantra_album_devi/mantra_devi"))
        waitUntil("the mantra playing") { player.isPlaying() && GlobalAudioPlayer.player.isPlaying }
        // The service's notification 192 on channel MANTRA: Prev, Pause, Next, Stop.
        val service = Robolectric.buildService(AudioPlayerService::class.java, Intent(app, AudioPlayerService::class.java))
            .create().startCommand(0, 1).get()
        fun notification() = shadowOf(service).lastForegroundNotification!!
        assertEquals(192, shadowOf(service).lastForegroundNotificationId)
        assertEquals("MANTRA", notification().channelId)
        assertEquals("दुर्गा मंत्र", notification().extras.getString("android.title"))
        assertEquals(listOf("Prev", "Pause", "Next", "Stop"), notification().actions.map { it.title.toString() })
        fun press(title: String) {
            notification().actions.single { it.title == title }.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
        press("Pause")
        assertFalse(player.isPlaying())
        assertFalse(GlobalAudioPlayer.player.isPlaying)
        service.onStartCommand(null, 0, 2) // pause() restarts the service, which rebuilds its notification
        assertEquals("Play", notification().actions[1].title)
        press("Play")
        assertTrue(GlobalAudioPlayer.player.isPlaying)
        // Prev wraps to the album's last mantra; a free user is held to the linked one: the player
        // stops and the VIP sheet opens.
        press("Prev")
        waitUntil("the VIP sheet") { vipSheetShown() }
        assertEquals(null, player.currentPost.value)
        assertFalse(GlobalAudioPlayer.player.isPlaying)
        // Next starts the queue again from its first entry, the linked mantra, which plays.
        press("Next")
        waitUntil("the linked mantra again") { player.currentPost.value?._id == "mantra_devi" && GlobalAudioPlayer.player.isPlaying }
        // Closing the app (MainActivity.onDestroy) pauses the player.
        scenario.close()
        assertFalse(player.isPlaying())
        assertFalse(GlobalAudioPlayer.player.isPlaying)
        press("Stop")
        assertEquals(null, player.currentPost.value)
        assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}

/** The "ringtone" route. */
class RingtoneTest : MantraJobs() {
    @Test
    fun ringtonePageSetsThePickedAudioAfterTheWriteSettingsStep() {
        signIn()
        val page = Intent(app, MainActivity::class.java).putExtra("page", "ringtone")
        // Write-settings is an app-op grant; the user has not given it yet.
        fun writeSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
        writeSettings(AppOpsManager.MODE_ERRORED)
        ActivityScenario.launch<MainActivity>(page).use { scenario ->
            // The picker lists the music and mantra posts; picking one opens its sheet once downloaded.
            waitFor("गणपति वंदना")
            compose.onNodeWithText("गणपति वंदना").performClick()
            waitFor("सुनें")
            // The device's media store, where the ringtone's copy goes.
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            val copy = ByteArrayOutputStream()
            shadowOf(app.contentResolver).registerOutputStream(
                Uri.parse("content://media/external_primary/audio/media/1"), copy)
            compose.onAllNodesWithText("रिंगटोन सेट करें").onLast().performClick()
            // Without the write-settings grant the system screen opens first.
            var settings: Intent? = null
            scenario.onActivity { settings = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings!!.action)
            assertEquals(null, Settings.System.getString(app.contentResolver, Settings.System.RINGTONE))
            writeSettings(AppOpsManager.MODE_ALLOWED)
            scenario.onActivity { shadowOf(it).receiveResult(settings, Activity.RESULT_OK, null) }
            waitFor("रिंगटोन सेट हो गई")
            // The audio's copy in the media store is the default ringtone now.
            assertEquals("content://media/external_primary/audio/media/1",
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString())
            assertEquals(File(app.filesDir, "mantra_ganesh.wav").length(), copy.size().toLong())
            waitUntil("the recorded action") { backend.events().any { it.get("_id").asString == "mantra_ganesh" && it.has("extras") } }
        }
    }
}


/** Stand-in for the device's media store: audio rows in memory. */
class MediaStoreProvider : ContentProvider() {
    private val rows = LinkedHashMap<Long, ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        rows[id] = ContentValues(values)
        return ContentUris.withAppendedId(uri, id)
    }

    /** Deletes the rows whose display name starts with the LIKE pattern's prefix. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val prefix = selectionArgs?.firstOrNull()?.trimEnd('%') ?: ""
        val gone = rows.filterValues { it.getAsString(MediaStore.Audio.Media.DISPLAY_NAME).startsWith(prefix) }.keys
        rows.keys.removeAll(gone)
        return gone.size
    }

    /** Row bytes go through the streams a test registers on the content resolver. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException("$uri")

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri) = "audio/ogg"
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
