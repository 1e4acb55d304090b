/*
 * Lets the user pick an app language from a dictionary fetched through UserRepository, shown as a
 * two-column grid of tiles. LanguageSelection holds the loaded dictionary, the preselected
 * language and an English-only flag. It shows a spinner until the fetch finishes, then hands the
 * dictionary to LanguageList, which renders LanguageRow tiles. In continue mode a tap only marks a
 * tile, and the continue button saves the choice with changeLanguage before reporting it;
 * otherwise a tap reports at once. The caller always receives the language id plus the English
 * flag.
 */
package app.main.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.throttledClickable
import app.repo.UserRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.IconButton
import app.ui.screens.spinnerDemo
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Language
import com.dalriza.sanatan.data.LanguageDict
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both the whole row and the trailing IconButton call onChange, so the caller owns and flips the
 * state; the row only displays checked.
 */
@Composable
fun LanguageToggleRow(title: String, checked: Boolean, onChange: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().throttledClickable(onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            DText(title, AppColors.body)
        }
        Spacer(Modifier.height(32.dp))
        IconButton(selected = checked, onPage1 = onChange)
    }
}

/**
 * Dialog form: the English toggle is shown and there is no continue button, so a tile tap is
 * reported straight away with the toggle's current value, and changeLanguage is not called here.
 */
@Composable
fun LanguageSelectorDialog(langSelect: (String, Boolean) -> Unit) {
    LanguageSelection("", false, true, langSelect)
}

@Composable
fun LanguageList(dict: LanguageDict, language: Language?, checked: Boolean, onSelect: (Language) -> Unit) {
    // Seeded only once from language; later changes to the parameter do not reset it, so the
    // preselected language must be ready before this list first composes.
    var selectedLanguage by remember { mutableStateOf(language) }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(12.dp))
        DText(dict.title, AppColors.headline)
        DText(selectedLanguage?.select_text ?: "", AppColors.subtitle)
        Spacer(Modifier.height(12.dp))
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxWidth().weight(1f), contentPadding = PaddingValues(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), content = {
            items(dict.languages.orEmpty()) { item ->
                LanguageRow(
                    lang = item,
                    checked = selectedLanguage == item,
                    // With a continue button, a tap only marks the language; it is committed on continue
                    onSelect = if (checked) { { clang: Language -> selectedLanguage = clang } } else onSelect
                )
            }
        })
        // Continue mode reports nothing until this button is pressed; with no language marked, the
        // press does nothing.
        if (checked) {
            AdSkipButton((selectedLanguage?.continue_text ?: "Continue")) {
                // changeLanguage runs before onSelect, so the caller hears of the choice only
                // after the repository call returns. The scope is not tied to the composition, so
                // it keeps running if the screen leaves.
                CoroutineScope(Dispatchers.Main).launch {
                    selectedLanguage?.let {
                        UserRepository.changeLanguage(it._id)
                        onSelect(it)
                    }
                }
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
fun LanguageSelection(selectedLang: String, showContinue: Boolean = false, showEnglishToggle: Boolean, onSelect: (String, Boolean) -> Unit, ) {
    var md by remember { mutableStateOf<LanguageDict?>(null) }
    var language by remember { mutableStateOf<Language?>(null) }
    // Only the toggle row changes this, so callers that hide the toggle, such as LanguageDropdown,
    // always receive false.
    var englishSelected by remember { mutableStateOf(false) }
    // Recomputed whenever md changes, so dict always equals md; it stays null until the fetch
    // completes, which keeps the spinner on screen.
    val dict = remember(md) { md }

    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(48.dp))
        Image(painterResource(R.drawable.ic_launcher_foreground), "Sanatan", Modifier.size(64.dp))

        if (showEnglishToggle) {
            Spacer(Modifier.height(32.dp))
            Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                LanguageToggleRow("Use App in English", englishSelected, { englishSelected = !englishSelected })
            }
        }
        Spacer(Modifier.height(32.dp))

        dict?.let {
            LanguageList(it, language, showContinue) { lang -> onSelect(lang._id, englishSelected) }
        } ?: spinnerDemo()

        // Keyed on a constant, so the dictionary is fetched once when this enters composition, not
        // on each recomposition. language is assigned before md so the preselection exists when
        // LanguageList first reads it. For example, a selectedLang equal to one language's _id
        // marks that tile and shows its select_text; with no match, no tile is marked.
        LaunchedEffect(true) {
            CoroutineScope(Dispatchers.Main).launch {
                val m = UserRepository.getLanguageDict()
                language = m?.languages?.find { it._id == selectedLang }
                md = m
            }
        }
    }
}

@Composable
fun LanguageRow(lang: Language, checked: Boolean, onSelect: (Language) -> Unit) {
    // The highlighted background and the top-end check icon both follow checked, and a tap passes
    // this tile's Language to onSelect.
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(if (checked) ColorPalette.Tones.aqua else Color.Transparent)
            .throttledClickable { onSelect(lang) }
            .border(BorderStroke(1.dp, ColorPalette.Tones.outline), RoundedCornerShape(8.dp))
            .size(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            DText(lang.display_name, AppColors.headline)
            DText(lang.english_name, AppColors.caption)
        }
        Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.TopEnd) {
            AnimatedVisibility(visible = checked, enter = scaleIn(), exit = scaleOut()) {
                Icon(Icons.Filled.CheckCircle, contentDescription = null)
            }
        }
    }
}

/**
 * Continue mode without the English toggle, so onChange runs only after changeLanguage and always
 * receives false as the flag.
 */
@Composable
fun LanguageDropdown(lang: String, onChange: (String, Boolean) -> Unit) = LanguageSelection(lang, true, false, onChange)
