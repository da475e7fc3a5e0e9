/*
 * Lays out the phone-number login page as a full-size column: a 76 dp top bar with a back button
 * and an optional bold title, then the phone number input, a 16 dp gap and the next button. Every
 * state is handed in by the caller and only read or passed on here. The input view and the next
 * button receive the same inputState and tagState objects. The next button is enabled only while
 * the field has focus and tagState is true.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

/**
 * 登录手机号码
 */
class LaunchPhoneContent(
    var controller: LaunchPhoneViewModel,
    var hasFocus: State<Boolean>,
    var showTitle: State<Boolean>,
    var interactionSource: MutableInteractionSource?,
    var showError: State<Boolean>,
    var focusState: AUInputBoxFocusState?,
    var inputState: MutableState<TextFieldValue>,
    var tagState: MutableState<Boolean>,
) {

    @Composable
    fun renderContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pageTag("LaunchPhoneView", controller.pageInfo)
                .pageDecorate()
                .pageContainer()
        ) {
            // 顶部栏：返回按钮与标题
            Box(modifier = Modifier.fillMaxWidth().height(76.dp)) {
                // The button is shifted 20 dp to the left and receives showTitle's current value.
                // The last argument is a dotted identifier of the same form as those passed to
                // SpmView below.
                LaunchBackButton(
                    Modifier.offset(x = -20.dp),
                    showTitle.value,
                    interactionSource,
                    controller::onBackClick,
                    "a311.b134238.c438682.d630285"
                )
                // The title is composed only while showTitle is true, centred 32 dp below the top
                // of the bar.
                if (showTitle.value) {
                    AUText(
                        LocaleStrings.localize(LAUNCH_PHONE_TITLE.first, LAUNCH_PHONE_TITLE.second),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 32.dp),
                        color = titleTextColor(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            SpmView("a311.b134238.c438682.d630309") {
                // Changes the input view makes to inputState or tagState are seen by the next
                // button, which holds the same objects.
                PhoneNumberInputView(controller, showError, hasFocus, focusState, inputState, tagState)
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Both hasFocus and tagState must be true, so a focused field with a false tag leaves
            // the button disabled. Reading the value here makes this part of the layout depend on
            // both states.
            val nextEnabled = derivedStateOf { hasFocus.value && tagState.value }
            SpmView("a311.b134238.c438682.d628797", enabled = nextEnabled.value) {
                // The button receives the derived state object itself, not only the value read for
                // SpmView.
                LaunchPhoneNextButton(nextEnabled, showError, controller, inputState, tagState)
            }
        }
    }
}
