/*
 * Builds a group chat screen on the app's UserScreen framework and the Compose pieces it is drawn
 * with. showScreen observes the group row and the user's membership from the group DAO, and it
 * builds and shows a GroupChatScreen only once both the group and the post's chat extra are
 * available. onInit assigns the lateinit paged message list, the ChatViewModel built over it and
 * the media upload callback, and every extension composable here reads those fields. ChatScreen
 * lays out the list, the input and the bottom panel. It switches the screen mode by whether
 * messagesById is empty and starts a message sync on the IO dispatcher.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.dalriza.sanatan.data.GroupMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.net.Uri
import androidx.compose.runtime.Stable
import androidx.compose.runtime.livedata.observeAsState
import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import app.bottomsheet.rememberScreenState
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonConf
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
import app.profile.NameAvatar
import app.database.ColorPalette
import com.dalriza.sanatan.R
import app.camera.ui.CameraOverlayTab
import app.file.AbstractFileCreator
import app.file.FileType2
import app.repo.GroupRepository
import app.repo.PostRepository.PostComposables
import com.dalriza.sanatan.data.GroupChatExtra
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.SanatanGroup

/**
 * Screen for one group. It holds the group, the caller's membership and the chat's text extras.
 * The membership is null until the DAO emits or when there is none.
 */
@Stable
class GroupChatScreen(
    state: ScreenState,
    userContext: UserContext,
    val group: SanatanGroup,
    val member: GroupMember?,
    val extra: GroupChatExtra
) : UserScreen(state, userContext) {

    companion object {
        /**
         * Mode key attached to the second top bar; chatMode is the same object, so setting the
         * screen mode to chatMode selects this key.
         */
        val editBarKey = ScreenMode("EDIT_BAR")
        /**
         * Key of the side dialog that hosts DeleteMessagesContent.
         */
        val deleteMessagesKey = DialogComponentType("DELETE_MESSAGES")
        val chatMode = editBarKey

        /**
         * Draws nothing until the group row has loaded and the "group_chat_page" post yields a
         * chat extra; at that point member may still be null.
         */
        @Composable
        fun showScreen(user: UserContext, groupId: Long) {
            val state = rememberScreenState("GroupChatScreen")
            // The DAO query is created once and observed as state, so its value is null until the
            // first emission arrives.
            val group = remember {
                GroupRepository.instance.dao.group(groupId)
            }.observeAsState()

            // initial = null means the screen can first be built without a member and is rebuilt
            // when the membership emits.
            val member = remember {
                GroupRepository.instance.dao.members(groupId, user.user._id)
            }.observeAsState(initial = null)
            val groupPost = PostComposables.rememberUserPost(user.user, "group_chat_page")
            val groupChatExtra = groupPost?.groupChatExtra()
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
     * These three are assigned in onInit; reading any of them before onInit runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatViewModel: ChatViewModel
    lateinit var chatItems: LazyPagingItems<GroupMessage>
    lateinit var uploadMedia: suspend (List<Uri>) -> Unit

    /**
     * Assigns the three lateinit fields. The pager and the view model are remembered per group id,
     * so a different group rebuilds both while ordinary recompositions reuse them.
     */
    @Composable
    override fun onInit() {
        val context = LocalContext.current
        // paged message stream, rebuilt when the group changes
        chatItems = remember(group._id) {
            // Loads pages of 20 messages from the DAO's paging source; collectAsLazyPagingItems
            // turns the flow into items the LazyColumn can index.
            Pager(PagingConfig(pageSize = 20)) {
                GroupRepository.instance.dao.latestMessages(group._id)
            }.flow
        }.collectAsLazyPagingItems()
        // Created after chatItems because it takes them as input; the order of these two
        // assignments matters.
        chatViewModel = remember(group._id) {
            ChatViewModel(
                user = userContext.user,
                group = group,
                chatItems = chatItems
            )
        }
        // Uploads the picked URIs as group-message files, then sends one image message per created
        // file. Each message has empty text and no reply, and the messages go out in the order
        // uploadAll returns the files.
        uploadMedia = remember<suspend (List<Uri>) -> Unit> {
            {
                AbstractFileCreator.uploadAll(
                    owningType = getUserId(),
                    language = userContext.user.lang,
                    context = context,
                    sources = it,
                    fileType = FileType2.GROUP_MESSAGE,
                    platformName = System.currentTimeMillis()
                ).forEach { post ->
                    GroupRepository.instance.sendMessage(
                        groupId = group._id,
                        "",
                        dfileId = post._id,
                        type = "image",
                        replyToId = null
                    )
                }
                // Runs only after every send has finished; if an upload or a send throws, the
                // sheet stays open and the camera overlay is not removed.
                setDisplayMode(BottomSheetComponentType.NONE)
                removeOverlay(CameraOverlayTab.cameraOverlayTab)
            }
        }
    }

    /**
     * A single side dialog, keyed by deleteMessagesKey, that renders the delete-messages content
     * for this screen.
     */
    override fun getSideItems(): List<DialogComponent> {
        return listOf(
            DialogComponent(deleteMessagesKey) {
                DeleteMessagesContent(this@GroupChatScreen)()
            }
        )
    }

    /**
     * The bottom sheet slot holds the main chat content.
     */
    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot {
            GroupChatContent(this@GroupChatScreen)()
        })
    }

    /**
     * Reads uploadMedia, so this must run after onInit has assigned it.
     */
    override fun getDrawerItems(): List<OverlayComponent> {
        return listOf(
            CameraOverlayTab.create(uploadMedia)
        )
    }

    /**
     * Two top bars: the group header with no mode key, and GroupTopBarContent tied to editBarKey.
     */
    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                GroupHeader()
            },
            TopBarComponent(screenModeType = editBarKey) {
                GroupTopBarContent(this@GroupChatScreen)()
            }
        )
    }

}

@Composable
fun GroupChatScreen.ChatScreen() {
    val context = LocalContext.current

    Box {
        // Paints the whole box faint gray underneath the column drawn after it.
        Divider()
        Column(modifier = Modifier.fillMaxSize()) {
            // The list box takes all leftover height through weight, which keeps the input row and
            // the bottom panel pinned below it.
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                    contentAlignment = Alignment.BottomStart,
                ) {
                    // Created here and passed down, so the message list and its scroll effects
                    // share one list state.
                    val listState = rememberLazyListState()
                    MessageListView(listState)
                }
                ChatInput()
            }
            BottomBar()
        }
    }

    // Re-runs whenever the size of messagesById changes. For example, going from 0 to 1 entry
    // selects chatMode, and going from 2 to 0 restores DEFAULT; each write is skipped when the
    // mode already matches.
    LaunchedEffect(key1 = chatViewModel.messagesById.value.size) {
        if (chatViewModel.messagesById.value.isEmpty()) {
            if (state.screenMode.value != ScreenMode.DEFAULT) {
                state.screenMode.value = ScreenMode.DEFAULT
            }
        }
        if (!chatViewModel.messagesById.value.isEmpty()) {
            if (state.screenMode.value != GroupChatScreen.chatMode) {
                state.screenMode.value = GroupChatScreen.chatMode
            }
        }
    }

    // Keyed on true, so it runs once. When ChatScreen leaves composition, the returned callback
    // hides the keyboard and resets lastShown to zero.
    DisposableEffect(key1 = true) {
        KeyboardHideCallback(context)
    }

    LaunchedEffect(key1 = true) {
        // The sync runs in a scope not tied to this effect, so leaving the screen does not cancel
        // it.
        CoroutineScope(Dispatchers.IO).launch {
            ChatScreenRefreshLambda(this@ChatScreen)()
        }
        Unit
    }
}

/**
 * A full-size box filled with the faint gray palette colour, with no height limit of its own.
 */
@Composable
fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.faintGray)
    )
}

/**
 * A 64 dp row with a back button, then a 40 dp circular name avatar and the group name on one
 * line, filling the rest of the width.
 */
@Composable
fun GroupChatScreen.GroupHeader() {
    val imageWidth = 40.dp

    val group = this.group
    Column {
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The click lambda is remembered per screen object, so a GroupChatScreen rebuilt on
            // recomposition gets a fresh lambda bound to itself.
            SearchIcon(SecondaryActionButton(R.drawable.ic_arrow_back, remember(this@GroupHeader) { { goBack() } }))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(imageWidth)
                        .clip(CircleShape),
                ) {
                    NameAvatar.drawNameAvatar(group.name)
                }
                Spacer(modifier = Modifier.size(12.dp))
                DText(group.name, AppColors.title, maxLines = 1)
            }
        }
    }
}

/**
 * Height comes from BottomBarHeightModifier, given three (whether sortOrder is not NONE) and the
 * emoji flag. The panel content exists only while sortOrder is not NONE.
 */
@Composable
fun GroupChatScreen.BottomBar() {
    val modifier = Modifier.fillMaxWidth()
    val three = chatViewModel.sortOrder.value != InputMode.NONE
    val emojiVisible = chatViewModel.isEmoji.value

    Column(modifier = with(BottomBarHeightModifier(three, emojiVisible)) { modifier.bottomBarHeight() }) {
        if (chatViewModel.sortOrder.value != InputMode.NONE) {
            // While a panel is open, back sets sortOrder to NONE instead of leaving the screen.
            BackHandler(enabled = true) {
                chatViewModel.sortOrder.value = InputMode.NONE
            }
            Column(modifier = Modifier.fillMaxSize()) {
                // Fades between panels keyed on the sortOrder value: EMOJI shows the send area,
                // ATTACHMENT the options panel and NONE nothing.
                Crossfade(targetState = chatViewModel.sortOrder.value, label = "BottomBar") { panel ->
                    when (panel) {
                        InputMode.EMOJI -> {
                            // A picked emoji is appended to messageText; the last callback lets
                            // the area set the emoji flag open or closed.
                            SendArea(
                                group._id,
                                getUserId(),
                                chatViewModel.isEmoji.value,
                                { emoji: String -> chatViewModel.messageText.value += emoji },
                                { open: Boolean -> chatViewModel.isEmoji.value = open },
                            )
                            // When the emoji panel leaves composition, for example on switching to
                            // ATTACHMENT, isEmoji is reset to false.
                            DisposableEffect(true) {
                                onDispose { chatViewModel.isEmoji.value = false }
                            }
                        }
                        InputMode.ATTACHMENT -> OptionsPanel()
                        InputMode.NONE -> {}
                    }
                }
            }
        }
    }
}

@Composable
fun GroupChatScreen.ChatInput() {
    val context = LocalContext.current
    // The keyboard counts as visible when the IME bottom inset exceeds 30 dp: an inset of 0 dp
    // gives false and 280 dp gives true.
    val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val keyboardVisible = remember(imeBottom) { imeBottom > 30.dp }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Rebuilt only when the group, sortOrder, keyboard visibility or selected message changes, so
    // its lambdas capture those current values.
    val chatBoxContext = remember(
        group._id,
        chatViewModel.sortOrder.value,
        keyboardVisible,
        chatViewModel.selectedMessage.value
    ) {
        // The callbacks, in order, do the following: clear focus if the keyboard is up or else
        // request it, hide the keyboard if it is up, send the message on the main dispatcher,
        // clear the selected message, replace messageText, and turn off the emoji flag. The
        // boolean is true only when the emoji panel is open and the keyboard is hidden.
        ChatBoxContext(
            { if (keyboardVisible) focusManager.clearFocus() else focusRequester.requestFocus() },
            { if (keyboardVisible) hideKeyboard(context) },
            { CoroutineScope(Dispatchers.Main).launch { ChatBoxContextLambda(this@ChatInput)() } },
            { chatViewModel.selectedMessage.value = null },
            { text: String -> chatViewModel.messageText.value = text },
            { chatViewModel.isEmoji.value = false },
            userContext.user,
            chatViewModel.sortOrder.value == InputMode.EMOJI && !keyboardVisible,
            focusRequester,
        )
    }

    ChatTextBox(
        text = chatViewModel.messageText.value,
        order = chatViewModel.sortOrder,
        currentSelectedMessage = chatViewModel.selectedMessage.value,
        context = chatBoxContext,
    )
}

/**
 * A full-screen join prompt: the group name with the join title, a 120 dp name avatar centred in
 * the leftover height, a join button, and a not-now button that goes back.
 */
@Composable
fun GroupChatScreen.GroupJoinScreen() {
    val group = this.group
    val extra = this.extra
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.size(48.dp))
            DText(
                group.name + "  " + extra.join_title,
                AppColors.headline,
                modifier = Modifier.padding(24.dp),
                textAlign = TextAlign.Center,
            )

            Box(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Box(modifier = Modifier.size(120.dp).clip(CircleShape)) {
                    NameAvatar.drawNameAvatar(group.name)
                }
            }

            // Loading flag for the join button; JoinGroupLambda holds it true while the join call
            // runs.
            val joined = remember { mutableStateOf(false) }
            AdSkipButton(
                text = extra.join_now,
                modifier = Modifier.fillMaxWidth(),
                isLoading = joined.value,
                onClick = {
                    CoroutineScope(Dispatchers.Main).launch {
                        // Runs on the main dispatcher in a new scope not tied to this composable.
                        JoinGroupLambda(this@GroupJoinScreen, joined)()
                    }
                },
            )
            Spacer(modifier = Modifier.size(16.dp))
            AdSkipButton(
                text = extra.not_now,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonConf.SECONDARY,
                onClick = { goBack() },
            )
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

/**
 * Shows the message list and wires three effects. One jumps to a searched message id, one snaps
 * back to item zero when the item count changes, and one clears the status when scrolling starts
 * or stops.
 */
@Composable
fun GroupChatScreen.MessageListView(state: LazyListState) {
    val scope = rememberCoroutineScope()
    val listState = remember { state }
    MessageList(listState)

    // Re-runs when searchQuery changes; a non-null value is treated as the id of the message to
    // find.
    LaunchedEffect(chatViewModel.searchQuery.value) {

        chatViewModel.searchQuery.value?.let { targetId ->
            var index: Int? = null
            val totalItems = chatItems.itemCount
            // Scans the known items one by one; reading chatItems[i] also tells the paging library
            // that the index was accessed. Unloaded slots are null and never match, so an id
            // outside the loaded pages is not found and nothing scrolls.
            for (i in 0 until totalItems) {
                val msg = chatItems[i]
                if (targetId == msg?._id) {
                    index = i
                    break
                }
            }

            // When the id is found, the list scrolls to it and highlights it for 1.5 s. This must
            // finish before the clear below, because flashStatusAndClear reads searchQuery for the
            // highlight id.
            if (index != null) {
                flashStatusAndClear(index, state, true)
            }

            // Clearing the query re-keys this effect, but the null pass does nothing.
            chatViewModel.searchQuery.value = null
        }
    }

    // Snap back to the newest message when the item count changes while near the bottom
    LaunchedEffect(key1 = chatItems.itemCount) {
        // Launched in the remembered scope rather than the effect's own, so a later count change
        // restarts the effect without cancelling a scroll already started.
        scope.launch {
            ScrollListLambda(state)()
        }
    }
    sendStatus(state, scope, chatItems)
}

/**
 * reverseLayout draws item 0 at the bottom, with higher indexes going up the screen. The
 * launcher's result is ignored; it is only handed to each row.
 */
@Composable
fun GroupChatScreen.MessageList(state: LazyListState) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(bottom = 8.dp),
        reverseLayout = true,
        verticalArrangement = Arrangement.Top,
    ) {
        // One row per counted item, including slots not yet loaded; the renderer draws nothing for
        // a slot whose message is null.
        items(chatItems.itemCount) { index ->
            MessageItemRenderer(
                index = index,
                listState = state,
                launcher = launcher
            )
        }
    }
}

/**
 * Returns null for a negative index, an index past the end or an unloaded slot. For example, index
 * -1 (the neighbour below the bottom row) gives null without touching the list.
 */
fun getMessageOrNull(list: LazyPagingItems<GroupMessage>, index: Int): GroupMessage? {
    if (index >= 0) {
        return try {
            list[index]
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }
    return null
}

/**
 * Does nothing when no view has focus. The cast requires the context to be an Activity; any other
 * context throws ClassCastException.
 */
fun hideKeyboard(context: Context) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = (context as Activity).currentFocus
    if (view != null) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Animates the list to index. When jumpTo is true, it copies searchQuery into highlightedId, waits
 * 1500 ms and then clears it, so the caller must not reset searchQuery first.
 */
suspend fun GroupChatScreen.flashStatusAndClear(index: Int, list: LazyListState, jumpTo: Boolean) {
    list.animateScrollToItem(index)

    if (jumpTo) {
        chatViewModel.highlightedId.value = chatViewModel.searchQuery.value
        delay(1500L)
        chatViewModel.highlightedId.value = null
    }
}

@Composable
fun GroupChatScreen.sendStatus(list: LazyListState, scope: CoroutineScope, items: LazyPagingItems<GroupMessage>) {
    val isAtBottom = remember { derivedStateOf { list.firstVisibleItemIndex == 0 } }
    LaunchedEffect(key1 = list.isScrollInProgress) {
        if (chatViewModel.status.value != null) {
            chatViewModel.status.value = null
        }
    }
    val message = getMessageOrNull(items, 0)

}
