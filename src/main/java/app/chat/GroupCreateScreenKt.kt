/*
 * Draws the group-creation form: a title, a round picture placeholder, a name field and a button
 * that calls createGroup. The name, selected post and loading flag are held in remembered state,
 * so they survive recomposition but reset when the composable leaves the composition. Pressing the
 * button sets loading, launches createGroup on the main dispatcher, and clears loading in a
 * finally block whether creation succeeds or throws.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.ui.screens.DTextStyle
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonConf
import app.database.ColorPalette
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun GroupCreateScreen.CreateScreen() {
    // Starts empty, so the button below stays disabled until a name is typed.
    val groupName = remember { mutableStateOf(TextFieldValue("")) }
    val selectedPost = remember { mutableStateOf<Post?>(null) }
    val loading = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        DText("Create Group", DTextStyle.TITLE)
        Spacer(modifier = Modifier.size(24.dp))

        // Round placeholder for the group picture
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(ColorPalette.Basics.silver, RoundedCornerShape(50))
        )
        Spacer(modifier = Modifier.size(24.dp))

        // Group name input
        DTextInput(
            value = groupName.value,
            label = "Group Name",
            placeholder = "Ex: My Family",
            onValueChange = { groupName.value = it }
        )
        Spacer(modifier = Modifier.size(24.dp))
        // Enabled only when the name has more than three characters, so "Abcd" (4) enables it
        // while "Abc" (3) does not.
        AdSkipButton(
            "99 rupay mein samuh banaye",
            style = ButtonConf.SECONDARY,
            enabled = groupName.value.text.length > 3,
            isLoading = loading.value,
            onClick = {
                loading.value = true
                CoroutineScope(Dispatchers.Main).launch {
                    // Because of the finally block, loading is reset even when createGroup throws;
                    // on success, createGroup has already called goBack by the time loading
                    // clears.
                    try {
                        createGroup(groupName, selectedPost)
                    } finally {
                        loading.value = false
                    }
                }
            }
        )
    }
}
