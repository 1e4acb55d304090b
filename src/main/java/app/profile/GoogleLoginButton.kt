/*
 * Shows a Google sign-in button and starts the sign-in flow as soon as it enters composition.
 * GoogleLogin builds one GoogleLoginHelper, turns its result handler into an activity-result
 * launcher, and launches the client's sign-in intent from a LaunchedEffect, setting a loading flag
 * to true first. That flag is shared with the helper's error callback, which clears it, and with
 * GoogleLoginAction. SupportButton draws the button from the flag's current value.
 */
package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.sheetPointer
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.animatedSpinner
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Token

/**
 * Full-width pill of height 54dp with a border. When enabled is false it shows the Google logo, a
 * 24dp gap and the text. When enabled is true it shows a spinner at progress 0. Clicks reach
 * onClick through sheetPointer.
 */
@Composable
fun SupportButton(text: String,enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth(1F)
            .padding(horizontal = 16.dp)
            .background(AppTheme.Colors.background, CircleShape)
            .border(BorderStroke(1.dp, AppTheme.Colors.border), CircleShape)
            .sheetPointer { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // While loading only the spinner is shown.
            if (!enabled) {
                Image(
                    painter = painterResource(R.drawable.google),
                    contentDescription = "Google",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.size(24.dp))
                DText(text = text, color = AppColors.text)
            } else {
                animatedSpinner(progress=0F)
            }
        }
    }
}

@Composable
fun GoogleLogin(text:String, onToken: (Token) -> Unit) {
    val context = LocalContext.current
    // Shared loading flag: set to true just before the launch, and set back to false by the
    // helper's error callback; GoogleLoginAction also receives it.
    var loading = remember { mutableStateOf(false) }
    val clientId = stringResource(
        R.string.default_web_client_id
    )
    // google signInClient
    val helper = remember {
        GoogleLoginHelper(context = context, onToken = onToken,clientId = clientId) {
            loading.value = false
        }
    }
    val onActivityResult = remember(helper) {
        activityResultHandler(helper)
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onActivityResult)
    // Keyed on Unit, so the sign-in intent is launched once when this composable enters
    // composition, not on each recomposition; if the launch throws, onError clears loading.
    LaunchedEffect(Unit) {
        loading.value = true
        try {
            launcher.launch(helper.signInClient.signInIntent)
        } catch (e: Exception) {
            helper.onError()
        }
    }
    val loadingValue = loading.value
    val action = remember(helper, launcher) { GoogleLoginAction(helper, launcher, loading) }
    // Loading is passed as enabled, so the spinner is shown exactly while loading is true and the
    // logo and text otherwise.
    SupportButton(
         text=text,enabled = loadingValue, onClick = action
    )
}
