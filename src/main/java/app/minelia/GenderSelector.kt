/*
 * Renders a row of three selectable chips, one per gender, each labelled through the given map.
 * The picker passes the current gender to every chip, so only the chip equal to it shows as
 * selected. A throttled tap on any chip reports that chip's gender through onUpdate. The caller
 * owns the state and must feed the new value back in for the selection to move.
 */
package app.minelia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.database.throttledClickable
import app.ui.screens.LoaderDefaults
import app.ui.screens.TagChip
import com.dalriza.sanatan.data.Gender

object GenderSelector {
    @Composable
    fun showGenderOption(gender: Gender, currentGender: Gender, map: Map<String, String>,
                                  onUpdate: (Gender) -> Unit) {
        Box(
            modifier = Modifier.throttledClickable {
                onUpdate(gender)
            },
            contentAlignment = Alignment.TopStart
        ) {
            // A gender whose name is missing from the map gets an empty label; for example, a map
            // with only MALE and FEMALE keys leaves the OTHER chip blank.
            TagChip(
                text = map[gender.name] ?:"",
                selected = currentGender == gender
            )
        }
    }

    @Composable
    fun showGenderPicker(
        genderMap: Map<String, String>,
        gender: Gender,
        onUpdate: (Gender) -> Unit
    ){
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = LoaderDefaults.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            showGenderOption(Gender.MALE, gender, genderMap, onUpdate)

            Spacer(Modifier.width(16.dp))

            showGenderOption(Gender.FEMALE, gender, genderMap, onUpdate)

            Spacer(Modifier.width(16.dp))

            showGenderOption(Gender.OTHER, gender, genderMap, onUpdate)

        }
    }

}
