package com.alipay.common.antuser.antuser_kmp

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

@Composable
fun LeftArrowPopWidget(text: String) {
    val textMeasurer = rememberTextMeasurer()
    // Width of the stretched middle piece: measured text width plus 7dp
    val middleWidth = with(LocalDensity.current) {
        // The font size is built from the dp value so the measurement matches the 9.dp size passed
        // to AUText below.
        textMeasurer.measure(text, TextStyle(fontSize = 9.dp.value.sp)).size.width.toDp()
    } + 7.dp
    val darkMode = AUTokenViewModel.get()?.isDarkMode()
    // Falls back to light images when no token view model is available.
    val isDarkMode by remember(darkMode) { darkMode ?: mutableStateOf(false) }
    Row(
        modifier = Modifier.height(14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        AUImage(
            modifier = Modifier.fillMaxHeight(),
            drawableResource = if (isDarkMode) Img.drawables.arrowDark else Img.drawables.arrowLight,
            contentScale = ContentScale.FillBounds
        )
        Box {
            AUImage(
                modifier = Modifier
                    .height(14.dp)
                    .width(middleWidth),
                drawableResource = if (isDarkMode) Img.drawables.backDark else Img.drawables.backLight,
                contentScale = ContentScale.FillBounds
            )
            AUText(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = LoginComposables.getBrand1Color(),
                fontSize = 9.dp,
            )
        }
        AUImage(
            modifier = Modifier.fillMaxHeight(),
            drawableResource = if (isDarkMode) Img.drawables.closeDark else Img.drawables.closeLight,
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
fun LoginHistoryPanelView(
    loginHistoryList: List<String>,
    content: String,
    isSelectable: Boolean,
    isEnabled: Boolean,
    isExpanded: Boolean,
    onSelectedClick: (String, Int, String) -> Unit,
    deleteAccount: (String) -> Unit,
    openPanel: (Boolean) -> Unit,
) {
    val emailDomainList = listOf("163.com", "qq.com", "126.com", "sina.com", "hotmail.com", "gmail.com")
    val expandTransitions = remember { mutableStateOf(isExpanded) } // 用于处理邮箱列表是否展开
    LaunchedEffect(isExpanded, loginHistoryList) {
        // The panel counts as expanded only when there is history to show.
        expandTransitions.value = isExpanded && loginHistoryList.isNotEmpty()
    }
    val historyVisible = remember { mutableStateOf(false) }
    LaunchedEffect(isExpanded, isEnabled, isSelectable) {
        historyVisible.value = isExpanded && isEnabled && isSelectable
    }
    val historyList = remember { mutableStateOf(listOf<String>()) }
    LaunchedEffect(content, loginHistoryList) {
        // Keep history entries that contain the typed text, ignoring case, and are strictly
        // longer, so an entry equal to the input is never suggested.
        historyList.value = loginHistoryList.filter { it.contains(content, ignoreCase = true) && it.length > content.length }
    }
    val userNameEmailVisibleList = remember { mutableStateOf(listOf<String>()) } // 存储展示用的邮箱列表
    LaunchedEffect(content) {
        // Only text after the first "@" is matched against the domains. For example "abc@q" gives
        // "q", which matches only "qq.com", and "abc@" gives an empty prefix, which matches all
        // six. A lone "@" fails the length check and yields nothing.
        userNameEmailVisibleList.value = if (content.contains("@") && content.length > 1) {
            val domainInput = content.substring(content.indexOf("@") + 1)
            emailDomainList.filter { it.startsWith(domainInput) }
        } else {
            emptyList()
        }
    }
    // Keyed on both list values so the derived flag is rebuilt whenever either list is replaced.
    val showSuggestions by remember(historyList.value, userNameEmailVisibleList.value) {
        derivedStateOf {
            historyVisible.value && (historyList.value.isNotEmpty() || userNameEmailVisibleList.value.isNotEmpty())
        }
    }

    val suggestOftenHistoryList = remember { mutableStateOf(listOf<String>()) }  // 提供给UI显示的列表
    LaunchedEffect(
        expandTransitions.value,
        historyVisible.value,
        historyList.value,
        userNameEmailVisibleList.value,
        loginHistoryList
    ) {
        // Expanded mode shows the whole history newest-first and ignores the typed text.
        // Otherwise, while domain suggestions exist, only history ending in "@" plus one of those
        // domains is kept.
        suggestOftenHistoryList.value = when {
            !historyVisible.value -> emptyList()
            expandTransitions.value -> loginHistoryList.asReversed()
            else -> historyList.value.filter { history ->
                userNameEmailVisibleList.value.isEmpty() ||
                    userNameEmailVisibleList.value.any { domain -> history.endsWith("@$domain") }
            }
        }
    }
    val hasSuggestList by remember(suggestOftenHistoryList.value) {
        derivedStateOf { suggestOftenHistoryList.value.isNotEmpty() }
    } // 是否有要显示到界面的邮箱列表
    // An empty list tells the caller to close the panel, so the open flag never stays set with
    // nothing shown.
    LaunchedEffect(hasSuggestList) {
        if (!hasSuggestList) {
            openPanel.invoke(false)
        }
    }
    val transition = updateTransition(targetState = hasSuggestList, label = "expandTransition")
    // 增加动画效果
    val cardHeight by transition.animateDp(
        transitionSpec = { tween() },
        label = "cardHeightAnimation"
    ) { state ->
        if (state) minOf(48.dp * suggestOftenHistoryList.value.size, 241.dp) else 0.dp
    }
    // Each row is 48dp and the height is capped at 241dp. Three rows give 144dp, and six rows give
    // 288dp, which is capped to 241dp, so the list scrolls.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .heightIn(max = 241.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            overscrollEffect = null
        ) {
            items(suggestOftenHistoryList.value.size) { index ->
                val selectUserName = suggestOftenHistoryList.value[index]
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 12.dp)
                        .clickable(enabled = isSelectable && showSuggestions) {
                            // Clearing expanded mode makes the list fall back to text-filtered
                            // suggestions after a pick.
                            expandTransitions.value = false
                            // The index refers to the displayed list, which is reversed when
                            // expanded.
                            onSelectedClick.invoke(selectUserName, index, "panel")
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AUText(
                        text = selectUserName,
                        modifier = Modifier.weight(1f),
                        fontSize = 15.dp,
                    )
                    AUImage(
                        modifier = Modifier
                            .size(15.dp)
                            .clickable(enabled = isSelectable) {
                                // Deletion depends only on isSelectable, so it stays available
                                // even when row selection is disabled.
                                deleteAccount.invoke(selectUserName)
                            },
                        drawableResource = Img.drawables.delete15Solid
                    )
                }
            }
        }
    }
}
