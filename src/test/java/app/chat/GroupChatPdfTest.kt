package app.chat

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.repo.PostRepository
import app.repo.UserRepository
import com.dalriza.sanatan.data.DownloadState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.FileStorage

/** group/chat/{groupId}: a member's PDF attachment message is downloaded. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class GroupChatPdfTest : GroupChatTestBase() {
    @Test
    fun aPdfAttachmentIsDownloaded() {
        // A premium user joins the seed's public group, whose chat holds a member's PDF.
        backend.setPremium(userId, System.currentTimeMillis() + 86_400_000L)
        runBlocking { UserRepository.updatePhone("91-9876543210") }
        // The groups page syncs the language's groups; the group search lists them all.
        open("samuh").use { waitUntil("groups synced") { backend.requests("group/list").isNotEmpty() } }
        open("group/join").use {
            waitFor("गणेश भक्त मंडल")
            compose.onNodeWithText("गणेश भक्त मंडल").performClick()
            waitFor("नए सदस्य")
            compose.onNodeWithText("समूह से जुड़ें?", substring = true).performClick()
            waitUntil("joined") { backend.groupMembers(1).any { it.get("user_id").asString == userId && it.get("state").asInt == 1 } }
            waitUntil("join card gone") { compose.onAllNodesWithText("समूह से जुड़ें").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("चैट").performClick()
            // The group's messages from the stand-in: the text, and the PDF, which the chat downloads.
            waitFor("जय श्री गणेश")
            waitUntil("the PDF's post") { backend.requests("post/user").any { it.toString().contains("gm-pdf-1") } }
            waitUntil("the PDF downloaded") {
                runBlocking(Dispatchers.IO) { PostRepository.postDao.getPostsByIdsSync(listOf("gm-pdf-1")) }
                    .singleOrNull()?.downloadState == DownloadState.STABLE.value
            }
            val file = File(FileStorage.instance.root, "gm-pdf-1.pdf")
            assertTrue(file.readText().startsWith("%PDF-1.4"))
        }
    }
}
