/*
 * Builds the login screen: a table of localized texts keyed by language code, a tappable caption,
 * and two AuthFlowScreen extensions. LoginView keeps the chosen language and a checkbox flag in
 * remembered state. It shows LanguageSelectorDialog until a language is set, either by the dialog
 * or from the user's stored lang. Once a language is set, LoginContent looks up its texts and lays
 * out the logo, animation, description and sign-in button. When a Token arrives, it starts account
 * creation on the IO dispatcher with that language and flag.
 */
package app.main.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth.GoogleSignInButton
import app.repo.UserRepository
import app.ui.screens.AppColors
import app.ui.AppTextStyle
import app.ui.BodyText
import app.ui.LinkText
import app.ui.LinkTextState
import app.ui.RawAnimation
import com.dalriza.sanatan.data.LoginText
import com.dalriza.sanatan.data.Token
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each language code maps to the sign-in button label and the description shown under the
 * animation. Keys are matched exactly against the code from the dialog or the user, and any code
 * without an entry falls back to "en" in LoginContent.
 */
val texts = mapOf(
    "en" to LoginText(
        siginText = "Continue with Google",
        detailText = "Get Sanatan Dharma Aarti Bhajan, Mantra, Books, Wallpaper, Rashifal, Status and much more"
    ),
    "hi" to LoginText(
        siginText = "\u0917\u0942\u0917\u0932 \u0915\u0947 \u0938\u093e\u0925 \u091c\u093e\u0930\u0940 \u0930\u0916\u0947\u0902",
        detailText = "\u0938\u0902\u092a\u0942\u0930\u094d\u0923 \u0938\u0928\u093e\u0924\u0928 \u0927\u0930\u094d\u092e \u0906\u0930\u0924\u0940 \u092d\u091c\u0928, \u092e\u0902\u0924\u094d\u0930, \u092a\u0941\u0938\u094d\u0924\u0915\u0947\u0902, \u0935\u0949\u0932\u092a\u0947\u092a\u0930, \u0930\u093e\u0936\u093f\u092b\u0932, \u0938\u094d\u091f\u0947\u091f\u0938 \u0914\u0930 \u092d\u0940 \u092c\u0939\u0941\u0924 \u0915\u0941\u091b \u092a\u094d\u0930\u093e\u092a\u094d\u0924 \u0915\u0930\u0947\u0902"
    ),
    "mr" to LoginText(
        siginText = "\u0917\u0942\u0917\u0932 \u0938\u0939 \u0938\u0941\u0930\u0942 \u0920\u0947\u0935\u093e",
        detailText = "\u0938\u0902\u092a\u0942\u0930\u094d\u0923 \u0938\u0928\u093e\u0924\u0928 \u0927\u0930\u094d\u092e \u0906\u0930\u0924\u0940 \u092d\u091c\u0928, \u092e\u0902\u0924\u094d\u0930, \u092a\u0941\u0938\u094d\u0924\u0915\u0947, \u0935\u0949\u0932\u092a\u0947\u092a\u0930, \u0930\u093e\u0936\u093f\u092b\u0932, \u0938\u094d\u091f\u0947\u091f\u0938 \u0906\u0923\u093f \u092c\u0930\u0947\u091a \u0915\u093e\u0939\u0940 \u092e\u093f\u0933\u0935\u093e"
    ),
    "gu" to LoginText(
        siginText = "\u0a97\u0ac2\u0a97\u0ab2 \u0ab8\u0abe\u0aa5\u0ac7 \u0a9a\u0abe\u0ab2\u0ac1 \u0ab0\u0abe\u0a96\u0acb",
        detailText = "\u0ab8\u0a82\u0aaa\u0ac2\u0ab0\u0acd\u0aa3 \u0ab8\u0aa8\u0abe\u0aa4\u0aa8 \u0aa7\u0ab0\u0acd\u0aae \u0a86\u0ab0\u0aa4\u0ac0 \u0aad\u0a9c\u0aa8, \u0aae\u0a82\u0aa4\u0acd\u0ab0, \u0aaa\u0ac1\u0ab8\u0acd\u0aa4\u0a95\u0acb, \u0ab5\u0acb\u0ab2\u0aaa\u0ac7\u0aaa\u0ab0\u0acd\u0ab8, \u0ab0\u0abe\u0ab6\u0abf\u0aab\u0ab3, \u0ab8\u0acd\u0a9f\u0ac7\u0a9f\u0ab8 \u0a85\u0aa8\u0ac7 \u0a98\u0aa3\u0ac1\u0a82 \u0aac\u0aa7\u0ac0 \u0ab5\u0ab8\u0acd\u0aa4\u0ac1\u0a93 \u0aae\u0ac7\u0ab3\u0ab5\u0acb"
    ),
    "bn" to LoginText(
        siginText = "\u0997\u09c1\u0997\u09b2 \u098f\u09b0 \u09b8\u09be\u09a5\u09c7 \u099a\u09be\u09b2\u09bf\u09af\u09bc\u09c7 \u09af\u09be\u09a8",
        detailText = "\u09b8\u09ae\u09cd\u09aa\u09c2\u09b0\u09cd\u09a3 \u09b8\u09a8\u09be\u09a4\u09a8 \u09a7\u09b0\u09cd\u09ae \u0986\u09b0\u09a4\u09bf \u09ad\u099c\u09a8, \u09ae\u09a8\u09cd\u09a4\u09cd\u09b0, \u09ac\u0987, \u0993\u09af\u09bc\u09be\u09b2\u09aa\u09c7\u09aa\u09be\u09b0, \u09b0\u09be\u09b6\u09bf\u09ab\u09b2, \u09b8\u09cd\u099f\u09cd\u09af\u09be\u099f\u09be\u09b8 \u098f\u09ac\u0982 \u0986\u09b0\u0993 \u0985\u09a8\u09c7\u0995 \u0995\u09bf\u099b\u09c1 \u09aa\u09be\u09a8"
    ),
    "ka" to LoginText(
        siginText = "\u0c97\u0cc1\u0c97\u0cb2\u0ccd \u0cae\u0cc2\u0cb2\u0c95 \u0cae\u0cc1\u0c82\u0ca6\u0cc1\u0cb5\u0cb0\u0cbf\u0cb8\u0cbf",
        detailText = "\u0caa\u0cc2\u0cb0\u0ccd\u0ca3 \u0cb8\u0ca8\u0cbe\u0ca4\u0ca8 \u0ca7\u0cb0\u0ccd\u0cae \u0c86\u0cb0\u0ca4\u0cbf \u0cad\u0c9c\u0ca8\u0cc6, \u0cae\u0c82\u0ca4\u0ccd\u0cb0, \u0caa\u0cc1\u0cb8\u0ccd\u0ca4\u0c95\u0c97\u0cb3\u0cc1, \u0cb5\u0cbe\u0cb2\u0ccd\u200c\u0caa\u0cc7\u0caa\u0cb0\u0ccd, \u0cb0\u0cbe\u0cb6\u0cbf\u0cab\u0cb2, \u0cb8\u0ccd\u0ca5\u0cbf\u0ca4\u0cbf \u0cae\u0ca4\u0ccd\u0ca4\u0cc1 \u0c87\u0ca8\u0ccd\u0ca8\u0cb7\u0ccd\u0c9f\u0cc1 \u0cb9\u0cc6\u0c9a\u0ccd\u0c9a\u0cc1 \u0caa\u0ca1\u0cc6\u0caf\u0cbf\u0cb0\u0cbf"
    ),
    "ta" to LoginText(
        siginText = "\u0b95\u0bc2\u0b95\u0bb2\u0bcd \u0bae\u0bc2\u0bb2\u0bae\u0bcd \u0ba4\u0bca\u0b9f\u0bb0\u0bb5\u0bc1\u0bae\u0bcd",
        detailText = "\u0bae\u0bc1\u0bb4\u0bc1 \u0b9a\u0ba9\u0bbe\u0ba4\u0ba9 \u0ba4\u0bb0\u0bcd\u0bae \u0b86\u0bb0\u0ba4\u0bcd\u0ba4\u0bbf \u0baa\u0b9c\u0ba9\u0bc8, \u0bae\u0ba8\u0bcd\u0ba4\u0bbf\u0bb0\u0bae\u0bcd, \u0baa\u0bc1\u0ba4\u0bcd\u0ba4\u0b95\u0b99\u0bcd\u0b95\u0bb3\u0bcd, \u0bb5\u0bbe\u0bb2\u0bcd\u0baa\u0bc7\u0baa\u0bcd\u0baa\u0bb0\u0bcd\u0b95\u0bb3\u0bcd, \u0bb0\u0bbe\u0b9a\u0bbf\u0baa\u0bb2\u0ba9\u0bcd, \u0ba8\u0bbf\u0bb2\u0bc8 \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0baa\u0bb2\u0bb5\u0bb1\u0bcd\u0bb1\u0bc8 \u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
    ),
    "te" to LoginText(
        siginText = "\u0c17\u0c42\u0c17\u0c41\u0c32\u0c4d \u0c24\u0c4b \u0c15\u0c4a\u0c28\u0c38\u0c3e\u0c17\u0c3f\u0c02\u0c1a\u0c02\u0c21\u0c3f",
        detailText = "\u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f \u0c38\u0c28\u0c3e\u0c24\u0c28 \u0c27\u0c30\u0c4d\u0c2e \u0c06\u0c30\u0c24\u0c3f \u0c2d\u0c1c\u0c28, \u0c2e\u0c02\u0c24\u0c4d\u0c30\u0c3e\u0c32\u0c41, \u0c2a\u0c41\u0c38\u0c4d\u0c24\u0c15\u0c3e\u0c32\u0c41, \u0c35\u0c3e\u0c32\u0c4d\u200c\u0c2a\u0c47\u0c2a\u0c30\u0c4d\u0c32\u0c41, \u0c30\u0c3e\u0c36\u0c3f\u0c2b\u0c32\u0c02, \u0c38\u0c4d\u0c25\u0c3f\u0c24\u0c3f \u0c2e\u0c30\u0c3f\u0c2f\u0c41 \u0c07\u0c02\u0c15\u0c3e \u0c1a\u0c3e\u0c32\u0c3e \u0c2a\u0c4a\u0c02\u0c26\u0c02\u0c21\u0c3f"
    ),
    "or" to LoginText(
        siginText = "\u0b17\u0b41\u0b17\u0b32 \u0b38\u0b39\u0b3f\u0b24 \u0b1c\u0b3e\u0b30\u0b3f \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41",
        detailText = "\u0b38\u0b2e\u0b4d\u0b2a\u0b42\u0b30\u0b4d\u0b23\u0b4d\u0b23 \u0b38\u0b28\u0b3e\u0b24\u0b28 \u0b27\u0b30\u0b4d\u0b2e \u0b06\u0b30\u0b24\u0b3f \u0b2d\u0b1c\u0b28, \u0b2e\u0b28\u0b4d\u0b24\u0b4d\u0b30, \u0b2a\u0b41\u0b38\u0b4d\u0b24\u0b15, \u0b71\u0b3e\u0b32\u0b2a\u0b47\u0b2a\u0b30, \u0b30\u0b3e\u0b36\u0b3f\u0b2b\u0b33, \u0b38\u0b4d\u0b25\u0b3f\u0b24\u0b3f \u0b0f\u0b2c\u0b02 \u0b05\u0b27\u0b3f\u0b15 \u0b2a\u0b3e\u0b07\u0b2c\u0b47"
    ),
    "ml" to LoginText(
        siginText = "\u0d17\u0d42\u0d17\u0d3f\u0d33\u0d4d\u200d \u0d35\u0d34\u0d3f \u0d24\u0d41\u0d1f\u0d30\u0d41\u0d15",
        detailText = "\u0d38\u0d2e\u0d4d\u0d2a\u0d42\u0d30\u0d4d\u200d\u0d23 \u0d38\u0d28\u0d3e\u0d24\u0d28 \u0d27\u0d30\u0d4d\u200d\u0d2e\u0d4d\u0d2e \u0d06\u0d30\u0d24\u0d3f \u0d2d\u0d1c\u0d28, \u0d2e\u0d28\u0d4d\u0d24\u0d4d\u0d30, \u0d2a\u0d41\u0d38\u0d4d\u0d24\u0d15\u0d19\u0d4d\u0d19\u0d33\u0d4d\u200d, \u0d35\u0d3e\u0d33\u0d4d\u200d\u0d2a\u0d47\u0d2a\u0d4d\u0d2a\u0d30\u0d4d\u200d, \u0d30\u0d3e\u0d36\u0d3f\u0d2b\u0d32\u0d02, \u0d28\u0d3f\u0d32\u0d2f\u0d41\u0d02 \u0d2e\u0d31\u0d4d\u0d31\u0d4d \u0d35\u0d33\u0d30\u0d46 \u0d15\u0d3e\u0d30\u0d4d\u0d2f\u0d19\u0d4d\u0d19\u0d33\u0d41\u0d02 \u0d32\u0d2d\u0d3f\u0d15\u0d4d\u0d15\u0d41\u0d15"
    )
)

/**
 * Draws a centered, full-width caption through LinkText and routes its taps, via LinkTextState, to
 * clickHandler as a String.
 */
@Composable
fun GoogleButton(clickHandler: (String) -> Unit) {
    val context = LocalContext.current
    // Holds the annotated text and maps a tapped offset back to clickHandler
    val state = remember { LinkTextState(clickHandler) }

    // state is remembered without keys, so the LinkTextState and the clickHandler it holds come
    // from the first composition, and a different handler passed later is not picked up. The
    // onClick reference is remembered too, so LinkText gets the same function instance on every
    // recomposition.
    LinkText(
        state.annotatedText,
        AppTextStyle.Caption,
        Modifier.fillMaxWidth(),
        AppColors.linkColor,
        0,
        TextAlign.Center,
        remember { state::onClick }
    )
}

/**
 * Renders the login layout for one language code. lang selects the texts and, together with flag,
 * is passed on to account creation.
 */
@Composable
fun AuthFlowScreen.LoginContent(lang: String, flag: Boolean) {
    // Lookup falls back to English: for "fr", texts["fr"] is null, so texts["en"] is used. The
    // return, which draws nothing, runs only if "en" is also missing, and the map above always
    // contains it.
    val content = texts[lang] ?: texts["en"] ?: return

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(48.dp))
        Image(
            painter = painterResource(2131231179),
            contentDescription = "Sanatan",
            modifier = Modifier.size(64.dp)
        )
        // This weighted spacer and the one below share the leftover height equally, so the
        // animation and description block keeps equal free space above and below it.
        Spacer(Modifier.weight(1f))

        Box(modifier = Modifier.size(250.dp).fillMaxWidth()) {
            RawAnimation(2131755011)
        }
        Spacer(Modifier.height(16.dp))
        BodyText(
            content.detailText,
            AppTextStyle.Body,
            Modifier.padding(horizontal = 32.dp),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.weight(1f))

        val context = LocalContext.current
        // Each Token the button delivers launches a new coroutine on Dispatchers.IO. That
        // coroutine is not bound to this composable's lifetime, so it keeps running after the
        // screen leaves composition. context is read during composition and captured by the
        // callback, and token.name is passed alongside the token itself.
        GoogleSignInButton(content.siginText) { token: Token ->
            CoroutineScope(Dispatchers.IO).launch {
                UserRepository.createAccount(token, context, token.name, lang, flag)
            }
        }
        Spacer(Modifier.height(32.dp))

        // Caption taps hand their string to openLink.
        GoogleButton { openLink(it) }
        Spacer(Modifier.height(32.dp))
    }
}


// Main login view with language selection
@Composable
fun AuthFlowScreen.LoginView(user: User?) {
    // flag holds the dialog's checkbox value and is only forwarded to LoginContent. Both values
    // survive recomposition but reset if LoginView leaves composition.
    val flag = remember { mutableStateOf(false) }
    val lang = remember { mutableStateOf("") }

    // An empty lang means no language has been chosen, so the dialog is shown. Its callback sets
    // flag and lang together, and the next recomposition switches to LoginContent.
    if (lang.value == "") {
        LanguageSelectorDialog(
            langSelect = { language, isChecked ->
                flag.value = isChecked
                lang.value = language
            }
        )
    } else {
        LoginContent(lang.value, flag.value)
    }

    // Keyed on user, so it reruns whenever a different User or null arrives. A non-empty stored
    // lang replaces the current choice and hides the dialog, but flag stays at its current value.
    // A null user or empty lang leaves the current choice unchanged. Effects run after
    // composition, so when lang starts empty the dialog is composed once before the stored
    // language takes over.
    LaunchedEffect(user) {
        val l = user?.lang
        if (l != "" && l != null) lang.value = l
    }

}
