/*
 * Picks and draws a circular, shadowed badge image for a user according to their tier. The elite
 * check runs first, so a user who is both elite and premium gets only the elite badge, and a user
 * who is neither gets nothing. Both badges fill the available height and take their width from it.
 */
package app.minelia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.User

object UserBadges {
    @Composable
    fun showUserBadge(user: User) {
        when {
            user.isElite() -> showEliteBadge()
            user.isPremium() -> showPremiumBadge()

        }
    }
    @Composable
    fun showEliteBadge() {
        val shape = CircleShape
        Image(
            painter = painterResource(id = R.drawable.sanatan),
            contentDescription = null,
            modifier = Modifier
                .shadow(4.dp, shape)
                .clip(shape)
                .fillMaxHeight()
                .aspectRatio(2.2f),
            contentScale = ContentScale.FillBounds
        )
    }

    @Composable
    fun showPremiumBadge() {
        val shape = CircleShape
        // Width is height times the ratio; for example, a 20 dp tall slot gives a 40 dp wide
        // premium badge, against 44 dp for elite.
        Image(
            painter = painterResource(id = R.drawable.sanatan_news),
            contentDescription = null,
            modifier = Modifier
                .shadow(4.dp, shape)
                .clip(shape)
                .fillMaxHeight()
                .aspectRatio(2.0f),
            contentScale = ContentScale.FillBounds
        )
    }
}
