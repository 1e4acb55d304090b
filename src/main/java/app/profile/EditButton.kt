/*
 * Draws a small round edit badge over a profile picture; tapping it runs the given callback when
 * one is passed. The two file annotations place this top-level function in the ProfileEditScreenKt
 * facade class, along with any other file that declares the same JvmName, so Java callers reach
 * EditButton there.
 */
@file:JvmMultifileClass
@file:JvmName("ProfileEditScreenKt")

package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.throttledClickable
import com.dalriza.sanatan.R

/**
 * The edit badge drawn over a profile picture; part of ProfileEditScreenKt for Java callers.
 */
@Composable
fun EditButton(
    onClick: (() -> Unit)?
) {

    // With a null onClick no clickable modifier is added, so the badge is only decoration.
    Box(
        modifier = Modifier
            .size(30.dp)
            .then(if (onClick != null) Modifier.throttledClickable { onClick() } else Modifier)
            .background(ColorPalette.Basics.graphite, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The tint makes the 20 dp icon white whatever colours the drawable has, so it stays
            // visible on the graphite circle.
            Image(
                painterResource(R.drawable.ic_edit), "Edit",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
            )
        }
    }
}
