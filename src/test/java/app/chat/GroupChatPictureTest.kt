/*
 * Attaches a generated picture through the chat's Gallery option and follows it to the backend.
 * The PNG is written before the chat opens, so the file exists when answerPicker returns its Uri
 * as the picker's result. The test then finds the stored image message, reads its dfile_id and
 * checks three things: an upload under that id, the attachment request's declared extension, and
 * the SENT marker count.
 */
package app.chat

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** group/chat/{groupId}: a picture from the gallery is attached, uploaded and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupChatPictureTest : GroupChatTestBase() {
    @Test
    fun aPictureIsAttachedUploadedAndShown() {
        // The picture the gallery hands back: a 300x200 picture in the app's cache.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "gallery.png")
        photo.outputStream().use {
            // A solid red 300x200 ARGB_8888 bitmap; for PNG the quality argument of compress has
            // no effect.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val (scenario, id) = createdGroupChat("सीता राम")
        scenario.use {
            val before = sentShown()
            compose.onNodeWithContentDescription("Attach").performClick()
            waitFor("Gallery")
            compose.onNodeWithText("Gallery").performClick()
            // Waits for the activity the app started for a result, then feeds it RESULT_OK with
            // the photo's file Uri.
            answerPicker(scenario, photo)
            waitUntil("picture message on the stand-in") { messages(id).any { it.get("msg_type").asString == "image" } }
            // dfile_id ties the message to its upload key; single fails if more than one image
            // message exists.
            val dfileId = messages(id).single { it.get("msg_type").asString == "image" }.get("dfile_id").asString
            // Shown in the chat, the picture goes up through an attachment of its id.
            waitUntil("the upload") { backend.uploads().keys.any { it.startsWith("dfile/$dfileId") } }
            // The app declares webp even though the gallery file is a PNG.
            assertEquals("webp", backend.requests("dfile/create/attachment").single().getAsJsonObject("body").get("extension").asString)
            // The bytes stored under the dfile key are not empty.
            assertTrue(backend.uploads().entries.single { it.key.startsWith("dfile/$dfileId") }.value.isNotEmpty())
            waitUntil("picture message listed") { sentShown() == before + 1 }
        }
    }
}
