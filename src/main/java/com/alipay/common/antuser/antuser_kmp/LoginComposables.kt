package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.*
import com.alipay.multiplatform.kmp.widgets.antui.tokens.*

// Launch页面-切换国家或地区
@Composable
fun ChangeNationBtn(interactionSource: MutableInteractionSource, onBtnClick: () -> Unit){

    SpmContainer("a311.b134238.c443714.d638101") {
        AUButton(
            interactionSource = interactionSource,
            colorType = AUButtonColorType.Secondary,
            size = AUButtonSize.MINI,
            onClick = {
                onBtnClick.invoke()
            },
            content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AUSizeTokens.SIZE_1X),
                    ){
                        AUAvatar(AUMultiIcons.Leave,size = AUAvatarSize.ExtraSmall, variant = AUAvatarVariant.None)
                        AUText(CommonUtil.localize("kTabChangeCountry"), colorType = AUTextColorType.DefaultSub, size = AUTextSize.text_size_mini)
                    }
            },
        )
    }

}

/**
 * 获取密码显隐图标的色值
 */
@Composable
fun getPwdIconShowColor(): Long{
    return getBrand1Color()
}

/**
 * 登录页面-登录遇到问题-图标列表
 */
@Composable
internal fun Content(
    modalData: LoginHelpDialogModel,
    list: List<AccountProblemItem>
){
    Column(modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top){

        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ){
            // Items with a blank title are skipped, but index and lastIndex still count every
            // entry in the unfiltered list.
            list.forEachIndexed { index, data ->
                if(data.title.isNotBlank()) {
                    renderLoginHelpItem(
                        iconType = data.icon,
                        title = data.title,
                        modifier = null,
                        isLast = index != list.lastIndex,
                        onClickWith = {
                            modalData.onClick(data)
                        }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(40.dp))
        SpmContainer("a311.b33084.c438844.d630277") {
            val title = CommonUtil.localize(StringKeys.kSubmitAnAppealModalPopupLoginButton.first,StringKeys.kSubmitAnAppealModalPopupLoginButton.second)
            AUTextButton(
                text = title,
                onClick = {
                    modalData.onSubmitClick()
                }
            )
        }

    }

}

/**
 * 获取快速登录按钮背景色
 */
@Composable
fun getQuickLoginBgColor(): Long{
   return AUColor(DynamicColor(0x99FFFFFF, 0x0DFFFFFF))
}

@Composable
fun InputField(
    authViewModel: InputPanelViewModel,
    inputState: TextFieldValue,
    modifier: Modifier,
    enabled: Boolean,
    rightIconController: RightIconController,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusClick: () -> Unit,
    focusState: AUInputBoxFocusState,
    enableInput: Boolean
) {

    val disableInput = remember { mutableStateOf<Boolean>(false) }
    // This is captured once, on first composition. Later values of enableInput passed by the
    // caller do not change it, so the box keeps its initial input-enabled setting.
    val keepInput = remember {mutableStateOf<Boolean>(enableInput)}
    x.t1.d.a(
        modifier.then(
            Modifier
                .fillMaxWidth()
                .height(55.dp)
        )
    ) { event ->
        authViewModel.onInputFocusChanged(event)
    }
        .let {
        // The text colour switches to the hint colour whenever the text is empty, so the
        // placeholder and the empty value are styled alike.
        AUInputBox(
            modifier = it,
            onValueChange = onValueChange,
            value = inputState,
            onFocusClick = onFocusClick,
            placeholder = CommonUtil.localize(
                StringKeys.inputPlaceholder.first,
                StringKeys.inputPlaceholder.second
            ),
            readOnly = false,
            rightIconController = rightIconController,
            textStyle = TextStyle(
                fontSize = AccountForm.toNonScalableSp(20.dp),
                fontWeight = FontWeights.bodyWeight,
                color = if (inputState.text.isEmpty()) getInputViewHintTextColor()
                else getInputViewTextColor()
            ),
            focusState = focusState,
            enableInput = keepInput.value,
            enabled = enabled,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (!inputState.text.isEmpty()){
                        // An empty input never triggers the Remove state from the keyboard action.
                        // The state only changes when some text has been entered.
                        authViewModel.setInputState(InputPanelViewModel.State.Remove)
                    }
                }
            )
        )
    }
}

@Composable
fun getSplitLineColor(): Long = getBorderColor()
