/*
 * Shows a call-request page built from state.callPageExtra and switches between a request view and
 * a confirmation view on one remembered flag. The request view shows a title and two dotted lines,
 * and ends with a button near the bottom. A tap launches callRequestCoroutine on the main
 * dispatcher and hands it that flag plus a second remembered flag. The confirmation view shows a
 * tick icon over the formatted response, and it appears only when showTransfer becomes true, which
 * this class never sets itself.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.screens.AdSkipButton
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.database.ColorPalette

class PayoutHomeContent(private val state: CallRequestComponent) {
    @Composable
    operator fun invoke() {
        // Remembered without a key, so it survives recomposition but starts again at false if this
        // content leaves the composition.
        val showTransfer = remember { mutableStateOf(false) }
        if (showTransfer.value) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(2131231199),
                    "tick",
                    Modifier.size(48.dp),
                    contentScale = ContentScale.Crop
                )
                // The response text is the format pattern and the user's phone is its argument. A
                // pattern such as "Call at %s" reads "Call at" followed by the phone.
                DText(
                    String.format(state.callPageExtra.response, state.userContext.user.phone),
                    DTextStyle.TITLE,
                    Modifier.padding(40.dp)
                )
            }
        } else {
            Column(
                Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DText(state.callPageExtra.title, DTextStyle.TITLE)
                Spacer(Modifier.size(24.dp))
                Row {
                    // An 8 dp brand-colored dot, moved 12 dp down from the row top so it sits
                    // level with the text beside it.
                    Box(
                        Modifier.padding(top = 12.dp).size(8.dp)
                            .background(ColorPalette.Brand.primary, CircleShape)
                    )
                    Spacer(Modifier.size(8.dp))
                    DText(state.callPageExtra.call_back_text, DTextStyle.BODY)
                }
                Row {
                    Box(
                        Modifier.padding(top = 12.dp).size(8.dp)
                            .background(ColorPalette.Brand.primary, CircleShape)
                    )
                    Spacer(Modifier.size(8.dp))
                    DText(state.callPageExtra.creteria, DTextStyle.BODY)
                }
                // Takes all free height in the column, which pins the button near the bottom,
                // above the final 56 dp gap.
                Spacer(Modifier.weight(1f))
                val firstTime = remember { mutableStateOf(false) }
                // Keyed on state, so the button gets the same lambda across recompositions until
                // state changes.
                val onHit = remember(state) {
                    {
                        // Sends the call request (callVip); the confirmation shows once it is sent.
                        CoroutineScope(Dispatchers.Main).launch { callRequestCoroutine(state, firstTime, showTransfer) }
                        // Makes the lambda return Unit rather than the Job from launch.
                        Unit
                    }
                }
                // isLoading is fixed at false, so the button stays tappable and each tap launches
                // its own coroutine.
                AdSkipButton(
                    state.callPageExtra.request,
                    isLoading = false,
                    onClick = onHit
                )
                Spacer(Modifier.size(56.dp))
            }
        }
    }
}
