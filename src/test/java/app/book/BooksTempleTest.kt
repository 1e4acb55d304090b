/*
 * Runs the books and temple flows against one BackendStub per class, whose URL reaches the app
 * through the sanatan.api.url system property. signIn creates the account, can make it premium
 * through the stub, syncs posts and blocks until Room holds the two posts the tests need. Each
 * test then launches MainActivity plainly, through a link or with page extras. It checks the
 * screen text together with the stub's requests, events and logs. waitUntil and waitForText poll
 * in real time, so every check tolerates the app's IO finishing later.
 */
package app.book

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.bottomsheet.CoreScreen
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.backend.BackendStub

/** Books and temple routes, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BooksTempleTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Set before any test launches an activity, so every launch in the class sees the
            // stub's URL.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @org.junit.Before
    fun logToStdout() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        // Resetting before each test makes checks such as requests("post/online").isEmpty() and
        // the single() calls count only the current test's traffic.
        backend.reset()
    }

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // The deadline is 15 s; each pass costs waitForIdle plus a 20 ms sleep. On timeout, check
        // fails with every non-blank text on screen joined by " | ".
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                val texts = compose.onAllNodes(androidx.compose.ui.test.hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
                    .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }.map { it.text }
                "timed out waiting for $what; screen: " + texts.filter { it.isNotBlank() }.joinToString(" | ")
            }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * substring = true lets the wait match text inside a longer node, such as the first line of a
     * chapter or the offering count.
     */
    private fun waitForText(text: String) =
        waitUntil(text) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** A signed-in user (premium only through the stand-in's test hook) with the snapshot in Room. */
    private fun signIn(premium: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // The premium expiry is now plus 3,600,000 ms, one hour. The phone and premium state are
        // set before refreshUser so the refreshed user carries both.
        if (premium) {
            backend.setPremium("devotee@example.com", System.currentTimeMillis() + 3_600_000)
            // with a phone, so that the main screen asks for none
            runBlocking { UserRepository.updatePhone("91-9876543210"); UserRepository.refreshUser() }
        }
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            // size == 2 needs both ids; if either is missing, the wait times out here instead of a
            // later screen failing.
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("book_page_hi", "temple_1")) }.size == 2
        }
    }

    /**
     * True once any post/online request carries this _id in its query; this tells posts fetched
     * online apart from those in the snapshot.
     */
    private fun onlineRequested(id: String) =
        backend.requests("post/online").any { it.getAsJsonObject("query").get("_id").asString == id }

    /**
     * Events are matched by _id and by a present field, for example views, shares, seen_time or
     * extras.
     */
    private fun events(id: String, field: String) =
        backend.events().filter { it.get("_id").asString == id && it.has(field) }

    @Test
    fun freeUserFindsTheBooksLockedBehindTheVipSheet() {
        signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("पुस्तकें")
            compose.onAllNodesWithText("पुस्तकें")[0].performClick()
            waitForText("पॉकेट पुस्तकें")
            waitForText("रामायण")
            compose.onNodeWithText("रामायण").performClick()
            waitForText("VIP सदस्य बनें") // the VIP sheet of the book screen
            waitUntil("the click event") { backend.logs("BOOK_CLICKED").isNotEmpty() }
            // asString reads the param as text, so a JSON boolean true and the string "true" both
            // pass. The empty post/online list shows the locked book fetched nothing.
            assertEquals("true", backend.logs("BOOK_CLICKED").last().getAsJsonObject("params").get("locked").asString)
            assertTrue(backend.requests("post/online").isEmpty())
        }
    }

    @Test
    fun premiumUserReadsABookFromTheBookLink() {
        signIn(premium = true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.hymnal.example/b/ramayan"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            waitForText("रामायण")
            compose.onNodeWithText("रामायण").performClick()
            // books/list: the parts come from post/online, as they are not in the snapshot
            waitForText("बालकाण्ड")
            waitUntil("the part from post/online") {
                onlineRequested("ramayan_bal") && runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("ramayan_bal")) }.isNotEmpty()
            }
            // books/reader: the first chapter, fetched the same way; the view reaches the backend
            // (a tap before the part's row reaches the list does nothing, as for a user: tap again)
            waitUntil("the first chapter") {
                val open = compose.onAllNodesWithText("तपःस्वाध्यायनिरतं", substring = true).fetchSemanticsNodes().isNotEmpty()
                // If the chapter is not open yet and the part's row is on screen, the row is
                // tapped again with 200 ms between taps. Returning open ends the wait once the
                // chapter's first line shows.
                if (!open && compose.onAllNodesWithText("बालकाण्ड").fetchSemanticsNodes().isNotEmpty()) {
                    compose.onNodeWithText("बालकाण्ड").performClick()
                    Thread.sleep(200)
                }
                open
            }
            assertTrue(onlineRequested("ramayan_bal_1"))
            waitUntil("the view") { events("ramayan_bal_1", "views").isNotEmpty() }
            compose.onNodeWithText("सुनें").performClick()
            // The !! fails the test if CoreScreen.textToSpeech is still null after the listen tap.
            // Robolectric's TextToSpeech shadow keeps the last text spoken.
            val tts = CoreScreen.textToSpeech!!
            assertEquals("तपःस्वाध्यायनिरतं तपस्वी वाग्विदां वरम्", shadowOf(tts).lastSpokenText)
            compose.onNodeWithText("अगला अध्याय").performClick()
            waitForText("नारदस्य")
            waitUntil("the next view") { events("ramayan_bal_2", "views").isNotEmpty() }
            // share: the sheet of the share page; sharing counts as a share of the book
            compose.onAllNodesWithContentDescription("icon")[1].performClick()
            waitForText("और") // the "more" app of the served share page
            compose.onNodeWithText("और").performClick()
            waitUntil("the share") { events("ramayan", "shares").isNotEmpty() }
        }
    }

    @Test
    fun pocketBookOpensFromTheShelfAndRecordsTheReadingTime() {
        signIn(premium = true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("पुस्तकें")
            compose.onAllNodesWithText("पुस्तकें")[0].performClick()
            // the pocket book's card shows its cover, described by the file's name
            waitUntil("the pocket book") { compose.onAllNodesWithContentDescription("hanuman_chalisa").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("hanuman_chalisa")[0].performClick()
            waitForText("श्रीगुरु चरन सरोज रज")
            // Sleeping just over a second before moving from RESUMED to STARTED, which pauses the
            // activity, makes the reported reading time at least 1.0, as the assertion checks.
            Thread.sleep(1_100)
            scenario.moveToState(Lifecycle.State.STARTED)
            waitUntil("the reading time") { events("chalisa_pb", "seen_time").isNotEmpty() }
            // single() also fails if more than one seen_time event was sent for the pocket book.
            assertTrue(events("chalisa_pb", "seen_time").single().get("seen_time").asDouble >= 1.0)
        }
    }

    @Test
    fun templeListLocksAllButTheFirstTempleWhichOpensAndTakesOfferings() {
        // Every media source gets a 60,000 ms duration and a zero preparation delay, so the shadow
        // MediaPlayer can prepare the aarti.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        signIn()
        val page = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("page", "mandir/list").putExtra("cdata", "temple_album_1")
        ActivityScenario.launch<MainActivity>(page).use { scenario ->
            waitForText("दगडूशेठ गणपति")
            // The "Locked" label shows that at least one temple is locked before the locked one is
            // tapped.
            compose.onNodeWithText("Locked").assertExists()
            compose.onNodeWithText("दगडूशेठ गणपति").performClick()
            waitForText("VIP सदस्य बनें") // the VIP sheet "temple"
            waitUntil("the click event") { backend.logs("MANDIR_CLICKED").isNotEmpty() }
            // pressBack goes through the activity's back handling as a user's press would; the
            // wait below confirms the sheet closed before the next tap.
            androidx.test.espresso.Espresso.pressBack() // closes the sheet
            waitUntil("the closed sheet") { compose.onAllNodesWithText("VIP सदस्य बनें").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("सिद्धिविनायक मंदिर").performClick()
            // mandir/temple_1: offer flowers, play the aarti of its god
            waitForText("मुंबई")
            compose.onNodeWithText("पुष्प अर्पित करें").performClick()
            waitUntil("the offering") { events("temple_1", "extras").isNotEmpty() }
            // After the offering event reaches the stub, the count on screen must read 1.
            waitForText("1 बार पुष्प अर्पित")
            compose.onNodeWithText("आरती").performClick()
            waitForText("आरती चल रही है")
            val aarti = java.io.File(RuntimeEnvironment.getApplication().filesDir, "song_1.wav")
            waitUntil("the aarti file") { aarti.exists() }
            // Waiting for the aarti file and then 50 ms gives playback time to start before the
            // activity is paused.
            Thread.sleep(50)
            scenario.moveToState(Lifecycle.State.STARTED)
            waitUntil("the time spent") { backend.logs("STORY_SEEN").isNotEmpty() }
            // single() requires exactly one STORY_SEEN log since the reset; its params must name
            // temple_1 and the MANDIR type.
            val seen = backend.logs("STORY_SEEN").single().getAsJsonObject("params")
            assertEquals("temple_1", seen.get("post_id").asString)
            assertEquals("MANDIR", seen.get("type").asString)
        }
    }
}
