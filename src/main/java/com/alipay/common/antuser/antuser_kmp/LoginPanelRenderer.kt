/*
 * Packs the content of one login-screen area into a single composable function object: four
 * untyped slots carry a view model, text, state or resource, and stateIndex picks which private
 * render method invoke() runs. Each render method casts the slots to the types it needs, so a slot
 * means different things in different branches. A caller that fills slots in another layout gets a
 * ClassCastException when the content first composes. The two secondary constructors fix the slot
 * layout for the Apple ID verify branch (4) and the quick-login item branch (3); the other
 * branches are built through the primary constructor. State objects are read during composition,
 * so their changes recompose the content.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBox
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

// 登录页各区域的 Composable 内容，按 stateIndex 选择渲染分支
@Suppress("UNCHECKED_CAST")
class LoginPanelRenderer(
    @JvmField var owner: Any?,
    @JvmField var label: Any?,
    @JvmField var stateHolder: Any?,
    @JvmField var resource: Any?,
    @JvmField val stateIndex: Int
) : @Composable () -> Unit {

    /**
     * Slot layout for branch 4: owner holds the page, label the title, stateHolder the account
     * state and resource the other-verify flag; renderVerifyAppleId reads them back with the same
     * casts.
     */
    constructor(
        viewModel: VerifyAppleIdPage,
        accountState: State<AccountData>,
        title: String,
        showOtherVerifyState: State<Boolean>
    ) : this(
        owner = viewModel,
        label = title,
        stateHolder = accountState,
        resource = showOtherVerifyState,
        stateIndex = 4
    )

    /**
     * Slot layout for branch 3: owner is the click callback, stateHolder the item passed to it,
     * resource the icon and label the caption.
     */
    constructor(
        onClick: Function1<QuickLoginDataItem, Unit>,
        qItem: QuickLoginDataItem,
        drawableRes: DrawableResource,
        title: String
    ) : this(
        owner = onClick,
        label = title,
        stateHolder = qItem,
        resource = drawableRes,
        stateIndex = 3
    )

    @Composable
    override operator fun invoke() {
        // Any index outside 0 to 5 reaches renderCertNoHint, so a stray value such as 6 or -1
        // renders the hint button rather than failing.
        when (stateIndex) {
            0 -> renderBottomArea()
            1 -> renderConfirmButton()
            2 -> renderCertificateInput()
            3 -> renderQuickLoginItem()
            4 -> renderVerifyAppleId()
            5 -> renderCertNoInput()
            else -> renderCertNoHint()
        }
    }

    @Composable
    private fun renderVerifyAppleId() {
        val viewModel = owner as VerifyAppleIdPage
        Box(
            modifier = Modifier.fullSize().testUtilsTag("VerifyAppleIdView", viewModel.timeout),
            contentAlignment = Alignment.Center
        ) {
            // Reading data.value here ties the avatar view to the account state, so a new
            // AccountData recomposes it; a null avatar URL or account falls back to an empty
            // string.
            val data = stateHolder as State<AccountData>
            // Handlers are bound references to the page, so clicks go straight to its methods; the
            // other-verify entry follows the current value of the resource state.
            avatarAccountView(
                avatarUrl = data.value.avatarUrl ?: "",
                shownAccount = data.value.shownAccount ?: "",
                shownText = label as String,
                onMainButtonClick = viewModel::onMainBtnClick,
                onChangeAccountClick = viewModel::onChangeAccountClick,
                onOtherVerifyClick = viewModel::onOtherVerifyClick,
                shouldShowOtherVerify = (resource as State<Boolean>).value
            )
        }
    }

    /**
     * Branch 5: owner is the view model, label the disabled flag, stateHolder the focus state and
     * resource the text state, the same layout as renderCertificateInput.
     */
    @Composable
    private fun renderCertNoInput() {
        val viewModel = owner as CertNoViewModel
        val state = resource as MutableState<TextFieldValue>
        val textFieldContent = state.value
        val inputDisabled = label as State<Boolean>
        // Edits are not written here: the view model receives the MutableState and the new value,
        // and the field shows only what ends up in the state. Text uses the hint colour while
        // empty, and the clear icon hides while the disabled flag is true. Unlike branch 2, no
        // keyboard action is set.
        AUInputBox(
            modifier = Modifier.fillMaxWidth().height(DimensionConstants.InputHeight)
                .onFocusChanged { viewModel.onFocusChanged(it) }
                .fractionWidth(0.8f),
            placeholderText = localize(StringKeys.certNoPlaceholder.first, StringKeys.certNoPlaceholder.second),
            textStyle = TextStyle(
                color = if (state.value.text.isEmpty()) getInputViewHintTextColor() else getInputViewTextColor(),
                fontSize = 20.dp.toNonScalableSp(),
                fontWeight = FontWeight.Normal
            ),
            showClearIcon = !inputDisabled.value,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            onInputBoxAction = { viewModel.onInputChange(state, it) },
            textValue = textFieldContent,
            focusState = stateHolder as AUInputBoxFocusState
        )
    }

    /**
     * Default branch: here stateHolder carries the view model and owner the enable flag, unlike
     * renderCertNoInput, so slots must be filled per branch, not per screen.
     */
    @Composable
    private fun renderCertNoHint() {
        val viewModel = stateHolder as CertNoViewModel
        val certNoState = resource as MutableState<TextFieldValue>
        // The click passes the text state to onNextClick, so when the same MutableState is given
        // to branch 5, the view model sees what was typed there.
        fillHintButton(
            text = localize(StringKeys.certNoButtonText.first, StringKeys.certNoButtonText.second),
            modifier = Modifier.fillMaxWidth().height(DimensionConstants.ButtonHeight),
            onClick = { viewModel.onNextClick(certNoState) },
            isEnable = (owner as State<Boolean>).value,
            isGray = (label as State<Boolean>).value
        )
    }

    /**
     * Branch 0: one bottom link; label is the key sent to onItemClick, stateHolder the shown text
     * and resource the key of the last item.
     */
    @Composable
    private fun renderBottomArea() {
        // One interaction source drives both the debounced click and the press feedback, so the
        // pressed look follows touches on this text.
        val interactionSource = rememberInteractionSource()
        val vm = owner as BottomAreaViewModel
        val item = label as String
        val endText = stateHolder as String
        val dividerFinish = resource as String
        val mod = Modifier.debounceClickable(
            interactionSource = interactionSource,
            onClick = { vm.onItemClick(item) }
        ).pressFeedback(interactionSource)
        Row(verticalAlignment = Alignment.CenterVertically) {
            AUText(text = endText, modifier = mod, color = getLoginBottomLinksColor(), fontSize = 16.dp)
            // A divider follows every item whose key differs from resource; with items A, B, C and
            // resource C, dividers appear after A and B only.
            if (item != dividerFinish) {
                AUDivider(
                    modifier = Modifier.padding(start = 12.dp)
                        .height(15.dp).width(1.dp),
                    lineColor = getSplitLineColor()
                )
            }
        }
    }

    /**
     * Branch 1: owner is the carrier data state, label the enable flag, stateHolder the grey flag
     * and resource the view model.
     */
    @Composable
    private fun renderConfirmButton() {
        val dataModel = owner as State<LaunchCarrierDataModel>
        // A null confirmButton gives an empty button text.
        val title = dataModel.value.confirmButton ?: ""
        val mod = Modifier.fillMaxWidth().height(DimensionConstants.ButtonHeight)
        // The locals lenient and loading feed isEnable and isGray in that order.
        val lenient = (label as State<Boolean>).value
        val loading = (stateHolder as State<Boolean>).value
        val controller = resource as LaunchCarrierViewModel
        // onClick goes to onConfirmClick and onSingleClick to onConfirmSingleClick; when each
        // fires is decided inside bounceAnimationGradientButton.
        bounceAnimationGradientButton(
            buttonText = title,
            modifier = mod,
            onClick = { controller.onConfirmClick() },
            isEnable = lenient,
            isGray = loading,
            onSingleClick = { controller.onConfirmSingleClick() },
        )
    }

    /**
     * Branch 2: same slot layout as branch 5, but with the body font weight and a Done key
     * handler.
     */
    @Composable
    private fun renderCertificateInput() {
        val viewModel = owner as LaunchCertificateNumberViewModel
        val state = resource as MutableState<TextFieldValue>
        val text = state.value
        val inputDisabled = label as State<Boolean>
        // On Done the view model gets the disabled flag and the text state; the flag is read when
        // the key is pressed, not at composition.
        AUInputBox(
            modifier = Modifier.fillMaxWidth().height(DimensionConstants.InputHeight)
                .onFocusChanged { viewModel.onFocusChanged(it) }
                .fractionWidth(0.8f),
            placeholderText = localize(
                StringKeys.certificateNumberPlaceholder.first,
                StringKeys.certificateNumberPlaceholder.second
            ),
            textStyle = TextStyle(
                color = if (state.value.text.isEmpty()) getInputViewHintTextColor() else getInputViewTextColor(),
                fontSize = 20.dp.toNonScalableSp(),
                fontWeight = FontWeights.bodyWeight
            ),
            showClearIcon = !inputDisabled.value,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { viewModel.onKeyboardDone(inputDisabled.value, state) }
            ),
            onInputBoxAction = { viewModel.onInputChange(state, it) },
            textValue = text,
            focusState = stateHolder as AUInputBoxFocusState
        )
    }

    /**
     * Branch 3: one tappable cell of the quick-login row.
     */
    @Composable
    private fun renderQuickLoginItem() {
        val title = label as String
        val drawableRes = resource as DrawableResource
        val clickO = owner as Function1<QuickLoginDataItem, Unit>
        // Each click hands the item captured in stateHolder to the callback held in owner.
        val qItem = stateHolder as QuickLoginDataItem
        val modifier = Modifier.width(48.dp).height(60.5f.dp).debounceClickable(
            600L,
            onClick = {
                clickO.invoke(qItem)
            },
        )
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
        ) {
            // The tint recolours the drawable with the common text colour, drawn over a circular
            // background.
            AUImage(
                modifier = Modifier
                    .width(38.dp)
                    .height(38.dp)
                    .clip(CircleShape)
                    .background(getQuickLoginBgColor(), CircleShape),
                painter = painterResource(drawableRes),
                colorFilter = ColorFilter.tint(getCommonTextColor())
            )
            // The 48 by 60.5 dp cell stacks the 38 dp icon, this 3 dp gap and the centred caption.
            Spacer(modifier = Modifier.height(3.dp))
            AUText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.dp,
                textAlign = TextAlign.Center,
                style = TextStyle(color = getQuickLoginTextColor())
            )
        }
    }
}
