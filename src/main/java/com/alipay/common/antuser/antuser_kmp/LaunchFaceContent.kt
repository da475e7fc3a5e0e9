/*
 * Renders a face-login call to action in Compose, either as a single gradient button or as a
 * column holding the button, a gap and a secondary hint line. The constructor fixes the layout
 * choice and supplies two Compose State values that are read during composition, so changes to
 * them recompose the button. Clicks and long clicks are forwarded to the actions view model. Both
 * layouts go through the same button builder, so button styling lives in one place.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * 面容登录按钮内容。
 *
 * mode 为 0 时只绘制面容登录按钮，否则绘制按钮、间距与下方提示文案。
 */
class LaunchFaceContent(
    private val mode: Int,
    private val enabledState: State<Boolean>,
    private val loadingState: State<Boolean>,
    private val actions: LaunchFaceViewModel2
) {

    @Composable
    fun render() {
        when (mode) {
            0 -> {
                buildFaceButton()
            }
            else -> {
                buildLaunchContent()
            }
        }
    }

    /**
     * 面容登录按钮。
     */
    @Composable
    private fun buildFaceButton() {
        // Reading loadingState.value and enabledState.value here makes this composable recompose
        // whenever either state changes; the label is looked up through LocaleStrings using both
        // parts of the key pair.
        bounceAnimationGradientButton(
            text = LocaleStrings.localize(StringKeys.Promotion_faceLogin.first, StringKeys.Promotion_faceLogin.second),
            modifier = Modifier
                .fillMaxWidth()
                .height(MainButtonHeight)
                .mainButtonStyle(),
            onClick = { actions.onFaceClick() },
            fontSize = 20.dp,
            enabled = loadingState.value,
            onLongClick = { actions.onFaceLongClick() },
            isEnabled = enabledState.value
        )
    }

    /**
     * 按钮、间距与提示文案的整体布局。
     */
    @Composable
    private fun buildLaunchContent() {
        // The column gets a test tag built from actions.sequenceId and 36.5 dp of bottom padding.
        Column(
            modifier = Modifier
                .aluPaddingMainButtonBottomDefault(36.5.dp)
                .testTag("LaunchFaceView",actions.sequenceId)
        ) {
            // 按钮外层带埋点 SPM 编码
            SpmContent("a311.b134238.c438684.d628799") {
                buildFaceButton()
            }
            // A fixed 20 dp gap keeps the hint text apart from the button.
            Spacer(modifier = Modifier.height(20.dp))
            AUText(
                text = LocaleStrings.localize(StringKeys.Login_Promoted.first, StringKeys.Login_Promoted.second),
                modifier = Modifier.horizontalPadding(),
                color = secondaryTextColor(),
                fontSize = 12.dp
            )
        }
    }
}
