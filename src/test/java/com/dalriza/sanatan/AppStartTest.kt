/*
 * Launches MainActivity under Robolectric with native graphics against a BackendStub started once
 * per class, covering the first-run language choice, a page-extra intent, an invite link,
 * resume-time syncing and the phone prompt for premium users. Every test launches through launch,
 * which waits for idle, prints the visible texts and writes a screenshot named after the test
 * method. Tests that need a user call signIn first, which creates the account and waits until the
 * synced posts reach Room.
 */
package com.dalriza.sanatan

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import java.io.File
import org.junit.rules.TestName
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.file.AppUpdater
import app.repo.PostActionRepo
import org.junit.Assert.assertFalse
import prefs.AppPrefs
import app.repo.PostRepository
import com.dalriza.sanatan.data.PostEvent
import org.junit.Assert.assertTrue
import app.repo.UserRepository
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * The start as a user makes it: the application and the launcher activity against the backend
 * stand-in. Also the README's start command: it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // The stub's URL goes into sanatan.api.url before any test launches the activity.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Gives the running method's name, which labels the printed screen text and the screenshot
     * file.
     */
    @get:Rule
    val name = TestName()

    /**
     * Native graphics set up their JNI class cache on the first file decode; done here on the test
     * thread, since the app's first decode runs on a worker thread, where that lookup aborts.
     */
    @org.junit.Before
    fun firstDecodeOnTheTestThread() {
        // A 1×1 ARGB PNG is written and decoded so the first native decode happens on this thread;
        // the temp file is deleted afterwards.
        val file = File.createTempFile("first", ".png")
        file.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        android.graphics.BitmapFactory.decodeFile(file.path)
        file.delete()
    }

    /** Waits in real time (the Compose clock is virtual under Robolectric) for the app's IO work. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // A 15-second limit; unlike the wallpaper tests' wait, the timeout message does not list
        // the shown texts.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Launches the launcher activity (or the link given with -Dstart.link=<url>), then prints the
     * visible text and saves a screenshot to target/screens/<test>.png.
     */
    private fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        // An explicit intent wins; otherwise a set start.link property becomes an ACTION_VIEW
        // intent aimed at MainActivity, and with neither the plain launch is used.
        val start = intent ?: System.getProperty("start.link")?.let {
            Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(app, MainActivity::class.java)
        }
        val scenario = if (start != null) ActivityScenario.launch<MainActivity>(start)
            else ActivityScenario.launch(MainActivity::class.java)
        // Only one waitForIdle, so the printed texts are those of the first settled frame, which
        // may come before IO-driven content; blank texts are dropped.
        compose.waitForIdle()
        val texts = compose.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        println("SCREEN (${name.methodName}): " + texts.filter { it.isNotBlank() }.joinToString(" | "))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // coerceAtLeast(1) keeps createBitmap from failing when the decor view reports a width
            // or height of 0.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The directory is relative to the working directory; a screenshot of the same name is
            // overwritten.
            File("target/screens").mkdirs()
            File("target/screens/${name.methodName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return scenario
    }

    @Test
    fun firstRunAsksForTheLanguageThenOffersSignIn() {
        val app = RuntimeEnvironment.getApplication()
        // The application must have created exactly six notification channels before any activity
        // starts.
        assertEquals(6, app.getSystemService(NotificationManager::class.java)!!.notificationChannels.size)
        launch().use {
            // Picking Hindi on the language screen must lead directly to the sign-in text checked
            // next.
            compose.onNodeWithText("Hindi").performClick()
            compose.onNodeWithText("गूगल के साथ जारी रखें").assertExists()
        }
    }

    /** A signed-in user with the posts of the snapshot in Room. */
    private fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        runBlocking { UserRepository.createAccount(Token("devotee@example.com", "Devotee"), app, "Devotee", "hi", false) }
        // sync starts the post download; the wait polls Room on the IO dispatcher until
        // app_gyan_page_hi exists, taken as the sign that the snapshot is stored.
        PostRepository.sync("hi")
        waitUntil("the snapshot") {
            runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("app_gyan_page_hi")) }.isNotEmpty()
        }
    }

    @Test
    fun notificationIntentOpensItsPage() {
        signIn()
        // The page extra alone picks the gyan route.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "gyan")
        launch(intent).use {
            waitUntil("the gyan page") { compose.onAllNodesWithText("ज्ञान").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("पुस्तकें").assertExists()
        }
    }

    @Test
    fun inviteLinkAppliesTheReferral() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.hymnal.example/i/AAAAAAAAAAE="))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        launch(link).use {
            // single() also fails if the referral was sent twice; the ref in the body must equal
            // the link's last path segment as it stands.
            waitUntil("the referral") { backend.requests("user/update/referral").isNotEmpty() }
            assertEquals("AAAAAAAAAAE=", backend.requests("user/update/referral").single().getAsJsonObject("body").get("ref").asString)
        }
    }

    @Test
    fun resumeSendsTheRecordedPostActionsAndChecksForAnUpdate() {
        signIn()
        val user = UserRepository.getCurrentUser()!!
        // One unsent shares event with count 2, and a last sync of one hour plus 1 ms ago, so the
        // resume must find a sync due.
        runBlocking(Dispatchers.IO) { PostActionRepo.dao.insert(PostEvent(user._id, "song_2", "shares", count = 2)) }
        PostActionRepo.lastSyncTime = System.currentTimeMillis() - 3_600_001 // the last sync, over an hour ago
        launch().use {
            waitUntil("the events") { backend.events().any { it.get("_id").asString == "song_2" } }
            // single() fails on duplicates, so the event must be sent once with its count of 2,
            // leaving no unsent rows.
            assertEquals(2, backend.events().single { it.get("_id").asString == "song_2" }.get("shares").asInt)
            assertTrue(runBlocking(Dispatchers.IO) { PostActionRepo.dao.getUnsent() }.isEmpty())
            // The update check stores the server's config, which the premium check reads.
            waitUntil("the saved config") { AppPrefs.sharedPreferences.contains(AppUpdater.ConfigStore.KEY_CURRENT_CONFIG) }
            assertFalse(AppUpdater.ConfigStore.loadSavedConfig().vip_by_pass)
            // The install-referrer check runs once: with no Play Store to answer, it is marked done.
            waitUntil("the referrer check") { AppPrefs.sharedPreferences.getBoolean("referralCheck", false) }
        }
    }

    @Test
    fun premiumUserWithoutAPhoneSavesIt() {
        signIn()
        // Premium for one hour ahead; refreshUser brings that state into the local user before the
        // launch.
        backend.setPremium("devotee@example.com", System.currentTimeMillis() + 3_600_000)
        runBlocking { UserRepository.refreshUser() }
        launch().use {
            waitUntil("the phone overlay") { compose.onAllNodesWithText("मोबाइल नंबर").fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("9876543210")
            compose.onNodeWithText("सहेजें").performClick()
            // The ten digits typed must be stored with the 91- prefix, as 91-9876543210.
            waitUntil("the saved phone") { backend.user("devotee@example.com")!!.get("phone")?.takeUnless { it.isJsonNull }?.asString == "91-9876543210" }
        }
    }
}
