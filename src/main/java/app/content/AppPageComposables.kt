/*
 * Renders the home screen's app pages in Compose. showAppPage and showGyanPage each load a
 * per-user post, turn it into an AppPageExtra and pass it to showAppGrid with the map of items
 * allowed on that page. showAppGrid lays the allowed apps out three per row and draws each cell
 * with showAppItem, or draws placeholder rows when nothing matches. showCategories draws one
 * equal-width cell per map entry through showCategoryItem. Tapping a cell launches it with the
 * HomeContext receiver.
 */
@file:JvmName("AppPageComposables")

package app.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.GradientBrushes
import androidx.compose.foundation.clickable
import app.home.HomeContext
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.AppPageExtra

// region 通用页面

/**
 * 通用应用网格，每行 3 个。
 *
 * @param items 允许显示的应用，只按 key 过滤。
 * @param extra 页面配置，包含标题和应用标识符到显示名称的映射。null 时显示空占位。
 * @param nr 无可显示应用时显示的空行数；为 1 时总是显示标题。
 */
@Composable
fun HomeContext.showAppGrid(
    items: LinkedHashMap<String, *>,
    extra: AppPageExtra?,
    nr: Int
) {
    // A null extra yields an empty map, so the grid falls through to the placeholder rows.
    val apps = remember(extra) { extra?.apps ?: emptyMap() }
    // Order follows the config map, not items; items only decides which keys are kept.
    val ids = remember(apps) { apps.keys.toList().filter { items.keys.contains(it) } }
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        // With nr == 1 and no title, a single space is drawn so the header row still takes up
        // space.
        if (extra?.title != null || nr == 1) {
            DText(extra?.title ?: " ", AppColors.title)
        }

        // Draws nr rows of three AppCategory.EMPTY cells, so a page without data keeps its layout.
        if (ids.isEmpty()) {
            for (r in 1..nr) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    for (i in 0 until 3) {
                        Box(modifier = Modifier.weight(1f).fillMaxWidth().aspectRatio(1.05f)) {
                            showAppItem("", AppCategory.EMPTY)
                        }
                    }
                }
            }
        } else {
            // This is the index of the last row, not the row count: 7 ids give (7-1)/3 = 2, so
            // rows 0..2 are drawn and the last row holds one app; 3 ids give 0, a single row.
            val totalRows = (ids.size - 1) / 3
            for (r in 0..totalRows) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    for (i in 0 until 3) {
                        Box(modifier = Modifier.weight(1f).fillMaxWidth().aspectRatio(1.05f)) {
                            // Cells past the end of ids stay as empty weighted Boxes, so a partial
                            // last row keeps the column widths.
                            val idx = r * 3 + i
                            ids.getOrNull(idx)?.let { id ->
                                val title = apps[id] ?: ""
                                // Keys that AppCategory.byKey does not know leave their cell blank
                                // instead of failing.
                                AppCategory.byKey[id]?.let { cat ->
                                    showAppItem(title, cat)
                                }
                            }
                        }
                    }
                }
                // The spacer goes only between rows, not after the last one.
                if (r < totalRows) {
                    Spacer(modifier = Modifier.size(4.dp))
                }
            }
        }
    }
}

// endregion 通用页面

// region 核心功能
@Composable
fun HomeContext.showAppPage() {
    // The "app_page" post feeds the main grid, which shows two placeholder rows when there is no
    // data.
    val extra = PostRepository.PostComposables.rememberUserPost(userContext.user, "app_page")?.appPageExtra()
    showAppGrid(AppCategory.appPageItems, extra, 2)
}

@Composable
fun HomeContext.showGyanPage() {
    // nr = 1 makes the header always appear on this page, even without a title.
    val extra = PostRepository.PostComposables.rememberUserPost(userContext.user, "app_gyan_page")?.appPageExtra()
    showAppGrid(AppCategory.gyanPageItems, extra, 1)
}

@Composable
fun HomeContext.showAppItem(label: String, key: AppCategory) {
    // Keyed on the receiver and the key, so the same click lambda is reused across recompositions.
    val onClick: () -> Unit = remember(this, key) { { key.launch(this) } }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16))
            .background(GradientBrushes.card)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopCenter
    ) {
        // 没有图标的占位项只绘制背景
        if (key.iconRes == 0) return
        // ContentScale.None draws the icon at its own size inside the full-size cell.
        Image(
            painter = painterResource(key.iconRes),
            contentDescription = label,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.None
        )
        // The Box aligns this to the top center, so the label is drawn over the icon.
        Column {
            DText(
                label,
                AppColors.title,
                color = ColorPalette.textColor,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
    }
}

// endregion 核心功能

// region 分类网格

/**
 * 展示应用子分类网格（横向一行）。
 *
 * @param categories 子分类映射，key 为标识符，value 为分类名称。
 */
@Composable
fun HomeContext.showCategories(categories: Map<String, String>) {
    // Each entry gets an equal weight in map iteration order.
    val entries = categories.entries.toList()
    Row(
        modifier = Modifier.height(96.dp).fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (entry in entries) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // Unknown short names leave an empty slot that still takes its share of the width.
                AppEntry.fromSname(entry.key)?.let { showCategoryItem(it, entry.value) }
            }
        }
    }
}

/**
 * 展示单个分类项（图标 + 文字）。
 *
 * @param app 应用入口。
 * @param displayName 对外显示名称。
 */
@Composable
fun HomeContext.showCategoryItem(app: AppEntry, displayName: String) {
    // Same memoisation as showAppItem, keyed on the entry and the receiver.
    val onClick: () -> Unit = remember(app, this) { { app.launch(this) } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description is null because the text below already names the item.
        Image(
            painter = painterResource(app.iconRes),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.size(8.dp))
        // A single line without wrapping keeps every cell in the fixed 96dp row at the same
        // height.
        DText(displayName, AppColors.label, maxLines = 1, softWrap = false)
    }
}
// endregion 分类网格
