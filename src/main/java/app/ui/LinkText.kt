package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.ui.screens.DClickableText
import app.ui.screens.DText
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * The text styles the login screen names AppTextStyle.
 */
object AppTextStyle {
    val Body = AppColors.body
    val Caption = AppColors.caption
}

/**
 * Body text: [DText] with its alignment.
 */
@Composable
fun BodyText(
    text: String,
    conf: AppColors,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start
) {
    DText(text, conf, modifier, textAlign = textAlign)
}

/**
 * Text whose links react to taps: [DClickableText], where [maxLines] 0 means no limit.
 */
@Composable
fun LinkText(
    text: AnnotatedString,
    conf: AppColors,
    modifier: Modifier,
    color: Color,
    maxLines: Int,
    textAlign: TextAlign,
    onClick: (Int) -> Unit
) {
    DClickableText(
        text,
        conf,
        modifier,
        color,
        if (maxLines > 0) maxLines else Int.MAX_VALUE,
        textAlign,
        onClick
    )
}

/**
 * The agreement line under the sign-in button. Its two links carry the annotations "privacy" and
 * "terms"; a tap on one passes that tag to onLinkClick.
 */
class LinkTextState(val onLinkClick: (String) -> Unit) {
    val annotatedText: AnnotatedString = buildAnnotatedString {
        append("By continuing you agree to our ")
        link("terms", "Terms of Use")
        append(" and ")
        link("privacy", "Privacy Policy")
    }

    private fun AnnotatedString.Builder.link(tag: String, label: String) {
        pushStringAnnotation(tag, tag)
        withStyle(SpanStyle(color = ColorPalette.Accents.link, textDecoration = TextDecoration.Underline)) {
            append(label)
        }
        pop()
    }

    /**
     * Calls onLinkClick for each link tag annotated at the tapped character offset.
     */
    fun onClick(offset: Int) {
        for (tag in arrayOf("privacy", "terms")) {
            if (annotatedText.getStringAnnotations(tag, offset, offset).isNotEmpty()) {
                onLinkClick(tag)
            }
        }
    }
}

/**
 * Plays the Lottie animation of raw resource [resId] in a loop, filling its box unless [modifier]
 * sizes it otherwise.
 */
@Composable
fun RawAnimation(resId: Int, modifier: Modifier = Modifier.fillMaxSize()) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    LottieAnimation(composition, { progress }, modifier = modifier)
}
