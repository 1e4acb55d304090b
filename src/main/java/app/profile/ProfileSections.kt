/*
 * Lays out profile settings as titled sections of rows. UserInfoSection turns the basic info
 * labels and the current user's name, email, mobile and gender into SettingData rows and hands
 * them to SettingsSection. Only the name row is given a click action. SettingsSection draws the
 * optional title, one SettingRow per entry in list order, then a fixed gap. SettingRow decides
 * from onClick, drawable, data and toggle what each row shows and whether it reacts to taps.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.IconButton
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
import app.ui.screens.defaultIcon
import app.database.BrushFactory
import app.database.ColorPalette

@Composable
fun UserInfoSection(component: BasicInfoComponent) {
    val scope = component.basicInfo
    // remember is keyed on the component, so the name row keeps one NameEditAction across
    // recompositions and gets a new one only for a new component.
    SettingsSection(
        scope.title,
        listOf(
            SettingData(
                scope.name_title,
                data = component.userContext.user.name,
                onClick = remember(component) { NameEditAction(component) }
            ),
            SettingData(scope.email_title, data = component.userContext.user.email),
            SettingData(scope.mobile_title, data = component.userContext.user.phone),
            SettingData(scope.gender_title, data = component.userContext.user.gender),
        )
    )
}

@Composable
fun SettingsSection(title: String?, extra: List<SettingData>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null title drops the label entirely, so the first row starts at the top of the column.
        title?.let {
            DText(
                it,
                conf = AppColors.sectionLabel,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = ColorPalette.Basics.graphite
            )
        }
        extra.forEach {
            SettingRow(it)
        }
        // The 12 dp gap is added even when extra is empty, so an empty section still takes up
        // space.
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
fun SettingRow(data: SettingData) {
    // The outer padding spaces rows apart before the clip; the inner padding then sits inside the
    // rounded background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(1f)
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(BrushFactory.withAlpha(0f, ColorPalette.Tones.navy))
            .padding(horizontal = 8.dp, vertical = 14.dp)
    ) {
        // Only rows with an onClick become clickable across their full width. The tap reads
        // onClick again with a safe call, so a null there does nothing.
        val modifier = if (data.onClick != null) {
            Modifier
                .fillMaxWidth()
                .clickable { data.onClick?.invoke() }
        } else {
            Modifier.fillMaxWidth()
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An optional leading icon is followed by a 16 dp gap before the title.
            data.drawable?.let {
                SearchIcon(SecondaryActionButton(it, defaultIcon))
                Spacer(Modifier.width(16.dp))
            }
            DText(
                text = data.title,
                conf = AppColors.title,
                color = ColorPalette.primaryBlack,
                maxLines = 1,
            )
            // The weighted box takes the remaining width and pushes the value to the right end.
            // Data wins over toggle: the toggle button shows only when data is null. Clickable
            // rows show their value in primary black and others in steel, so the name row is black
            // and the email row steel.
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                data.data?.let {
                    DText(
                        text = it, conf = AppColors.subtitle,
                        color = if (data.onClick != null) ColorPalette.primaryBlack else ColorPalette.Basics.steel,
                        maxLines = 1
                    )
                } ?: data.toggle?.let {
                    // The button runs the row's onClick, so a toggle row without onClick shows a
                    // button that does nothing.
                    IconButton(it) { data.onClick?.invoke() }
                }
            }
        }
    }
}

/** The name row of the basic info page: the name is edited in the profile editor. */
class NameEditAction(private val component: BasicInfoComponent) : () -> Unit {
    /**
     * The trailing block is empty, so nothing extra is configured for this navigation.
     */
    override fun invoke() = component.navigate("profile/edit") {}
}
