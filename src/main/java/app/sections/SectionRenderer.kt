package app.sections

import androidx.compose.runtime.Composable
import app.content.AppEntry
import app.content.showCategoryItem
import app.home.HomeContext

/**
 * One entry of the home page's top apps strip: the app named by the entry's key, labelled with its
 * value. A key without an AppEntry draws nothing. topApps is the whole strip the entry comes from.
 */
@Composable
fun renderSection(home: HomeContext, entry: Map.Entry<String, *>, topApps: Map<String, *>) {
    AppEntry.fromSname(entry.key)?.let { home.showCategoryItem(it, entry.value.toString()) }
}
