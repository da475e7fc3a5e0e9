/*
 * Renders one of three Compose screens from a single object whose integer variant is chosen by the
 * constructor used. Its fields are stored untyped, as Any or State<*>, and each render method
 * casts them to the concrete types its screen needs. The secondary constructors therefore decide
 * which argument lands in which slot. renderContent is the only public entry, and it dispatches on
 * the variant each time it composes.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

/**
 * Content shared by the certificate-number launch page (variant 0), a row of the
 * login-method dialog (variant 1) and the certificate-number input page (any other variant).
 */
class LoginFormContent(
    private val _variant: Int,
    private val interactionSource: MutableInteractionSource,
    private val viewModel: BaseViewModel,
    private val visibleState: State<*>,
    private val extra: Any,
    private val content: Any,
    private val payload: Any,
) {
    /**
     * Fixes the variant at 1. Here extra holds the login-method key, content holds the row icon
     * and payload holds the row label, matching the casts in renderLoginMethodAccount.
     */
    constructor(
        interactionSource: MutableInteractionSource,
        viewModel: LoginMethodDialogViewModel,
        extra: String,
        visibleState: State<LoginMethodDialogDataModel>,
        content: DrawableResource,
        payload: String,
    ) : this(1, interactionSource, viewModel, visibleState, extra, content, payload)

    /**
     * Parameter names do not match the slots they fill. onNationChange becomes the
     * interactionSource field, interactionSource becomes extra, input becomes content and
     * cnValidity becomes payload. The variant passes straight through, so callers must not pass 1,
     * because extra here is a State and the String cast in renderLoginMethodAccount would throw.
     */
    constructor(
        viewModel: BaseViewModel,
        visibleState: State<*>,
        onNationChange: MutableInteractionSource,
        interactionSource: State<*>,
        input: AUInputBoxFocusState,
        cnValidity: MutableState<*>,
        variant: Int,
    ) : this(variant, onNationChange, viewModel, visibleState, interactionSource, input, cnValidity)

    @Composable
    private fun renderCertificateNumberView() {
        // Throws ClassCastException unless the view model is a LaunchCertificateNumberViewModel.
        // Only variant 0 reaches this method.
        val vm = viewModel as LaunchCertificateNumberViewModel
        Box(
            modifier = Modifier.fillMaxSize()
                .pageTrace("LaunchCertificateNumberView", vm.sessionId)
        ) {
            Column(modifier = Modifier.fillMaxSize().launchPageStyle().pageBody()) {
                Box(modifier = Modifier.fillMaxWidth().height(76.dp), contentAlignment = Alignment.CenterStart) {
                    // visibleState is read as a Boolean and passed to the back bar. Reading
                    // State.value during composition makes this screen recompose when the flag
                    // changes.
                    BackTitleBar(
                        Modifier.offset(x = -(20.dp)),
                        visibleState.value as Boolean,
                        interactionSource,
                        vm::onBackClick,
                        "a311.b134238.c443714.d638102",
                    )
                    // The title uses the same flag as the back bar, so both appear or disappear
                    // together.
                    if (visibleState.value as Boolean) {
                        AUText(
                            text = localize(TextKeys.launchCertNumberTitle.first, TextKeys.launchCertNumberTitle.second),
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 32.dp),
                            color = getCommonTextColor(),
                            fontSize = 20.dp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                // These casts expect the State and MutableState that the second constructor stores
                // in extra and payload.
                val extraState = extra as State<*>
                val inputState = payload as MutableState<*>
                // The input panel receives the focus state from content and the shared input
                // state. The same inputState also feeds the widget below, so both read one value.
                RegisterLoginTorch(
                    key = "a311.b134238.c443714.d638099",
                    widget = LoginPanelRenderer(vm, extraState, content as AUInputBoxFocusState, inputState, 2),
                )
                Spacer(modifier = Modifier.height(16.dp))
                RegisterLoginTorch(
                    key = "a311.b134238.c443714.d638100",
                    widget = LoginComposableLambda(vm, extraState, inputState, 1),
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().height(22.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The interaction source passed into the second constructor as onNationChange
                    // is shared here with the back bar above.
                    changeNationBtn(
                        onNationChange = interactionSource,
                        switchNationInputType = vm::onChangeNationalityClick,
                    )
                }
            }
        }
    }

    @Composable
    private fun renderLoginMethodAccount() {
        val vm = viewModel as LoginMethodDialogViewModel
        // The login-method key is a String only when the dialog-row constructor built this object.
        val loginMethod = extra as String
        // One interactionSource serves both applyClickable and onItemClick. The click callback is
        // remembered with keys vm and loginMethod, so it is rebuilt only when either of them
        // changes.
        Row(
            modifier = Modifier.fillMaxWidth().height(46.5.dp)
                .applyClickable(interactionSource)
                .onItemClick(
                    interactionSource = interactionSource,
                    onClick = remember(vm, loginMethod) { LoginMethodClickCallback(vm, loginMethod, 1) },
                )
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the inner row take all width left over, which keeps the arrow icon
            // at the far end.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // In teenager mode the icon and its 12dp gap are both left out, so the label
                // starts at the row's left padding.
                if (!(visibleState.value as LoginMethodDialogDataModel).showTeenagerMode) {
                    AUImage(
                        modifier = Modifier.width(28.dp).height(28.dp),
                        res = content as DrawableResource,
                        colorFilter = ColorFilter.tint(getCommonTextColor()),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                }
                AUText(
                    text = payload as String,
                    fontSize = 16.dp,
                    textStyle = TextStyle(color = getCommonTextColor()),
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Kotlin == compares the string contents. The "last used" tag therefore appears
                // only on the row whose key equals lastUseVerifyType in the dialog's current data
                // model.
                if (loginMethod == (visibleState.value as LoginMethodDialogDataModel).lastUseVerifyType) {
                    leftArrowPopWidget(localize(TextKeys.lastUsedTag.first, TextKeys.lastUsedTag.second))
                }
            }
            // The arrow glyph comes from a string resource rendered as an icon font.
            AUIcon(
                text = stringResource(AccountStrings.arrowIcon.value),
                textColor = arrowFgColor(),
                fontSize = 16.dp,
            )
        }
    }

    @Composable
    private fun renderCertNoView() {
        // Reached for every variant other than 0 and 1, including negative ones. The view model
        // must therefore be a CertNoRenderViewModel.
        val vm = viewModel as CertNoRenderViewModel
        Column(
            modifier = Modifier.fillMaxSize().inputPageStyle().pageBody()
                .pageTrace("CertNoView", vm.sessionId)
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(76.dp), contentAlignment = Alignment.CenterStart) {
                BackTitleBar(
                    Modifier.offset(x = -(20.dp)),
                    visibleState.value as Boolean,
                    interactionSource,
                    vm::onBackClick,
                    "a311.b134466.c438857.d630318",
                )
                if (visibleState.value as Boolean) {
                    AUText(
                        text = localize(TextKeys.certNoTitle.first, TextKeys.certNoTitle.second),
                        modifier = Modifier.align(Alignment.TopCenter).padding(top = 32.dp),
                        color = getCommonTextColor(),
                        fontSize = 20.dp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            val extraState = extra as State<*>
            val inputState = payload as MutableState<*>
            // The first panel takes the view model first, while the panel below takes the derived
            // validity state in that position.
            RegisterLoginTorch(
                key = "a311.b134466.c438857.d630316",
                widget = LoginPanelRenderer(vm, extraState, content as AUInputBoxFocusState, inputState, 5),
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Created once on first composition and kept across recompositions. It wraps the
            // shared input state with the argument 3.
            val cnValidity = remember { FieldValidityCheck(inputState, 3) }
            // Its value is used below as a Boolean. The pink background therefore follows whatever
            // the check computes from the input state.
            val cnValidityState = derivedStateOf(cnValidity)
            RegisterLoginTorch(
                key = "a311.b134466.c438857.d630317",
                showPinkBg = cnValidityState.value,
                widget = LoginPanelRenderer(cnValidityState, extraState, vm, inputState, 6),
            )
        }
    }

    @Composable
    fun renderContent() {
        // Only 0 and 1 are matched explicitly, and every other value falls through to the
        // certificate-number input screen.
        when (_variant) {
            0 -> renderCertificateNumberView()
            1 -> renderLoginMethodAccount()
            else -> renderCertNoView()
        }
    }
}
