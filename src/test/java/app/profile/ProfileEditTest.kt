package app.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.repo.UserRepository
import com.dalriza.sanatan.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The profile editor (route profile/edit), opened as a notification opens a page: the name, gender
 * and phone saved, and a photo from the gallery cropped, uploaded and set as the profile picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileEditTest : ProfileTestBase("profile_edit_page_hi") {
    /**
     * Native graphics set up their JNI class cache on the first file decode; done here on the test
     * thread, since the app's first decode may run on a worker thread, where that lookup aborts.
     */
    @Before
    fun firstDecodeOnTheTestThread() {
        val file = File.createTempFile("first", ".png")
        file.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        android.graphics.BitmapFactory.decodeFile(file.path)
        file.delete()
    }

    /** The photo the gallery hands back: a 300x200 picture in the app's cache. */
    private fun galleryPhoto(): File {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        photo.outputStream().use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return photo
    }

    /** Answers the system photo picker the app started, as the picker does, with [photo]. */
    private fun answerPicker(scenario: ActivityScenario<MainActivity>, photo: File) {
        var picker: Pair<Activity, Intent>? = null
        waitUntil("the photo picker") {
            scenario.onActivity { a -> shadowOf(a).nextStartedActivityForResult?.let { picker = a to it.intent } }
            picker != null
        }
        val (activity, pickIntent) = picker!!
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun nameGenderAndPhoneAreSaved() {
        signIn()
        open("profile/edit").use {
            waitForText("प्रोफ़ाइल")
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextReplacement("Ram Bhakt")
            fields[1].performTextReplacement("98765 43210")
            compose.onNodeWithText("पुरुष").performScrollTo().performClick()
            compose.onNodeWithText("सहेजें").performScrollTo().performClick()
            waitUntil("the saved profile") { backend.requests("user/update").isNotEmpty() }
            val user = backend.user("devotee@example.com")!!
            assertEquals("Ram Bhakt", user.get("name").asString)
            assertEquals("MALE", user.get("gender").asString)
            assertEquals("91-9876543210", user.get("phone").asString)
            waitUntil("the app's user") { UserRepository.getCurrentUser()!!.name == "Ram Bhakt" }
        }
    }

    @Test
    fun galleryPhotoIsCroppedUploadedAndSet() {
        signIn()
        // The photo the gallery hands back: a 300x200 picture in the app's cache.
        val photo = galleryPhoto()
        open("profile/edit").use { scenario ->
            waitForText("प्रोफ़ाइल")
            compose.onNodeWithContentDescription("Edit").performClick()
            waitForText("गैलरी")
            compose.onNodeWithText("गैलरी").performClick()
            answerPicker(scenario, photo)
            waitForText("Crop")
            compose.onNodeWithText("Crop").performClick()
            waitUntil("the new profile picture") { backend.user("devotee@example.com")!!.get("dfile_id")?.takeIf { !it.isJsonNull } != null }
            val dfileId = backend.user("devotee@example.com")!!.get("dfile_id").asString
            // The picture's file goes up through an attachment of the same id.
            waitUntil("the upload") { backend.uploads().keys.any { it.startsWith("dfile/$dfileId") } }
            val attachment = backend.requests("dfile/create/attachment").single().getAsJsonObject("body")
            assertEquals(dfileId, attachment.get("_id").asString)
            assertEquals("webp", attachment.get("extension").asString)
            assertTrue(backend.uploads().entries.single { it.key.startsWith("dfile/$dfileId") }.value.isNotEmpty())
            waitUntil("the app's user") { UserRepository.getCurrentUser()!!.dfile_id == dfileId }
        }
    }

    @Test
    fun statusProfileSavesPhotoNameAndBusinessDetails() {
        signIn()
        open("status/profile/edit").use { scenario ->
            waitForText("स्टेटस पर आपका नाम")
            // The photo: picked in the gallery, uploaded and set.
            compose.onNodeWithContentDescription("Edit").performClick()
            waitForText("गैलरी")
            compose.onNodeWithText("गैलरी").performClick()
            answerPicker(scenario, galleryPhoto())
            waitUntil("the new profile picture") { backend.user("devotee@example.com")!!.get("dfile_id")?.takeIf { !it.isJsonNull } != null }
            val dfileId = backend.user("devotee@example.com")!!.get("dfile_id").asString
            waitUntil("the upload") { backend.uploads().keys.any { it.startsWith("dfile/$dfileId") } }
            // The name, then the business on the second page.
            compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Shyam Lal")
            compose.onNodeWithText("आगे बढ़ें").performScrollTo().performClick()
            waitUntil("the saved name") { backend.user("devotee@example.com")!!.get("name").asString == "Shyam Lal" }
            waitForText("व्यापार की जानकारी")
            // The business fields are the ones on screen: the name page may stay composed beside
            // them, off screen (clipped to nothing), for a while, so the match is made when each
            // field is used.
            val onScreen = SemanticsMatcher("on screen") { it.boundsInRoot.width > 0f }
            fun businessField(i: Int) = compose.onAllNodes(hasSetTextAction() and onScreen)[i]
            businessField(0).performTextReplacement("Shyam Pooja Bhandar")
            businessField(1).performTextReplacement("9876543210")
            businessField(2).performTextReplacement("Pooja samagri")
            compose.onNodeWithText("सहेजें").performScrollTo().performClick()
            waitUntil("the business details") { backend.user("devotee@example.com")!!.get("bdetail")?.isJsonObject == true }
            val business = backend.user("devotee@example.com")!!.getAsJsonObject("bdetail")
            assertEquals("Shyam Pooja Bhandar", business.get("name").asString)
            assertEquals("9876543210", business.get("phone").asString)
            assertEquals("Pooja samagri", business.get("desc").asString)
        }
    }
}
