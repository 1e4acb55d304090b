/*
 * Drives the app's repositories for users, posts, post actions and uploads and downloads against
 * one BackendStub started for the whole class, whose URL goes into the sanatan.api.url system
 * property before any test runs. Before each test the stub is reset and a fresh account is
 * created, so every test starts signed in with the same email. The app's work runs off the test
 * thread, so tests poll with waitFor, which also drains the Robolectric main looper, and they read
 * Room through io. The assertions then read back what the stub recorded: requests, events, user
 * posts and uploaded bytes.
 */
package app.repo

import android.os.Looper
import android.provider.Settings
import app.database.UploadDownloadManager
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.Token
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.io.File

/** The core jobs through the app's own repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoreJobsTest {
    /**
     * Shared by all tests of the class; the stub lives from startBackend to stopBackend, so any
     * state one test leaves behind must be cleared with reset.
     */
    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub().start()
            // Publishes the stub's URL under the property the app reads for its API address,
            // before the first test touches a repository.
            System.setProperty("sanatan.api.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()

        /** Room refuses the main thread, which is the test's. */
        fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

        /** Runs the main looper until the condition holds (the app's work runs on IO threads). */
        fun waitFor(what: String, condition: () -> Boolean) {
            // Fifteen-second deadline; once it passes, check throws an IllegalStateException
            // naming the wait, which fails the test.
            val end = System.currentTimeMillis() + 15_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                // idle() runs whatever the IO threads posted to the main thread, such as LiveData
                // values, before the condition is checked again.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }

    private val email = "devotee@example.com"

    @Before
    fun signIn() = runBlocking {
        // Clears records from earlier tests, so calls like last() or any() in a test only see its
        // own requests.
        backend.reset()
        val app = RuntimeEnvironment.getApplication()
        // Every test runs with the same fixed ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // The manifest's FirebaseInitProvider, which Robolectric does not start.
        FirebaseApp.initializeApp(app)
        UserRepository.createAccount(Token(email, "Devotee"), app, "Devotee", "hi", false)
        // Makes runBlocking return Unit; a JUnit @Before method must return void, and without this
        // line the lambda would return createAccount's result.
        Unit
    }

    @Test
    fun snapshotSyncStoresThePostsAndPagePostsReadBackByName() {
        // The test does not assume the sync is finished when this call returns; it polls until all
        // four snapshot ids are stored.
        PostRepository.sync("hi")
        val dao = PostRepository.postDao
        waitFor("posts of every snapshot file") {
            io { dao.getPostsByIdsSync(listOf("home_page_hi", "song_1", "status_1", "reel_1")).size } == 4
        }
        val page = PostRepository.getPostLive("hi", "home_page")
        // An observer keeps the LiveData active so it loads a value; the empty lambda only serves
        // that purpose. The id is the page name plus "_" plus the language, so home_page with hi
        // reads back as home_page_hi.
        page.observeForever { }
        waitFor("the page post") { page.value != null }
        assertEquals("home_page_hi", page.value!!._id)
    }

    @Test
    fun recordedPostActionsAreSentAndMarkedSent() = runBlocking {
        val user = UserRepository.getCurrentUser()!!
        // The LIKE is stored as an unsent action; sync must send it, leave no unsent rows and give
        // the stub an event for song_1 that has a likes field.
        PostActionRepo.updateNewAction(user._id, "song_1", PostEventType.LIKE)
        PostActionRepo.sync(System.currentTimeMillis())
        assertTrue(PostActionRepo.dao.getUnsent().isEmpty())
        assertTrue(backend.events().any { it.get("_id").asString == "song_1" && it.has("likes") })
    }

    @Test
    fun requestsSendBackOnlyTheSessionCookieThatSignInSet() = runBlocking {
        UserRepository.refreshUser()
        val cookie = backend.requests("user").last().get("cookie").asString
        // matches() needs the whole header to fit, and [^;]+ stops at a semicolon, so "sid=abc"
        // passes and "sid=abc; x=1" fails. Any second cookie therefore fails the test.
        assertTrue(cookie, cookie.matches(Regex("sid=[^;]+")))
    }

    @Test
    fun userRefreshFollowsPremiumAndEliteTimes() = runBlocking {
        assertFalse(UserRepository.refreshUser()!!.isPremium())
        // A premium_time one hour ahead makes isPremium true. Below, one past by 1 ms plus an
        // elite time an hour ahead must still give isPremium, so elite time counts as premium.
        backend.setPremium(email, System.currentTimeMillis() + 3_600_000)
        UserRepository.refreshUser()
        assertTrue(UserRepository.getCurrentUser()!!.isPremium())
        assertFalse(UserRepository.getCurrentUser()!!.isElite())
        backend.setPremium(email, System.currentTimeMillis() - 1)
        backend.setElite(email, System.currentTimeMillis() + 3_600_000)
        val elite = UserRepository.refreshUser()!!
        assertTrue(elite.isElite() && elite.isPremium())
    }

    @Test
    fun attachmentsDownloadAndUploadWithProgress() {
        val manager = UploadDownloadManager.instance
        val url = backend.url() + "files/media/ganesh.png"
        // The JSON's url points at the stub's file route, and the state is TO_DOWNLOAD. The post
        // is saved before it is queued.
        val remote = Post("img_dl", "image/png", """{"name":"g","extension":"png","url":"$url","aspect":1.0}""",
            DownloadState.TO_DOWNLOAD.value, 4101)
        io { PostRepository.savePosts(listOf(remote)) }
        val download = manager.addToQueue(remote)
        // The cached file is named id plus "." plus extension: img_dl plus png gives img_dl.png.
        val file = File(manager.cacheDir, "img_dl.png")
        waitFor("the download") { download.download_progress.value == 1f && file.exists() }

        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // The upload reads the file cached under the same id.extension rule, here five bytes in
        // img_up.webp.
        File(manager.cacheDir, "img_up.webp").writeBytes(bytes)
        val local = Post("img_up", "image/webp", """{"name":"u","extension":"webp","url":"","aspect":1.0}""",
            DownloadState.TO_UPLOAD.value, 4101)
        val upload = manager.addToQueue(local)
        val dao = SanatanDatabase.db.getAdStatsDao()
        waitFor("the uploaded post stored as stable") {
            // The upload counts as done once the stored row's state turns STABLE; the stub must
            // then hold exactly those five bytes as its only upload.
            io { dao.getPostsByIdsSync(listOf("img_up")) }.singleOrNull()?.downloadState == DownloadState.STABLE.value
        }
        assertTrue(upload.uploaded && backend.userPosts().containsKey("img_up"))
        assertEquals(1f, upload.upload_progress.value)
        assertArrayEquals(bytes, backend.uploads().values.single())
    }
}
