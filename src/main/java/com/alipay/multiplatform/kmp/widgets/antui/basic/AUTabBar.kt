/*
 * Draws a horizontal row of tabs and tracks which one is selected. AUTabBar measures its own width
 * after layout and stores an equal share per tab in remembered state. It then lays out one
 * clickable box per item, and a click updates the remembered index before calling onTabSelected.
 * AUTabBarItem renders one tab from a selected flag. Tabs have zero width until the first layout
 * pass reports the bar size.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Selection is held inside the bar, and selectedIndex only seeds it; fontSize is a Dp passed
 * straight to AUText.
 */
@Composable
@JvmName("AUTabBar_geL5tGQ")
public fun AUTabBar(data: List<AUTabItem>, onTabSelected: (Int) -> Unit, modifier: Modifier = Modifier, selectedIndex: Int = 0, fontSize: Dp = 10.dp, inactiveColor: Color = AUColor(ColorToken.COLOR_TEXT_PRIMARY), activeColor: Color = AUColor(ColorToken.COLOR_BRAND1)) {
    // With fewer than two items nothing is drawn, and only a message goes to standard output.
    if (data.isEmpty() || data.size < 2) {
        System.out.println("data is error")
    } else {
        // remember has no key, so selectedIndex is read only on first composition; an out-of-range
        // value, such as 5 with three tabs, starts at 0.
        val selectedIndexState = remember { mutableIntStateOf(if (selectedIndex >= 0 && selectedIndex < data.size) selectedIndex else 0) }
        val segmentWidths = remember { mutableStateOf(0.dp) }
        // Per-tab width, 0.dp until the first onGloballyPositioned callback writes it and so
        // triggers recomposition.
        val segmentOffsets = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current.density
        Row(modifier = modifier.fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // Split the measured bar width evenly between the tabs
                val totalWidth = (coordinates.size.width / density).dp
                segmentWidths.value = totalWidth
                // Example: 1080 px at density 3.0 is 360.dp, so with four tabs each box gets
                // 90.dp.
                segmentOffsets.value = totalWidth / data.size
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tab is a full-height box of the shared width; indication = null removes the
            // click ripple, and tabItem.modifier is chained after the click handler.
            data.forEachIndexed { index, tabItem ->
                Box(modifier = Modifier.width(segmentOffsets.value)
                            .fillMaxHeight()
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                // Local state changes before the callback, so the highlight moves
                                // even if the caller does nothing with the index.
                                selectedIndexState.intValue = index
                                onTabSelected(index)
                            }
                            .then(tabItem.modifier), contentAlignment = Alignment.Center) {
                    // The flag comes from the internal state, not from the selectedIndex
                    // parameter.
                    AUTabBarItem(tabItem, index == selectedIndexState.intValue, fontSize, inactiveColor, activeColor)
                }
            }
        }
    }
}

/**
 * The caller decides selection, and the title, icon, text color and font weight all branch on that
 * one flag.
 */
@Composable
public fun AUTabBarItem(item: AUTabItem, selected: Boolean, fontSize: Dp = 10.dp, inactiveColor: Color = AUColor(ColorToken.COLOR_TEXT_PRIMARY), activeColor: Color = AUColor(ColorToken.COLOR_BRAND1)) {
    val title = if (selected) item.selectTitle else item.title
    val icon: DrawableResource = if (selected) item.selectIcon else item.icon
    // The icon is larger when there is no title below it
    val iconSize = (if (title.isNotEmpty()) 22 else 36).dp
    val textColor = if (selected) activeColor else inactiveColor
    val fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        AUImage(Modifier.size(iconSize), painter = painterResource(icon))
        // An empty title drops both the spacer and the text, leaving only the 36.dp icon.
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(5.dp))
            // The title stays on one line and is cut with an ellipsis when it does not fit the tab
            // width.
            AUText(title, color = textColor, fontSize = fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}
