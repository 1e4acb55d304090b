/*
 * Draws the VIP page body: a pill-shaped toggle between VIP and VIP+, a 24 dp gap, then the plan
 * content for the chosen tab, taken from the VipScreen. The selection lives in one remembered
 * string, so changing it recomposes both the toggle and the body below. Each branch draws the
 * whole toggle: the active segment is filled and has no click handler, and the inactive one is a
 * throttled click target that sets the string. No other state is kept here; all plan data comes
 * from the screen object.
 */
package app.vip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.ui.screens.AppColors
import app.database.GradientBrushes
import app.database.ColorPalette
import app.database.throttledClickable

/**
 * Wraps a VipScreen so the page can be called like a composable function; it holds nothing but
 * that reference.
 */
class VipMainContent(
    val screenState: VipScreen,
) {
    /**
     * Must be called from composition because it uses remember; the tab goes back to "vip"
     * whenever this call leaves the composition and later returns.
     */
    @Composable
    operator fun invoke() {
        // run only groups the body; it adds no receiver and returns the Column's Unit.
        run {
            // Selected tab: "vip" shows the VIP plans, anything else the VIP+ plans
            val tab = remember { mutableStateOf("vip") }
            // The column fills the available size and centers its children horizontally, so the
            // toggle sits top-centre above the plan content.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    if (tab.value == "vip") {
                        // VIP active: a white pill with a plain outline border, a navy circle
                        // behind the cream VIP label, and the VIP+ label as the only click target,
                        // which sets the string to "vip+". Both labels use the same 24 by 8 dp
                        // padding in both branches, so the toggle keeps the same layout when the
                        // tab changes.
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        color = ColorPalette.Basics.white,
                                        shape = RoundedCornerShape(50.dp),
                                    ).border(
                                        border = BorderStroke(1.dp, ColorPalette.Basics.outline),
                                        shape = RoundedCornerShape(50.dp),
                                    ),
                            content = {
                                Row(
                                    modifier = Modifier.padding(all = 4.dp),
                                    content = {
                                        Box(
                                            modifier =
                                                Modifier.background(
                                                    color = ColorPalette.Tones.navy,
                                                    shape = CircleShape,
                                                ),
                                            content = {
                                                DText(
                                                    text = "VIP",
                                                    conf = AppColors.label,
                                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                                                    color = ColorPalette.cream,
                                                )
                                            },
                                        )
                                        Box(
                                            modifier = Modifier.throttledClickable { tab.value = "vip+" },
                                            content = {
                                                DText(
                                                    text = "VIP+",
                                                    conf = AppColors.label,
                                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                        )
                    } else {
                        // Any value other than "vip" lands here. The pill border and the active
                        // VIP+ circle use the hue gradient brush instead of solid colours, and
                        // only the VIP label is clickable, which sets the string back to "vip".
                        // Tapping the segment that is already selected does nothing, because it
                        // has no click handler.
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        color = ColorPalette.Basics.white,
                                        shape = RoundedCornerShape(50.dp),
                                    ).border(
                                        width = 1.dp,
                                        brush = GradientBrushes.hueGradient,
                                        shape = RoundedCornerShape(50.dp),
                                    ),
                            content = {
                                Row(
                                    modifier = Modifier.padding(all = 4.dp),
                                    content = {
                                        Box(
                                            modifier = Modifier.throttledClickable { tab.value = "vip" },
                                            content = {
                                                DText(
                                                    text = "VIP",
                                                    conf = AppColors.label,
                                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                                                )
                                            },
                                        )
                                        Box(
                                            modifier =
                                                Modifier.background(
                                                    brush = GradientBrushes.hueGradient,
                                                    shape = CircleShape,
                                                ),
                                            content = {
                                                DText(
                                                    text = "VIP+",
                                                    conf = AppColors.label,
                                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                                                    color = ColorPalette.cream,
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    if (tab.value == "vip") {
                        // Uses the same test as the toggle above, so with "vip" the VIP segment is
                        // highlighted and the premium details are shown.
                        screenState.PremiumDetails()
                    } else {
                        // VIP+ body, which runs for any string other than "vip", such as "vip+";
                        // the screen's own source is passed back into VipPlusPage.
                        screenState.VipPlusPage(screenState.source)
                    }
                },
            )
        }
    }
}
