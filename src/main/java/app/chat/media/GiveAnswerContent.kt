/*
 * Lays out a full-height page for a question: the question section at the top, an 8dp divider, the
 * answers filling the middle, and a white footer holding a give-answer button. The message object
 * draws both sections for its answerText. The button only switches the message's display mode to
 * the answer bottom sheet.
 */
package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.bottomsheet.MainScope
import app.database.ColorPalette
import app.ui.screens.AdSkipButton

class GiveAnswerContent(val message: GroupAnswerSheet) {

    @Composable
    operator fun invoke(
        scope: MainScope,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            message.QuestionSection(message.answerText)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(ColorPalette.Basics.frost, RectangleShape)
            )
            // The weight makes the answers take whatever height is left after the header, divider
            // and footer, so the footer stays at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                message.AnswerBox(message.answerText)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.Basics.white, RectangleShape)
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                val giveAnswer = message.groupAnswerExtra.give_answer
                // Only opens the sheet; nothing is submitted from this page.
                AdSkipButton(giveAnswer, onClick = { message.setDisplayMode(GroupAnswerSheet.answerBottomSheetKey) })
            }
        }

    }
}
