package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.repo.GroupRepository
import com.dalriza.sanatan.data.Post

// Creates the group from the entered name and the selected post, then closes the screen.
internal suspend fun GroupCreateScreen.createGroup(
    groupName: MutableState<TextFieldValue>,
    selectedPost: MutableState<Post?>
) {
    // With no selected post, a null id is passed.
    GroupRepository.instance.createGroup(groupName.value.text, selectedPost.value?._id)
    // Reached only after the repository call returns; if it throws, the screen stays open.
    goBack()
}
