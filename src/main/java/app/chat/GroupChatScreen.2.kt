package app.chat

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponent
import app.bottomsheet.DialogComponentType
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenMode
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.camera.ui.CameraOverlayTab
import app.file.AbstractFileCreator
import app.file.FileType2
import app.repo.GroupRepository
import app.repo.PostComposables
import com.dalriza.sanatan.data.GroupChatExtra
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.SanatanGroup

@Stable
class GroupChatScreen(
    state: ScreenState,
    userContext: UserContext,
    val group: SanatanGroup,
    val member: GroupMember?,
    val extra: GroupChatExtra
) : UserScreen(state, userContext) {

    companion object {
        val editBarKey = ScreenMode("EDIT_BAR")
        val deleteMessagesKey = DialogComponentType("DELETE_MESSAGES")

        @Composable
        fun showScreen(user: UserContext, groupId: Long) {
            val state = rememberViewModel("GroupChatScreen")
            val group = remember {
                GroupRepository.instance.dao.getGroupLive(groupId = groupId)
            }.observeAsState()

            // Starts as null and may stay null, so the screen must handle a missing member.
            val member = remember {
                GroupRepository.instance.dao.joinGroup(
                    groupId = groupId,
                    userId = user.user._id
                )
            }.observeAsState(initial = null)
            val groupPost = PostComposables.rememberUserPost(
                forUser = user.user,
                group = "group_chat_page"
            )
            val groupChatExtra = groupPost?.groupChatExtra()
            // Nothing is drawn until both the group row and the chat extra are available.
            group.value?.let { group ->
                if(groupChatExtra != null) {
                    GroupChatScreen(
                        state = state,
                        userContext = user,
                        group = group,
                        member = member.value,
                        extra = groupChatExtra
                    ).Content()
                }
            }

        }
    }

    /**
     * Assigned only in onInit; reading these before it runs throws
     * UninitializedPropertyAccessException, so getDrawerItems and the content slots rely on onInit
     * having run first.
     */
    lateinit var chatViewModel: ChatViewModel
    lateinit var chatItems: LazyPagingItems<GroupMessage>
    lateinit var uploadMedia: suspend (List<Uri>) -> Unit

    override fun onInit() {
        val context = LocalContext.current
        // paged message stream, rebuilt when the group changes
        chatItems = remember(group._id) {
            // Loads messages 20 per page.
            Pager(PagingConfig(pageSize = 20)) {
                GroupRepository.instance.dao.getMessagesPaged(group._id)
            }.flow
        }.collectAsLazyPagingItems()
        // Keyed on the same group id as the pager, so the view model is rebuilt whenever a new
        // paging stream is created and always wraps the current one.
        chatViewModel = remember(group._id) {
            ChatViewModel(
                user = userContext.user,
                group = group,
                chatItems = chatItems
            )
        }
        // Each uploaded file is sent as its own image message with empty text and no reply. The
        // sheet and camera overlay close only after every send returns; if an upload or send
        // throws, both stay open.
        uploadMedia = remember<suspend (List<Uri>) -> Unit> {
            {
                AbstractFileCreator.uploadAll(
                    userId = userId(),
                    lang = userContext.user.lang,
                    context = context,
                    uris = it,
                    type = FileType2.GROUP_MESSAGE,
                    screenCount = System.currentTimeMillis()
                ).forEach { post ->
                    GroupRepository.instance.sendMessage(
                        groupId = group._id,
                        "",
                        image = post._id,
                        imageType = "image",
                        replyMessageId = null
                    )
                }
                setDisplayMode(BottomSheetComponentType.NONE)
                removeOverlay(CameraOverlayTab.cameraOverlayTab)
            }
        }
    }

    override fun getSideItems(): List<DialogComponent> {
        return listOf(
            DialogComponent(deleteMessagesKey) {
                DeleteMessagesContent(screen = this@GroupChatScreen)
            }
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot {
            GroupChatContent(this@GroupChatScreen)
        })
    }

    override fun getDrawerItems(): List<OverlayComponent> {
        // Reads uploadMedia, so onInit must already have assigned it.
        return listOf(
            CameraOverlayTab.overlayDefaults(uploadMedia = uploadMedia)
        )
    }

    override fun getHeaderItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                GroupTopBarContent(screen = this@GroupChatScreen)
            },
            TopBarComponent(screenModeType = editBarKey) {
                GroupHeader(screen = this@GroupChatScreen)
            }
        )
    }

}
