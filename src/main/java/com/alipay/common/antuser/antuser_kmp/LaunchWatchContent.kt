/*
 * Renders the watch launch page's continue button, either alone or inside a centered column that
 * records a page view and an exposure event. Visibility and the enabled flag come from the two
 * State objects, while a tap goes to onContinue and a long press to onCancel on the view model.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 手表登录启动页的内容组件
 *
 * @param mode 为 0 时只渲染按钮，否则渲染带曝光埋点的整页布局
 */
internal class LaunchWatchContent(
    private val mode: Int,
    private val viewModel: LaunchWatchViewModel,
    private val visibleState: State<Boolean>,
    private val enabledState: State<Boolean>
) {
    @Composable
    fun render() {
        // Mode 0 renders only the button; any other value, such as 1 or -1, adds the tracked page
        // layout around it.
        when (mode) {
            0 -> renderContent()

            else -> renderScaffold()
        }
    }

    @Composable
    private fun renderScaffold() {
        // Page-view tracking is tagged with viewModel.launchTime, and the exposure block wraps the
        // same button content that mode 0 renders alone.
        Column(
            modifier = Modifier.launchPageStyle().trackPageView("LaunchWatchView", viewModel.launchTime),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SpmTracker.exposure("a311.b134238.c438685.d628800") {
                renderContent()
            }
        }
    }

    @Composable
    private fun renderContent() {
        val buttonText = LocaleStrings.getString(
            StringKeys.launchWatchButtonText.first,
            StringKeys.launchWatchButtonText.second,
        )
        val modifier = Modifier.fillMaxWidth().height(LaunchWatchDimens.buttonHeight).launchButtonStyle()
        // Reading the states through delegates subscribes this composable to both, so a change
        // recomposes the button with the new values.
        val visible by visibleState
        val enabled by enabledState

        GradientButtons.bounceAnimationGradientButton(
            text = buttonText,
            modifier = modifier,
            onClick = { viewModel.onContinue() },
            cornerRadius = 20.dp,
            visible = visible,
            enabled = enabled,
            onLongClick = { viewModel.onCancel() },
        )
    }
}
