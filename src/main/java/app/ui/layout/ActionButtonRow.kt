package app.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.throttledClickable
import com.dalriza.sanatan.R

/**
 * The back row above a sheet's second step: a close icon that runs [onClick]. With [endAligned]
 * the icon sits at the end of the row, otherwise at the start.
 */
@Composable
fun ActionButtonRow(endAligned: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        if (endAligned) Row(Modifier.weight(1f)) {}
        Image(painterResource(R.drawable.ic_close), "back", Modifier.size(24.dp).throttledClickable(onClick))
    }
}
