/*
 * Draws a vertical, scrollable strip of short labels and reports which label the user touches,
 * with an optional search icon as the first entry. A tap picks the label under the finger once. A
 * long press starts a drag, and a second pointer handler then follows the finger and reports each
 * new label it crosses until every pointer is lifted. Both handlers turn a touch y into an index
 * by adding the remembered scroll distance and dividing by the item height. While dragging with
 * isActive set, a round bubble beside the strip previews the current label.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.alipay.multiplatform.common.kmp_framework_ui.Res
import com.alipay.multiplatform.common.kmp_framework_ui.search_icon
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import org.jetbrains.compose.resources.stringResource

/**
 * onLetterSelected receives the chosen entry, which is the string "blade_search_icon" when the
 * search icon is picked. itemHeight sets both the strip width and each row's height.
 * displayLetters must have at least one entry, since coerceIn with an upper bound of -1 throws.
 */
@Composable
fun AUBlade(
    letters: List<String>,
    onLetterSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    showSearchIcon: Boolean = false,
    horizontalPadding: Dp = 11.dp,
    itemHeight: Dp = 16.dp
) {
    val density = LocalDensity.current
    // -1 means nothing is selected. While dragging is true this always holds a valid index,
    // because the long press sets both together and the drag loop clears both together.
    var selectedIndex by remember { mutableStateOf(-1) }
    var dragging by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Scroll distance in pixels, refreshed only when scrolling stops, so a touch during a fling
    // uses the previous value.
    var offset by remember { mutableFloatStateOf(0F) }
    // Root coordinates of the strip, read only for the bubble's x position.
    var bladePosition by remember { mutableStateOf(Offset.Zero) }
    // The sentinel goes first so the icon takes index 0 and every letter shifts down by one;
    // LetterItem draws the icon for any entry equal to it.
    val displayLetters = remember(showSearchIcon, letters) {
        if (showSearchIcon) {
            listOf("blade_search_icon") + letters
        } else {
            letters
        }
    }

    // Remember how far the list is scrolled once scrolling has stopped
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress) {
            // Assumes every row is exactly itemHeight tall, which LetterItem's box size matches.
            // For example, item 2 scrolled by 10px with 32px rows gives 2 * 32 + 10 = 74px.
            offset = listState.firstVisibleItemIndex * with(density) { itemHeight.toPx() } +
                listState.firstVisibleItemScrollOffset
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .width(itemHeight)
            .background(Color.Transparent)
            .onGloballyPositioned { bladePosition = it.positionInRoot() }
            .pointerInput(Unit) {
                // Both gestures pick the row under the finger. For example, y = 100px, offset 0
                // and 32px rows give 100 / 32 = 3.125, truncated to index 3; values past either
                // end are clamped to the first or last entry.
                detectTapGestures(
                    onLongPress = { position ->
                        dragging = true
                        val index = ((position.y + offset) / itemHeight.toPx()).toInt()
                            .coerceIn(0, displayLetters.lastIndex)
                        if (index != selectedIndex) {
                            selectedIndex = index
                            onLetterSelected(displayLetters[selectedIndex])
                        }
                    },
                    onTap = { position ->
                        val index = ((position.y + offset) / itemHeight.toPx()).toInt()
                            .coerceIn(0, displayLetters.lastIndex)
                        if (index != selectedIndex) {
                            // After this the tap resets selectedIndex to -1, so tapping the same
                            // row again reports it again and no row stays highlighted.
                            selectedIndex = index
                            onLetterSelected(displayLetters[selectedIndex])
                        }
                        selectedIndex = -1
                    }
                )
            }
            .pointerInput(dragging) {
                // This handler is keyed on dragging, so setting it to true in onLongPress restarts
                // the block and starts following the finger. When dragging returns to false it
                // restarts and does nothing.
                if (dragging) {
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            // Dragging ends once no pointer is pressed any more
                            if (event.changes.none { it.pressed }) {
                                // Clearing both here removes the preview bubble and the highlight
                                // on the next recomposition.
                                dragging = false
                                selectedIndex = -1
                                break
                            }
                            // Map the touch position, including the scrolled distance, to a letter
                            val index = ((event.changes.first().position.y + offset) / itemHeight.toPx()).toInt()
                                .coerceIn(0, displayLetters.lastIndex)
                            // Only a change of row reaches the callback, so moving within one row
                            // reports nothing new.
                            if (index != selectedIndex) {
                                selectedIndex = index
                                onLetterSelected(displayLetters[selectedIndex])
                            }
                        }
                    }
                }
            },
        state = listState
    ) {
        // Arguments are positional, so LetterItem's horizontalPadding receives itemHeight as its
        // box size and its itemHeight receives horizontalPadding as the text size. dragging is
        // passed as enabled, so rows are highlighted only during a drag.
        items(displayLetters.size) { index ->
            LetterItem(
                displayLetters[index],
                index == selectedIndex,
                dragging,
                itemHeight,
                horizontalPadding
            )
        }
    }

    // isActive only gates this bubble; selection and callbacks work the same without it.
    if (isActive && dragging) {
        // The search icon gets no preview
        if (showSearchIcon && selectedIndex == 0) {
            return
        }
        // Show preview
        Popup(
            offset = with(density) {
                // x places the 47dp bubble left of the strip by one item height plus its own
                // width. y centres it on the selected row, corrected for scrolling. For example,
                // index 3 with 32px rows at density 2 gives 3.5 * 32 - 47 - offset = 65 - offset
                // px.
                IntOffset(
                    (bladePosition.x - itemHeight.toPx() - 47.dp.toPx()).toInt(),
                    ((selectedIndex + 0.5) * itemHeight.toPx() - 23.5.dp.toPx() - offset).toInt()
                )
            }
        ) {
            Box(
                modifier = Modifier
                    .size(47.dp)
                    .background(AUColor(ColorToken.COLOR_TEXT_WEAK), RoundedCornerShape(23.5.dp))
                    .clip(RoundedCornerShape(23.5.dp)),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    text = displayLetters[selectedIndex],
                    color = AUColor(ColorToken.COLOR_WHITE),
                    fontSize = 25.dp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Draws one row as a circle whose side is the box size. It is filled with the brand colour and
 * white text when selected during a drag, and is otherwise transparent with primary text.
 */
@Composable
private fun LetterItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    horizontalPadding: Dp,
    itemHeight: Dp = 11.dp
) {
    val textColor = if (selected && enabled) {
        AUColor(ColorToken.COLOR_WHITE)
    } else {
        AUColor(ColorToken.COLOR_TEXT_PRIMARY)
    }
    val background =
        if (selected && enabled) {
            AUColor(ColorToken.COLOR_BRAND1)
        } else {
            Color.Transparent
        }

    Box(
        modifier = Modifier
            .size(horizontalPadding)
            .background(background, CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The sentinel from displayLetters becomes the search icon from the string resource, drawn
        // at the text size.
        if (text == "blade_search_icon") {
            AUIcon(
                iconFontUnicode = stringResource(Res.string.search_icon),
                color = textColor,
                size = itemHeight
            )
        } else {
            AUText(
                text = text,
                color = textColor,
                fontSize = itemHeight,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
