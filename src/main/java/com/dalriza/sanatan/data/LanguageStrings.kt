/*
 * Looks up localized text for a key in the current user's language, first falling back to Hindi
 * and then to an empty string.
 */
@file:JvmName("LanguageKt")

package com.dalriza.sanatan.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import localization.StringKey
import user.UserManager

fun getString(key: StringKey): String {
    // A language code not in langMap uses the Hindi table, and a key that Hindi lacks as well
    // yields "".
    return UserManager.getUser()?.lang.let { Language.langMap[if (it != null) it else "hi"] }?.lang_map?.get(key) ?: Language.HINDI.lang_map[key] ?: ""
}

@Composable
fun rememberString(key: StringKey): String {
    val userManager = UserManager
    // The value is keyed on both the string key and the language, so a language change recomputes
    // it across recompositions.
    val locale = remember(key, userManager.getUser()?.lang ?: "hi") {
        userManager.getUser()?.lang.let { Language.langMap[if (it != null) it else "hi"] }?.lang_map
            ?.get(key) ?: Language.HINDI.lang_map[key] ?: ""
    }
    return locale
}
