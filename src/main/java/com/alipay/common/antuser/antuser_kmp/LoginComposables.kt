/*
 * Compose UI for a login flow: entry views for the launch page, verification screens, two dialogs,
 * a pay-deliver panel, and shared widgets and color getters. Views read their view model's flows
 * as state, send edits and clicks back to view-model methods, and wrap content in containers keyed
 * by a311- or a85-style id strings. Disposal hooks such as onDestroy, onDisappear and onHide run
 * from DisposableEffect, and LaunchedEffect re-syncs focus, area codes and text from flows. The
 * render functions that take a Composer and an Int drive that Composer step by step. Before any of
 * that, they offer the call to PatchProxy through changeQuickRedirect.
 */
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
import androidx.compose.runtime.Composer
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierDataModel
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.RightIconController
import kotlin.jvm.internal.Ref
import app.expr.f3
import app.expr.m3
import app.expr.o
import app.expr.p0
import app.expr.p1
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3
import x.c3.o0
import x.j1.d_2
import x.k0.k
import x.v1.j0
import x.v1.l0
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.alipay.common.antuser.antuser_kmp.page.deliver.panel.PayDeliverImageLoadListener
import com.alipay.multiplatform.kmp.tokens.AUTokenService
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDivider
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImage
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBox
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.DynamicColor
import androidx.compose.ui.composed
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.AUIcon
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

// Launch页面-切换国家或地区
@Composable
fun ChangeNationBtn(interactionSource: MutableInteractionSource, onBtnClick: () -> Unit){

    // The whole button sits inside one fixed id container. Clicks go straight to onBtnClick, and
    // the caller's interactionSource is handed to the button, so the caller shares the same source
    // object.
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
                        // The icon and the localized kTabChangeCountry label are vertically
                        // centered, one AUSizeTokens.SIZE_1X apart.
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
    // Shares the brand color, so changing getBrand1Color also recolors the password show/hide
    // icon.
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

        // The inner column is clipped to 12 dp rounded corners, so anything the items draw is cut
        // to that rounded outline. The outer column only centers it horizontally and fills the
        // screen.
        Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ){
            // Items with a blank title are skipped, but isLast still compares the index with the
            // full list's lastIndex. For example, in a list of three whose third title is blank,
            // none of the two drawn items gets isLast = true.
            list.forEachIndexed { index, data ->
                if(data.title.isNotBlank()) {
                    // Each click passes the whole AccountProblemItem to modalData.onClick, so the
                    // handler gets the item itself rather than its position.
                    renderLoginHelpItem(
                        iconType = data.icon,
                        title = data.title,
                        modifier = null,
                        isLast = index == list.lastIndex,
                        onClickWith = {
                            modalData.onClick(data)
                        }
                    )
                }
            }
        }

        // A fixed 40 dp gap separates the rounded item list from the appeal button.
        Spacer(modifier = Modifier.height(40.dp))
        SpmContainer("a311.b33084.c438844.d630277") {
            // Both halves of the StringKeys pair are passed to CommonUtil.localize. The label is
            // computed inside the container on each recomposition, and the click goes to
            // modalData.onSubmitClick.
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

/**
 * Single 55 dp-high input box with a password keyboard and a Go action. While the text is empty it
 * uses the hint text color, otherwise the normal input color. Pressing Go with non-empty text sets
 * authViewModel to InputPanelViewModel.State.Remove, and an empty field ignores Go. Events from
 * the wrapped modifier go to authViewModel.onInputFocusChanged.
 */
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
    // keepInput copies enableInput only when it is first remembered. Because the remember has no
    // key, later values of the parameter are not copied in, and the box's enableInput reads
    // keepInput.
    val keepInput = remember {mutableStateOf<Boolean>(enableInput)}
    // The caller's modifier gets full width and a fixed 55 dp height appended. It is then passed
    // to x.t1.d.a together with a callback that forwards each event to
    // authViewModel.onInputFocusChanged, and the returned value becomes the AUInputBox modifier
    // through let.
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
        // readOnly is always false here. Whether typing is accepted depends on enabled and
        // keepInput, and the font size goes through AccountForm.toNonScalableSp of 20 dp.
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
                onGo = {
                    if (!inputState.text.isEmpty()){
                        // Uses the inputState captured on this composition. Go with any text sets
                        // State.Remove, and Go on an empty field does nothing at all.
                        authViewModel.setInputState(InputPanelViewModel.State.Remove)
                    }
                }
            )
        )
    }
}

/**
 * Split lines share the border color, so changing getBorderColor changes both.
 */
@Composable
fun getSplitLineColor(): Long = getBorderColor()

// Hot-patch hook; when set, PatchProxy may take over a call.
private var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Draws the input panel by calling the passed Composer directly. The data, button-enabled,
 * animation and progress flows are read through m3.b. Boolean states, a focus state, a
 * RightIconController and a text value are each created only when the Composer hands back its
 * empty marker. Keyed effects tie focus, text and the right icon to those flows. Everything then
 * goes to InputPanelContent inside AUButtonKt.b with the a311.b134466.c438856 id, and i carries
 * the bits that decide whether the body is redone.
 */
fun renderInputPanel(viewModel: InputPanelViewModel, modifier: Composer, i: Int) {
    // The hook check comes before any Composer call. The proxy gets the three arguments, their
    // three parameter types plus the Void return type, and the key "7".
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                InputPanelViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "7"
        )
        // When the proxy reports support, the function returns before H is called, so no Composer
        // work happens for this call.
        if (testSupport.isSupported) {
            return
        }
    }
    // H is called with this function's fixed integer, and every later Composer call in the
    // function goes to the returned composer.
    val composer = modifier.H(1273329028)
    var changed = i
    // The function adds its own bit only when bits 2 and 4 of i (mask 6) are both clear: 4 if
    // u(viewModel) is true, else 2. For example, i = 0 becomes 4 or 2, while i = 6 already has
    // both bits and is kept unchanged.
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    // The body is skipped only when the low two bits of changed equal 2 and a() is true. For
    // example, changed = 2 with a() true goes to e(), while changed = 4 gives 4 and 3 = 0 and
    // always runs the body.
    if ((changed and 3) != 2 || !composer.a()) {
        // o.V receives the same fixed integer, changed and a source label, and only when o.M() is
        // true. The closing o.U() is guarded by the same check, so the two calls stay paired.
        if (o.M()) {
            o.V(1273329028, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelView (InputPanelView.kt:59)")
        }
        val viewModel2 = viewModel
        val unit = Unit
        // The callback for p0.b is rebuilt when u(viewModel2) is true or when t() returns the
        // Composer.a.a() marker. Otherwise the earlier InputPanelEffectHandler is reused, and p0.b
        // always gets Unit as its first argument.
        composer.F(848589756)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            value = InputPanelEffectHandler(viewModel2, 0)
            composer.L(value)
        }
        val x2 = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x2, composer2, 6)
        // The four flows are read here in a fixed order. Below, z is the data value, z2
        // button-enabled, z3 animation and z4 progress.
        val z = m3.b(viewModel.dataFlow, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.btnEnabledFlow, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.animFlow, null, composer2, 0, 1)
        val z4 = m3.b(viewModel.progressFlow, null, composer2, 0, 1)
        // Each following F … g block repeats one rule: the value from t() is compared with the
        // Composer.a.a() marker, and only on a match is a new object built and passed to L. These
        // blocks check nothing else, unlike the ones further down that also test E or u.
        composer.F(848604367)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState = changedInstance as r1<Boolean>
        composer.g()
        composer.F(848606458)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            // state comes from LoginDataSupplier(z, 0) passed to m3.d. state2 further down uses
            // LoginDataSupplier(z, 1), so both are derived from the same data value z.
            changedInstance = m3.d(LoginDataSupplier(z, 0))
            composer.L(changedInstance)
        }
        val state = changedInstance as z3<*>
        composer.g()
        composer.F(848610959)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState2 = changedInstance as r1<Boolean>
        composer.g()
        composer.F(848613424)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = AUInputBoxFocusState()
            composer.L(changedInstance)
        }
        val aUInputBoxFocusState = changedInstance as AUInputBoxFocusState
        composer.g()
        composer.F(848615791)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState3 = changedInstance as r1<Boolean>
        composer.g()
        // The RightIconController is placed in a Ref.ObjectRef. That way InputPanelIconEffect and
        // InputPanelContent receive the same holder rather than separate copies of the reference.
        val objectRef = Ref.ObjectRef<RightIconController>()
        composer.F(848618479)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = RightIconController()
            composer.L(changedInstance)
        }
        val rightIconController = changedInstance as RightIconController
        composer.g()
        objectRef.element = rightIconController
        composer.F(848621263)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.j(false, null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState4 = changedInstance as r1<Boolean>
        composer.g()
        // InputPanelFocusEffect is rebuilt when E(z4) or u(aUInputBoxFocusState) is true. p0.f
        // then gets the current progress value together with that effect, which holds z4 and the
        // shared focus state.
        val value2 = z4.value
        composer.F(848624354)
        val flag = composer.E(z4) or composer.u(aUInputBoxFocusState)
        changedInstance = composer.t()
        if (flag || changedInstance == currentAssuming.a()) {
            changedInstance = InputPanelFocusEffect(z4, aUInputBoxFocusState, null)
            composer.L(changedInstance)
        }
        val x = changedInstance as Function2<*, *, *>
        composer.g()
        p0.f(value2, x, composer, 0)
        composer.F(848631239)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = m3.d(LoginDataSupplier(z, 1))
            composer.L(changedInstance)
        }
        val state2 = changedInstance as z3<*>
        composer.g()
        composer.F(848635652)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            // The text value o0 is seeded from state2.value cast to String, so a null or
            // non-String value from the supplier makes this cast throw. Only the text argument
            // varies, and the other o0 arguments are fixed.
            changedInstance = m3.j(o0(state2.value as String, 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState5 = changedInstance as r1<o0>
        composer.g()
        // InputPanelTextSyncEffect is built only on the marker match and holds both state2 and
        // mutableState5. p0.f gets the current String value, which is read again on every pass.
        val value3 = state2.value as String
        composer.F(848639574)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = InputPanelTextSyncEffect(state2, mutableState5, null)
            composer.L(changedInstance)
        }
        val x3 = changedInstance as Function2<*, *, *>
        composer.g()
        p0.f(value3, x3, composer, 0)
        // Unlike the blocks above, InputPanelIconEffect is constructed on every pass, with z2, the
        // controller holder and mutableState3. p0.f gets the current button-enabled value as its
        // first argument.
        p0.f(
            z2.value, InputPanelIconEffect(z2, objectRef, mutableState3, null),
            composer,
            0
        )
        composer.F(848666062)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            // f3.a(0) is created only on the marker match, is kept as bkItemIndex and is passed to
            // InputPanelContent.
            changedInstance = f3.a(0)
            composer.L(changedInstance)
        }
        val bkItemIndex = changedInstance as p1
        composer.g()
        // Every state and holder is passed to InputPanelContent in this exact order, and the
        // content is wrapped by d_2.d and placed in AUButtonKt.b with the fixed id. Reordering the
        // constructor arguments would hand the wrong state to each slot, since several share the
        // same MutableState<Boolean> type.
        AUButtonKt.b(
            "a311.b134466.c438856", null, false, false, false, false, null, null, d_2.d(
                296920943, true,
                InputPanelContent(viewModel, z2, bkItemIndex, z3, objectRef, aUInputBoxFocusState, mutableState5, mutableState2, mutableState3, state, mutableState, mutableState4, z),
                composer, 54
            ), composer, 100859910, 222
        )
        if (o.M()) {
            o.U()
        }
    } else {
        // e() runs only on the skipped path, when the body above was not run.
        composer.e()
    }
    // If o() returns a non-null object, ContentComposable(viewModel, i, 0) is passed to it. That
    // object carries the original i, not the updated changed.
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        endRestartGroup.a(ContentComposable(viewModel, i, 0))
    }
}

/**
 * Returns textAssist(modifier) between an F(684866754) and g() pair. When the hook with key "8"
 * reports support, its result replaces the computed value.
 */
fun getSubTextColor(modifier: Composer): Long {
    val patch = changeQuickRedirect
    if (patch != null) {
        // A supported proxy result is cast to Long, so any other result type would throw here.
        val testSupport = PatchProxy.proxy(modifier, null, patch, "8", Composer::class.java, Long::class.javaPrimitiveType)
        if (testSupport.isSupported) {
            return testSupport.result as Long
        }
    }
    modifier.F(684866754)
    if (o.M()) {
        o.V(684866754, 0, -1, "com.alipay.common.antuser.antuser_kmp.extension.getSubTextColor (AUColorTokenExtension.kt:238)")
    }
    val startX = textAssist(modifier)
    if (o.M()) {
        o.U()
    }
    modifier.g()
    return startX
}

/**
 * Draws the launch-page carrier entry. It reads model, loading and submitting, logs the current
 * model, hands EmailInputChangeAction(viewModel, 3) to p0.b under a Unit key, and places
 * LaunchCarrierContent inside AUButtonKt.b with the a311.b134238.c438681 id. The hook key is "9",
 * and the change-bit rules match renderInputPanel.
 */
fun renderLaunchCarrier(viewModel: LaunchCarrierViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchCarrierViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "9"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(-689071364)
    var changed = i
    // Same rule as in renderInputPanel: with i = 0, changed becomes 4 when u(viewModel) is true
    // and 2 otherwise. Only the value 2, combined with a() being true, skips the body.
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(
                -689071364,
                changed,
                -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierView (LaunchCarrierView.kt:42)"
            )
        }
        val z = m3.b(viewModel.model, null, composer, 0, 1)
        val z2 = m3.b(viewModel.loading, null, composer, 0, 1)
        val z3 = m3.b(viewModel.submitting, null, composer, 0, 1)
        val composer2 = composer
        AppLogger.d("LaunchCarrierView", "\ud83d\udea9dataModel: " + z.value + " -" + "securityPhone: " + (z.value as LaunchCarrierDataModel).getSecurityPhone())
        val viewModel2 = viewModel
        val unit: Any = Unit
        // The Unit-keyed callback is rebuilt only when u(viewModel2) is true or the Composer.a.a()
        // marker is returned.
        composer.F(-328432058)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            value = EmailInputChangeAction(viewModel2, 3)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        p0.b(unit, x, composer2, 6)
        // LaunchCarrierContent gets the view model and the model, loading and submitting values,
        // in that order.
        AUButtonKt.b(
            "a311.b134238.c438681", null, false, false, false, false, null, null, d_2.d(
                1472218215, true,
                LaunchCarrierContent(viewModel, z, z2, z3), composer, 54
            ), composer, 100860294, 218
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        // VerifyViewRetryAction gets 1 here. renderLaunchCertificateNumber and renderLaunchEmail
        // pass 2 and 3, so one class serves all three views and the number tells them apart.
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 1))
    }
}

// Composites foreground over background (source-over).
fun blendColors(background: Long, foreground: Long): Long {
    // The proxy gets both Long arguments boxed, plus three primitive Long types, under key "10". A
    // supported result is returned cast to Long.
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                java.lang.Long.valueOf(background),
                java.lang.Long.valueOf(foreground),
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType
            ), null, patch, "10"
        )
        if (testSupport.isSupported) {
            return testSupport.result as Long
        }
    }
    // With alpha taken from j0.t of the foreground, each channel value from j0.x, j0.w and j0.u is
    // computed as foreground × alpha + background × (1 − alpha). The fourth value is alpha +
    // background's j0.t × (1 − alpha). For example, with alpha 0.25, a foreground channel of 1.0,
    // a background channel of 0.0 and a background j0.t of 1.0, the channel is 0.25 and the fourth
    // value is 0.25 + 0.75 = 1.0.
    val alpha = j0.t(foreground)
    val f2 = 1 - alpha
    return l0.e(
        (j0.x(foreground) * alpha) + (j0.x(background) * f2),
        (j0.w(foreground) * alpha) + (j0.w(background) * f2),
        (j0.u(foreground) * alpha) + (j0.u(background) * f2),
        alpha + (j0.t(background) * f2),
        null,
        16,
        null
    )
}

/**
 * Keeps an interaction source, focus state and text value across passes; focus handling is tied to
 * busy. The tracking id carries no extra parameters.
 */
fun renderLaunchCertificateNumber(viewModel: LaunchCertificateNumberViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchCertificateNumberViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "11"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    // The change bits and the skip rule match renderInputPanel, with this function's own fixed
    // integer. The hook key above is "11".
    val composer = modifier.H(-1297176916)
    var changed = i
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(-1297176916, changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.certificatenumber.LaunchCertificateNumberView (LaunchCertificateNumberView.kt:66)")
        }
        val viewModel2 = viewModel
        val unit = Unit
        // LifecycleEffectCallback(viewModel2, 0) is the Unit-keyed callback for p0.b. It is
        // rebuilt only when u(viewModel2) is true or the Composer.a.a() marker is returned.
        composer.F(-33158762)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            value = LifecycleEffectCallback(viewModel2, 0)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x, composer2, 6)
        // The interaction source from k.a() and the focus state are each created only on the
        // marker match, and both are handed to LoginFormContent.
        composer.F(-33154322)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        if (changedInstance == currentAssuming.a()) {
            changedInstance = k.a()
            composer.L(changedInstance)
        }
        val mutableInteractionSource = changedInstance as MutableInteractionSource
        composer.g()
        composer.F(-33151702)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            changedInstance = AUInputBoxFocusState()
            composer.L(changedInstance)
        }
        val aUInputBoxFocusState = changedInstance as AUInputBoxFocusState
        composer.g()
        val z = m3.b(viewModel.nextEnabled, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.loading, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.busy, null, composer2, 0, 1)
        composer.F(-33144010)
        changedInstance = composer.t()
        if (changedInstance == currentAssuming.a()) {
            // The text value starts as an o0 with an empty string, not taken from any flow. It is
            // created only on the marker match, so typed text stays in this same state object.
            changedInstance = m3.j(o0("", 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance)
        }
        val mutableState = changedInstance as r1<o0>
        composer.g()
        val z4 = m3.b(viewModel.certificateNumber, null, composer2, 0, 1)
        // CertificateFocusEffect is rebuilt when E(z3) or u(aUInputBoxFocusState) is true. p0.f
        // gets the current busy value.
        val value2 = z3.value
        composer.F(-33138756)
        val flag = composer.E(z3) or composer.u(aUInputBoxFocusState)
        changedInstance = composer.t()
        if (flag || changedInstance == currentAssuming.a()) {
            changedInstance = CertificateFocusEffect(z3, aUInputBoxFocusState, null)
            composer.L(changedInstance)
        }
        val x2 = changedInstance as Function2<*, *, *>
        composer.g()
        p0.f(value2, x2, composer2, 0)
        // Like the other tracked buttons, no extra parameters go with the tracking id; the typed
        // certificate number is never sent.
        AUButtonKt.b(
            "a311.b134238.c443714", null, false, false, false, false, null, null, d_2.d(
                -53065449, true,
                LoginFormContent(viewModel, z2, mutableInteractionSource, z, aUInputBoxFocusState, mutableState, 0), composer, 54
            ), composer, 100860294, 154
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        // The number 2 marks this view's retry action, next to 1 for the carrier and 3 for the
        // email view.
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 2))
    }
}

/**
 * Draws the launch-page email entry from five flows: email model, loading, clear, valid and back.
 * Boolean states, a focus state, an interaction source and a text value are created on the marker
 * match. Two effects share the emailSubmitTriggered flag: EmailFocusEffect, driven by the valid
 * flow, and EmailBackEffect, driven by the back flow. A third effect keeps the text value tied to
 * the model text, and the hook key is "12".
 */
fun renderLaunchEmail(viewModel: LaunchEmailViewModel, modifier: Composer, i: Int) {
    val patch = changeQuickRedirect
    if (patch != null) {
        val testSupport = PatchProxy.proxy(
            arrayOf<Any?>(
                viewModel,
                modifier,
                Integer.valueOf(i),
                LaunchEmailViewModel::class.java,
                Composer::class.java,
                Int::class.javaPrimitiveType,
                Void.TYPE
            ), null, patch, "12"
        )
        if (testSupport.isSupported) {
            return
        }
    }
    val composer = modifier.H(-319220348)
    var changed = i
    if ((i and 6) == 0) {
        changed = i or if (composer.u(viewModel)) 4 else 2
    }
    if ((changed and 3) != 2 || !composer.a()) {
        if (o.M()) {
            o.V(
                -319220348,
                changed,
                -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailView (LaunchEmailView.kt:60)"
            )
        }
        val viewModel2 = viewModel
        val unit = Unit
        composer.F(1159852110)
        val transformer = composer.u(viewModel2)
        var value = composer.t()
        if (transformer || value == Composer.a.a()) {
            // EmailAccountAction(viewModel2, 0) is the Unit-keyed callback for p0.b. It is rebuilt
            // only when u(viewModel2) is true or the marker is returned.
            value = EmailAccountAction(viewModel2, 0)
            composer.L(value)
        }
        val x = value as Function1<*, *>
        composer.g()
        val composer2 = composer
        p0.b(unit, x, composer2, 6)
        val z = m3.b(viewModel.emailModelFlow, null, composer2, 0, 1)
        val z2 = m3.b(viewModel.loadingFlow, null, composer2, 0, 1)
        val z3 = m3.b(viewModel.clearFlow, null, composer2, 0, 1)
        val z4 = m3.b(viewModel.validFlow, null, composer2, 0, 1)
        val z5 = m3.b(viewModel.backFlow, null, composer2, 0, 1)
        composer.F(1159868321)
        var changedInstance = composer.t()
        val currentAssuming = Composer.a
        if (changedInstance == currentAssuming.a()) {
            val newInstance = m3.j(false, null, 2, null)
            composer.L(newInstance)
            changedInstance = newInstance
        }
        val mutableState = changedInstance as r1<Boolean>
        composer.g()
        composer.F(1159870412)
        var changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            // state uses LoginDataSupplier(z, 2) and state2 below uses LoginDataSupplier(z, 3).
            // Both are derived from the email model z.
            changedInstance2 = m3.d(LoginDataSupplier(z, 2))
            composer.L(changedInstance2)
        }
        val state = changedInstance2 as z3<*>
        composer.g()
        composer.F(1159874913)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState2 = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159877378)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = AUInputBoxFocusState()
            composer.L(changedInstance2)
        }
        val aUInputBoxFocusState = changedInstance2 as AUInputBoxFocusState
        composer.g()
        composer.F(1159879745)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState3 = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159882497)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        // showConfirmDialog and emailSubmitTriggered both start false. emailSubmitTriggered goes
        // to the two effects below, while showConfirmDialog goes only to LaunchEmailContent.
        val showConfirmDialog = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159884193)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.j(false, null, 2, null)
            composer.L(changedInstance2)
        }
        val emailSubmitTriggered = changedInstance2 as r1<Boolean>
        composer.g()
        composer.F(1159886214)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = k.a()
            composer.L(changedInstance2)
        }
        val mutableInteractionSource = changedInstance2 as MutableInteractionSource
        composer.g()
        val value2 = z4.value
        composer.F(1159889487)
        // EmailFocusEffect is rebuilt when E(z4) or u(aUInputBoxFocusState) is true. p0.f gets the
        // current valid value, and the effect also holds emailSubmitTriggered.
        val flag = composer.E(z4) or composer.u(aUInputBoxFocusState)
        changedInstance2 = composer.t()
        if (flag || changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailFocusEffect(z4, aUInputBoxFocusState, emailSubmitTriggered, null)
            composer.L(changedInstance2)
        }
        val x2 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value2, x2, composer, 0)
        val value3 = z5.value
        composer.F(1159897060)
        // EmailBackEffect is rebuilt only when E(z5) is true or the marker is returned. p0.f gets
        // the current back value.
        val flag2 = composer.E(z5)
        changedInstance2 = composer.t()
        if (flag2 || changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailBackEffect(z5, emailSubmitTriggered, null)
            composer.L(changedInstance2)
        }
        val x3 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value3, x3, composer, 0)
        composer.F(1159899481)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = m3.d(LoginDataSupplier(z, 3))
            composer.L(changedInstance2)
        }
        val state2 = changedInstance2 as z3<*>
        composer.g()
        composer.F(1159903894)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            // The text value is seeded from state2.value cast to String, so a null or non-String
            // model text would throw here.
            changedInstance2 = m3.j(o0(state2.value as String, 0L, null, 6, null), null, 2, null)
            composer.L(changedInstance2)
        }
        val mutableState4 = changedInstance2 as r1<o0>
        composer.g()
        val value4 = state2.value as String
        composer.F(1159907816)
        changedInstance2 = composer.t()
        if (changedInstance2 == currentAssuming.a()) {
            changedInstance2 = EmailTextSyncEffect(state2, mutableState4, null)
            composer.L(changedInstance2)
        }
        val x4 = changedInstance2 as Function2<*, *, *>
        composer.g()
        p0.f(value4, x4, composer, 0)
        // LaunchEmailContent gets the clear value z3 first and the email model z last.
        // mutableState4 is the same text value that EmailTextSyncEffect updates.
        AUButtonKt.b(
            "a311.b134238.c438686", null, false, false, false, false, null, null, d_2.d(
                -1011525137, true,
                LaunchEmailContent(viewModel, z3, aUInputBoxFocusState, z2, mutableInteractionSource, mutableState4, mutableState2, mutableState3, state, mutableState, showConfirmDialog, z), composer, 54
            ), composer, 100860294, 218
        )
        if (o.M()) {
            o.U()
        }
    } else {
        composer.e()
    }
    val endRestartGroup = composer.o()
    if (endRestartGroup != null) {
        endRestartGroup.a(VerifyViewRetryAction(viewModel, i, 3))
    }
}

/**
 * Groups composables for launch entries, the help and login-method dialogs, and the verification
 * pages. It declares no fields, so each function works only from its view model and the flows it
 * exposes.
 */
object LoginComposables {
  // region Launch Views

  @Composable
  fun renderLaunchFace(viewModel: LaunchFaceViewModel) {
    // The effect is keyed by Unit, so its onDispose is registered once. viewModel.onDestroy runs
    // when this view leaves composition.
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    // The Box click is enabled only while inLoading and disable are both false. Each enabled click
    // calls doVerify, and indication = null means no press effect is drawn.
    AUButton("a311.b134238.c438684") {
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  /**
   * Phone-number entry. The area code follows inputBoxLabel.areaCode, focus follows
   * focusPhoneNumber, and every edit is kept locally and sent to updateInputPhoneNumberAndCheck
   * with its text.
   */
  @Composable
  fun renderLaunchPhone(viewModel: LaunchPhoneViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }

    val interactionSource = remember { MutableInteractionSource() }

    val inputBoxLabel by viewModel.inputBoxLabel.collectAsState()
    val inLoading by viewModel.inLoading.collectAsState()
    val focusNumber by viewModel.focusPhoneNumber.collectAsState()
    // disable is true when clickable is false. The input box is also disabled while inLoading is
    // true.
    val disable = !viewModel.clickable.collectAsState().value

    // The text value is seeded from prePhoneNumber only on first composition. Later label changes
    // update the area code but never replace the typed number.
    val innerPhoneNumber = remember { mutableStateOf(TextFieldValue(inputBoxLabel.prePhoneNumber)) }
    val areaCode = remember { mutableStateOf(inputBoxLabel.areaCode) }

    // Keyed by the area code, so a new code from the view model overwrites the local copy. Tapping
    // the number itself only calls showChooseAreaCodeDialog.
    LaunchedEffect(inputBoxLabel.areaCode) {
      areaCode.value = inputBoxLabel.areaCode
    }

    val inputBoxFocusState = remember { AUInputBoxFocusState() }
    // Runs each time focusPhoneNumber changes: true requests focus and false clears it, both from
    // outside the box.
    LaunchedEffect(focusNumber) {
      when {
        focusNumber -> inputBoxFocusState.requestFocusFromOutSide()
        else -> inputBoxFocusState.clearFocusFromOutSide()
      }
    }

    AUButton("a311.b134238.c438682") {
      AUInputBox(
        number = areaCode.value,
        onNumberClick = { viewModel.showChooseAreaCodeDialog() },
        tag = inputBoxLabel,
        disable = disable || inLoading,
        state = inputBoxFocusState,
        interactionSource = interactionSource,
        value = innerPhoneNumber.value,
        onValueChange = {
          innerPhoneNumber.value = it
          viewModel.updateInputPhoneNumberAndCheck(inputStr = it.text)
        },
      )
    }
  }

  @Composable
  fun renderLaunchTaobao(viewModel: LaunchTaobaoViewModel) {
    // Same structure as renderLaunchFace with its own id and view-model type. onDestroy runs on
    // disposal, and doVerify runs only while neither inLoading nor disable is set.
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    AUButton("a311.b134238.c438683") {
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  @Composable
  fun renderLaunchWatch(viewModel: LaunchWatchViewModel) {
    // Same structure as renderLaunchFace and renderLaunchTaobao, differing only in the id and the
    // view-model type.
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }
    val inLoading by viewModel.inLoading.collectAsState()
    val disable by viewModel.disable.collectAsState()
    AUButton("a311.b134238.c438685") {
      Box(
        modifier = Modifier.clickable(
          enabled = !inLoading && !disable,
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) { viewModel.doVerify() },
      )
    }
  }

  // endregion

  // region Dialog Views

  @Composable
  fun renderLoginHelpDialog(viewModel: LoginHelpDialogViewModel) {
    val interactionSource = remember { MutableInteractionSource() }

    val mode = viewModel.mode.collectAsState()

    // The full-width Box calls viewModel.onBack on tap, with no press indication, and shows
    // viewModel.closeLabel.
    AUButton("a311.b33084.c438844") {
      Box(
        modifier =
          Modifier.fillMaxWidth()
            .clickable(
              interactionSource = interactionSource,
              indication = null,
              onClick = { viewModel.onBack() },
            ),
      ) {
        AUText(text = viewModel.closeLabel)
      }
    }
  }

  /**
   * Lays out the login-method list at a fixed expectedHeight. From top to bottom: a header spacer,
   * the optional subtitle, one AUContentItem per verify method, the optional unused-phone entry
   * and a footer spacer. Items are read from dataModel.value on each recomposition, and each click
   * passes its own method to onClickAccount.
   */
  @Composable
  private fun LoginMethodAccountContent(
    expectedHeight: Dp,
    dataModel: State<LoginMethodDialogDataModel>,
    hasSubtitle: Boolean,
    footerHeight: Dp,
    headerHeight: Dp,
    viewModel: LoginMethodDialogViewModel,
    showUnUsePhoneEntrance: Boolean,
    showTeenagerMode: Boolean,
  ) {
    Column(modifier = Modifier.fillMaxWidth().height(expectedHeight)) {
      Spacer(Modifier.height(headerHeight))
      if (hasSubtitle) {
        // orEmpty covers a null subtitle, although hasSubtitle is true only when the subtitle is
        // non-null and non-blank.
        AUText(text = dataModel.value.subTitle.orEmpty())
      }
      for (verifyMethod in dataModel.value.verifyTypeList) {
        AUContentItem(
          text = verifyMethod.displayName,
          onClick = { viewModel.onClickAccount(verifyMethod) },
        )
      }
      if (showUnUsePhoneEntrance) {
        // The unused-phone Box uses debounceClickable and calls onClickUnUsedPhone.
        Box(Modifier.fillMaxWidth().debounceClickable(onClick = viewModel::onClickUnUsedPhone))
      }
      Spacer(Modifier.height(footerHeight))
    }
  }

  @Composable
  private fun renderLoginMethodAccount(viewModel: LoginMethodDialogViewModel) {
    DisposableEffect(Unit) { onDispose { viewModel.onDestroy() } }

    val dataModel = viewModel.dataModel.collectAsState()

    // True only for a non-null, non-blank subtitle. A null subtitle makes the left side null, and
    // the == true comparison turns that into false.
    val hasSubtitleSet = dataModel.value.subTitle?.isNotBlank() == true

    val support60Height: Dp = 46.5.dp

    val divider = 0.5.dp

    val headerHeightWithMsg = if (hasSubtitleSet) 66.5.dp else 18.dp

    val headerHeight = 54.dp

    val footerHeight = 34.dp

    val closeButtonHeight = 30.dp

    val verifyTypeCount = dataModel.value.verifyTypeList.size
    // Height = count × 46.5 + (count − 1) × 0.5 dp, with the divider term clamped at zero. For
    // example, 3 methods give 139.5 + 1 = 140.5 dp, and an empty list gives 0 dp.
    var accountContentHeight =
      (verifyTypeCount * support60Height.value +
        (verifyTypeCount - 1).coerceAtLeast(0) * divider.value).dp
    // The account list gets less room when a subtitle is shown
    if (hasSubtitleSet) {
      // For example, 8 methods give 372 + 3.5 = 375.5 dp, which is capped to 284.5 dp with a
      // subtitle or 324 dp without one.
      if (accountContentHeight > 284.5.dp) accountContentHeight = 284.5.dp
    } else {
      if (accountContentHeight > 324.dp) accountContentHeight = 324.dp
    }

    val expectedAuthHeight =
      headerHeightWithMsg + accountContentHeight + closeButtonHeight + headerHeight + footerHeight
    // The total is clamped into 391–479 dp. Three methods without a subtitle give 18 + 140.5 + 30
    // + 54 + 34 = 276.5, raised to 391. Eight methods with a subtitle give 66.5 + 284.5 + 30 + 54
    // + 34 = 469, which is kept as is.
    val expectedHeight = maxOf(391.dp, expectedAuthHeight).coerceAtMost(479.dp)

    val showTeenagerMode = dataModel.value.showTeenagerMode
    val showUnUsePhoneEntrance = dataModel.value.showUnUsePhoneEntrance

    Box(modifier = Modifier.fillMaxSize().pageSemantics("LoginMethodDialog", viewModel.pageKey)) {
      // Tapping the area outside the sheet closes the dialog
      Box(Modifier.fillMaxSize().debounceClickable(onClick = viewModel::onClose))

      // The teenager flag only changes the container id; the same content is drawn in both cases.
      val buttonId = when {
        showTeenagerMode -> "a311.b134239.c443806"

        else -> "a311.b134239.c438695"
      }

      AUButton(buttonId) {
        LoginMethodAccountContent(
          expectedHeight,
          dataModel,
          hasSubtitleSet,
          footerHeight,
          headerHeight,
          viewModel,
          showUnUsePhoneEntrance,
          showTeenagerMode,
        )
      }
    }
  }

  @Composable
  fun renderLoginMethodDialog(viewModel: LoginMethodDialogViewModel) {
    // Public entry point that forwards to the private renderLoginMethodAccount.
    renderLoginMethodAccount(viewModel)
  }

  // endregion

    @Composable
    fun deliverRightTagColorLeft(): Color {
        // Both DynamicColor slots take the same #ff56a6 value, so this color is the same in both
        // themes.
        return AUColor(
            dynamic = DynamicColor(
                light = parseHexColor("#ff56a6"),
                dark = parseHexColor("#ff56a6"),
            )
        )
    }

    /**
     * 发送验证码界面
     */
    @Composable
    fun verifySmsSendView(
        viewModel: VerifySmsSendViewModel,
    ) {
        // onAppear runs once when the view enters composition, and onDisappear runs when it
        // leaves. Both come from the same Unit-keyed effect.
        DisposableEffect(Unit) {
            viewModel.onAppear()
            onDispose { viewModel.onDisappear() }
        }
        val accountData by viewModel.accountDataFlow.collectAsState()
        val sendingView by viewModel.sendingView.collectAsState()
        // byAgent chooses both the description key and the AccountOwner, so the two always agree.
        val accountDesc = if (accountData.byAgent) StringKeys.smsVerifyByAgent else StringKeys.smsVerify
        accountData.accountDataType
        val accountOwner = if (accountData.byAgent) AccountOwner.Agent else AccountOwner.Yourself
        Box(
            modifier = Modifier.pageFrame()
                .tagged(name = "VerifySmsSendView", reference = viewModel.sessionId),
            contentAlignment = Alignment.TopCenter
        ) {
            // Null tips become empty strings before they reach a panel.
            val tips1 = accountData.tipsText ?: ""
            val tips2 = accountData.tipsRichText ?: ""
            // Accounts of the Teenager type always get the with-tips panel inside
            // TeenagerVerifyContainer, even when both tips are blank. The container id is
            // non-empty only when the owner is the agent.
            if ("Teenager" == accountData.accountDataType) {
                val spm = if (accountOwner == AccountOwner.Agent) "a311.b134239.c443771" else ""
                TeenagerVerifyContainer(spm, showBack = false, showBottomTip = false) {
                    verifyPanelWithTips(
                        avatarUrl = accountData.avatarUrl ?: "",
                        showAccount = accountData.shownAccount ?: "",
                        accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                        tipsText1 = tips1,
                        tipsText2 = tips2,
                        lastUsed = accountData.lastUsed,
                        primaryBtnCallback = viewModel::onMainBtnClick,
                        changeAccountCallback = viewModel::onChangeAccountClick,
                        otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                        sending = sendingView,
                        accountType = "VerifySmsSendView",
                        accountOwner = accountOwner,
                    )
                }
            } else {
                // For other account types, a null or blank tipsText selects the panel without
                // tips. A tipsRichText on its own does not bring in the tips panel.
                if (accountData.tipsText.isNullOrBlank()) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        verifyPanelWithoutTips(
                            avatarUrl = accountData.avatarUrl ?: "",
                            showAccount = accountData.shownAccount ?: "",
                            accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                            lastUsed = accountData.lastUsed,
                            primaryBtnCallback = viewModel::onMainBtnClick,
                            changeAccountCallback = viewModel::onChangeAccountClick,
                            otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                            sending = sendingView,
                            accountType = "VerifySmsSendView",
                            accountOwner = accountOwner,
                        )
                    }
                } else {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        verifyPanelWithTips(
                            avatarUrl = accountData.avatarUrl ?: "",
                            showAccount = accountData.shownAccount ?: "",
                            accountDesc = LocaleStrings.getString(accountDesc.first, accountDesc.second),
                            tipsText1 = tips1,
                            tipsText2 = tips2,
                            lastUsed = accountData.lastUsed,
                            primaryBtnCallback = viewModel::onMainBtnClick,
                            changeAccountCallback = viewModel::onChangeAccountClick,
                            otherVerifyBtnCallback = viewModel::onOtherVerifyClick,
                            sending = sendingView,
                            accountType = "VerifySmsSendView",
                            accountOwner = accountOwner,
                        )
                    }
                }
            }
        }
    }

    /**
     * 扫码进入的验证界面
     */
    @Composable
    fun verifyScanCodeView(
        viewModel: VerifyScanCodeViewModel,
    ) {
        DisposableEffect(Unit) {
            viewModel.onAppear()
            onDispose { viewModel.onDisappear() }
        }
        val accountDataState by viewModel.accountDataFlow.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val accountId = accountDataState.shownAccount
        // Stars are replaced by 8 before matching, so a masked number such as 123****4567 still
        // counts as digits. The optional digits-and-dash prefix lets an area code pass.
        val isPhoneNum = accountId?.replace('*', '8')?.matches(Regex("^(\\d+-)?\\d+$")) // 判断是手机号还是账号 ,区号匹配
        // A null account makes isPhoneNum null, which is not false, so it takes the phone branch
        // with length 0 and size 28. An 11-character number also gets 28, a 13-character one 24,
        // and any non-numeric account 24.
        val fontSize = if (isPhoneNum != false) {
            if ((accountDataState.shownAccount?.length ?: 0) <= 11) {
                28
            } else {
                24
            }
        } else {
            24
        }

        Column(
            modifier = Modifier.fillMaxHeight().pageInsets().pagePadding()
                .tagged(name = "VerifyScanCodeView", reference = viewModel.sceneId),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(31.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AUImage(
                    Modifier.size(31.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    accountDataState.avatarUrl ?: "",
                    Res.drawable.avatar,
                )
                Spacer(modifier = Modifier.width(12.dp))
                // maskAccount runs only on a non-null account; otherwise the text is empty.
                val maskedAccount =
                    accountDataState.shownAccount?.let { maskAccount(it) } ?: ""
                AUText(
                    text = maskedAccount,
                    modifier = Modifier.weight(1f, fill = false),
                    fontSize = fontSize.dp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = getCommonTextColor(), fontWeight = FontWeight.Bold)
                )
            }
            Spacer(modifier = Modifier.height(LocalPageMetrics.current.value.sectionSpacing.dp))

            // The main button is disabled while loading is true, and each click calls
            // onMainBtnClick.
            ScanCodeMainButton(
                text = LocaleStrings.getString(StringKeys.scanCodeConfirm.first, StringKeys.scanCodeConfirm.second),
                modifier = Modifier.fillMaxWidth().height(MainButtonHeight),
                click = {
                    viewModel.onMainBtnClick()
                }, enabled = !loading
            )
        }
    }
}

// Pay-deliver panel: draws the top image, title, price, prompt, discount and merchant rows from the view model.
@Composable
fun renderPayDeliverView(viewModel: BackgroundRenderViewModel) {
    val deliverState by viewModel.renderStateFlow.collectAsState()
    // If AUTokenViewModel.get() returns null, a new false state is remembered instead, so the
    // light image keys are used. The remember is keyed by the returned state, so a later non-null
    // state replaces the fallback.
    val darkModeState = AUTokenViewModel.Companion.get()?.isDarkMode()
    val isDarkMode = remember(darkModeState) {
        darkModeState ?: mutableStateOf(false)
    }
    val lowScreen = isLowDeviceScreen()
    val symbols: String? = deliverState?.deliverData?.paySceneData?.symbols
    // showPrice is used when it is non-blank; otherwise price is used, and that may itself be
    // null.
    val payDeliverPrice: String? = deliverState?.deliverData?.paySceneData?.showPrice?.takeIf { it.isNotBlank() } ?: deliverState?.deliverData?.paySceneData?.price
    val merchant: String? = deliverState?.deliverData?.paySceneData?.merchant
    //新参数
    val topTitle: String? = deliverState?.deliverData?.paySceneData?.topTitle
    val prompt: String? = deliverState?.deliverData?.paySceneData?.prompt
    val promptRichText: String? = deliverState?.deliverData?.paySceneData?.promptRichText
    val discountTips: String? = deliverState?.deliverData?.paySceneData?.discountLabel

    // Keyed by Unit, so PayDeliverLaunchedEffect runs once per entry into composition.
    LaunchedEffect(Unit) {
        PayDeliverLaunchedEffect(viewModel)
    }

    // The panel is 230 dp tall on low screens and 250 dp otherwise. It is centered and at most 375
    // dp wide on a white background.
    Box(
        Modifier
            .height(if (lowScreen) 230.dp else 250.dp)
            .fillMaxWidth()
            .wrapContentWidth(Alignment.CenterHorizontally)
            .sizeIn(maxWidth = 375.dp)
            .background(Color.White)
    ) {
        // Picks one of eight image keys from three flags: large screen, low screen and dark mode.
        // For example, a device without a large screen, with a low screen, in dark mode takes the
        // outer else, then the low branch, then the dark key.
        val imgKey = if (hasLargeScreen()) {
            if (lowScreen) {
                if(isDarkMode.value){
                    "CNkmQqmPz7cAAAAAQaAAAAgADsKGAQFr" //黑色背景图
                }else{
                    "xgeuRIjV4A4AAAAAQbAAAAgADsKGAQFr"
                }
            } else {
                if(isDarkMode.value){
                    "BXFjR5Hji64AAAAAQcAAAAgADsKGAQFr"
                }else{
                    "FjrATIlGXTQAAAAAQcAAAAgADsKGAQFr"
                }
            }
        } else {
            if (lowScreen) {
                if(isDarkMode.value) {
                    "N0LwTpebx9sAAAAAQbAAAAgADsKGAQFr"
                }else{
                    "oZ85R6ptBRYAAAAAQcAAAAgADsKGAQFr"
                }
            } else {
                if(isDarkMode.value){
                    "cTt8S62sXKMAAAAAQdAAAAgADsKGAQFr"
                }else{
                    "kRUwR5b0RvsAAAAAQdAAAAgADsKGAQFr"
                }
            }
        }
        // The image fills the panel with 12 dp side padding and scales to the full width. Its load
        // listener is built with the view model.
        AUImage(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 12.dp)
                .align(Alignment.TopCenter),
            url = imgKey,
            contentScale = ContentScale.FillWidth,
            imageLoadListener = PayDeliverImageLoadListener(viewModel),
        )

        // The title band is 19.5 dp from the top and 39.5 dp tall on low screens, or 20 dp and
        // 43.5 dp otherwise. It has 40 dp side padding and a background of the pay color at 30%
        // alpha.
        Box(
            modifier = Modifier
                .padding(top = if (lowScreen) 19.5.dp else 20.dp)
                .padding(horizontal = 40.dp)
                .height(if (lowScreen) 39.5.dp else 43.5.dp)
                .fillMaxWidth()
                .sizeIn(maxWidth = 303.dp)
                .background(getPayBackgroundColor().copy(alpha = 0.3f))
        ) {

            //TopTitle
            val title = if (topTitle.isNullOrBlank()) {
                // A null or blank topTitle falls back to the localized default title.
                localizedTitle(payDeliverDefaultTitle.first, payDeliverDefaultTitle.second)
            } else {
                topTitle
            }

            AUText(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                color = getCommonTextColor(),
                fontSize = if (lowScreen) 18.dp else 22.dp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // 账单金额
        if (symbols != null && !symbols.isNullOrBlank() && payDeliverPrice != null && !payDeliverPrice.isNullOrBlank()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = 40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = if (lowScreen) 89.5.dp else 103.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (lowScreen) 42.dp else 48.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Symbol and price align on their baselines, so the smaller symbol sits on the
                    // price's baseline. Sizes are 16/40 dp on low screens and 28/44 dp otherwise.
                    AUText(
                        symbols,
                        modifier = Modifier.alignByBaseline(),
                        color = getCommonTextColor(),
                        fontSize = if (lowScreen) 16.dp else 28.dp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                    )
                    AUText(
                        payDeliverPrice,
                        modifier = Modifier.alignByBaseline(),
                        color = getCommonTextColor(),
                        maxLines = 1,
                        fontSize = if (lowScreen) 40.dp else 44.dp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }


            // 折扣额文本提示
            if (prompt != null && !prompt.isNullOrBlank()) {
                // buildColoredText gets the prompt, its rich text, the common text color and red.
                // Top padding is 36 + 22.5 = 58.5 dp on low screens and 56 + 22.5 = 78.5 dp
                // otherwise.
                AUText(
                    buildColoredText(
                        prompt,
                        promptRichText,
                        getCommonTextColor(),
                        red()
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp)
                        .wrapContentHeight()
                        .padding(top = (if (lowScreen) 36.dp else 56.dp) + 22.5.dp)
                        .align(Alignment.Center),
                    color = getCommonTextColor(),
                    fontSize = 12.dp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }

            // 折扣额标签
            if (discountTips != null && !discountTips.isNullOrBlank()) {
                // Start padding is 62% of AUTokenService.screenSize.width taken as dp; for
                // example, a width of 375 gives 232.5 dp. Top padding is 33 + 47.5 = 80.5 dp on
                // low screens, or 43.5 + 47.5 = 91 dp otherwise.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = (AUTokenService.screenSize.width * 0.62f).dp,
                            top = (if (lowScreen) 33.dp else 43.5.dp) + 47.5.dp,
                            end = 40.dp
                        )
                        .align(Alignment.TopStart),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The tag is at most 78 dp wide and clipped with three 7.5 dp corners and a 2
                    // dp bottom-start corner. It sits over a horizontal gradient from
                    // deliverRightTagColorLeft to getDeliverRightTagColorRight.
                    AUText(
                        discountTips,
                        fontSize = 10.dp,
                        textAlign = TextAlign.End,
                        color = white(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .sizeIn(maxWidth = 78.dp)
                            .clip(RoundedCornerShape(7.5.dp, 7.5.dp, 7.5.dp, 2.dp))
                            .background(
                                Brush.horizontalGradient(
                                    colors = listOf(
                                        deliverRightTagColorLeft(),
                                        getDeliverRightTagColorRight()
                                    )
                                )
                            )
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    )
                }
            }
        }

        //分割线
        AUDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(bottom = if (lowScreen) 69.dp else 62.dp)
                .align(Alignment.BottomCenter),
            color = getDeliverSplitLineColor(),
            thickness = 0.5.dp
        )

        // 商家名
        if (merchant != null && !merchant.isNullOrBlank()) {
            // The merchant box is 75 dp tall on low screens and 68 dp otherwise, pinned to the
            // bottom with 10 dp bottom padding. The divider above it sits 69 or 62 dp from the
            // bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (lowScreen) 75.dp else 68.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 36.dp),
                contentAlignment = Alignment.Center
            ) {
                AUText(
                    merchant,
                    modifier = Modifier.fillMaxWidth(),
                    color = getMerchantTextColor(),
                    fontSize = if (lowScreen) 14.dp else 16.dp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Shows the quick-login widget at the bottom only when the recommended item's
 * supportQuickLoginList is non-null and non-empty. Picking a type sends an UpdateCommand carrying
 * that type, and the new selectedType comes back through the view model's flow.
 */
@Composable
fun QuickLoginPanel(viewModel: QuickLoginPanelViewModel) {
    val recommendedItem by viewModel.getRecommendedItemFlow().collectAsState()
    val selectedType by viewModel.getSelectedTypeFlow().collectAsState()
    val pageTag by viewModel.getPageTagFlow().collectAsState()

    // onShow runs when the panel enters composition, and onHide runs when it leaves.
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .testTagWithTime("QuickLoginPanel", viewModel.getLaunchTime())
    ) {
        recommendedItem.supportQuickLoginList?.let {
            if (it.isNotEmpty()) {
                Box(
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 20.dp)
                ) {
                    QuickLoginWidget(
                        item = it,
                        selectedType = selectedType,
                        tag = pageTag,
                        onSelected = { type ->
                            viewModel.updateDataModel(UpdateCommand(selectedType = type))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Phone registration form. The text resets when the model's pre-filled phone changes, the area
 * code follows the model, the input's setEnabled follows getSubmitEnabledState, and submitting
 * needs the local and model area codes to match.
 */
@Composable
fun RegisterInputView(viewModel: RegisterInputViewModel) {
    DisposableEffect(Unit) {
        viewModel.onShow()
        onDispose { viewModel.onHide() }
    }
    val dataModel by viewModel.getDataModelState().collectAsState()
    val presentationState by viewModel.getPresentationState().collectAsState()
    val isAgreementPrivacyChecked by viewModel.getSubmitEnabledState().collectAsState()
    val areaCodeChanged by viewModel.getAreaCodeState().collectAsState()

    val phone = dataModel.getPrePhoneNumber()
    // Keyed by the pre-filled phone, so a new value from the model replaces any typed text. The
    // cursor starts at the end; for example, after the 11th character of an 11-digit number.
    val phoneTextField =
        remember(phone) {
            mutableStateOf(
                TextFieldValue(
                    dataModel.getPrePhoneNumber(),
                    selection = TextRange(dataModel.getPrePhoneNumber().length)
                )
            )
        }
    val areaCode = remember { mutableStateOf(dataModel.getAreaCode()) }
    LaunchedEffect(dataModel.getAreaCode()) {
        areaCode.value = dataModel.getAreaCode()
    }

    val focusState = remember { AUInputBoxFocusState() }
    // Runs on each change of isAgreementPrivacyChecked and copies the flag into
    // focusState.setEnabled.
    LaunchedEffect(isAgreementPrivacyChecked) {
        focusState.setEnabled = isAgreementPrivacyChecked
    }

    val showDigitalKeyboard = remember { mutableStateOf(false) }

    val interactionSource = remember { MutableInteractionSource() }

    Column(modifier = Modifier.fillMaxSize().fillMaxWidthBox().pageContainer()
        .testTagWithTime("RegisterPhoneView", viewModel.getSessionTimeout())
    ) {
        // This header row is 76 dp high. The back button is offset 20 dp to the left, and the
        // title sits 34 dp from its top.
        Box(Modifier.fillMaxWidth().height(76.dp)) {
            // The back button sits in the page's horizontal padding
            BackButtonIconBox(
                Modifier.offset(x = -20.dp),
                presentationState,
                interactionSource,
                viewModel::onBackClick
            )
            // The title shows only when presentationState is true, the same flag the back button
            // receives as visible.
            if (presentationState) {
                AUText(
                    text = LocaleStrings.localize(RegisterTitleKeys.first, RegisterTitleKeys.second),
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 34.dp),
                    color = titleTextColor(),
                    fontSize = 20.dp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Each edit stores the value and calls keyIn without the text. The text reaches the view
        // model only through onPhoneNumberConfirmed.
        AUInputBox(
            value = phoneTextField.value,
            onValueChange = {
                phoneTextField.value = it
                viewModel.keyIn()
            },
            instanceId = areaCode.value,
            isEnabled = true,
            hasBorder = false,
            modifier = Modifier
                .fillMaxWidth()
                .height(DimensionConstants.InputHeight)
                .onFocusChanged {
                    // Each focus change sets showDigitalKeyboard and reports the same flag to the
                    // view model.
                    showDigitalKeyboard.value = it.isFocused
                    viewModel.onInputFocusChanged(it.isFocused)
                },
            onClickInnerLayer = viewModel::onCountryCodeClick,
            hint = LocaleStrings.localize(PairInputHintKeys.first, PairInputHintKeys.second),
            textStyle = TextStyle(
                color = if (phoneTextField.value.text.isEmpty()) {
                    inputHintColor()
                } else {
                    inputTextColor()
                },
                fontSize = 24.dp.toNonScalableSp(),
                fontWeight = FontWeights.titleWeight,
            ),
            visualTransformation = PhoneVisualTransformation(areaCode.value),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (!areaCodeChanged) {
                    // Done confirms only while areaCodeChanged is false, the same condition under
                    // which the field is editable.
                    viewModel.onPhoneNumberConfirmed(phoneTextField.value.text, areaCode.value)
                }
            }),
            focusState = focusState,
            readOnly = areaCodeChanged,
        )
        Spacer(Modifier.height(16.dp))
        SpmExposureBox("a85.b134379.c438698.d628854") {
            // The button needs all three conditions: no pending area-code change, non-empty text,
            // and a local area code equal to the model's. For example, right after the model's
            // code changes, the button stays disabled until the effect above copies the new code.
            RegisterSubmitButton(
                enabled = !areaCodeChanged && phoneTextField.value.text.isNotEmpty()
                    && dataModel.getAreaCode() == areaCode.value
            ) { viewModel.onSubmitClick() }
        }
    }
}

/**
 * One tappable row labeled desc. The three known keys map to their own exposure ids, and any other
 * key gets an empty id.
 */
@Composable
fun SingleLineItem(key: String, desc: String, nextPage: Modifier, enable: Boolean, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }

    SpmExposureBox(
        when (key) {
            "forget_account" -> "a311.b33084.c438844.d630276"
            "forget_pwd" -> "a311.b33084.c438844.d630275"
            "phone_problem" -> "a311.b33084.c438844.d630274"
            else -> ""
        }
    ) {
        // Clicks are blocked while enable is false, and no press indication is drawn.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enable,
                    onClick = onClick
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AUText(text = desc)
        }
    }
}

/**
 * Password login page. It shows the account, a password field with bullet masking, a verify-code
 * field, an agreement checkbox and a confirm button. Edits go straight to passwordUpdate and
 * verifyCodeUpdate, so both fields always show the view model's flow values.
 */
@Composable
fun VerifyPwdView(
    viewModel: VerifyPwdViewModel //密码登录
) {

    val accountId by viewModel.flowAccountId.collectAsState()
    val password by viewModel.flowPassword.collectAsState()
    val userAgreementChecked by viewModel.flowUserAgreement.collectAsState()
    val loginButtonEnable by viewModel.flowLoginEnable.collectAsState()
    val isLoading by viewModel.flowIsLoading.collectAsState()

    val focusState = remember { AUInputBoxFocusState() }
    // Each time loginButtonEnable becomes true, focus is cleared. When it turns false, focus is
    // left as it is.
    LaunchedEffect(loginButtonEnable) {
        if (loginButtonEnable) {
            focusState.clearFocus()
        }
    }

    val verifyCode by viewModel.flowVerifyCode.collectAsState()
    // Recomputed only when the verify code changes
    val confirmEnabled by remember { derivedStateOf { verifyCode.isNotEmpty() } }

    // The effect is only used for disposal: viewDidDisappear runs when the page leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.viewDidDisappear()
        }
    }

    val interactionSource = remember { MutableInteractionSource() }

    TrackedPage(
        "a311.b134239.c438866",
        showTitleBar = false,
        showBottomBar = false,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            //账号展示
            PromptText(accountId, Modifier.padding(top = 10.dp))

            //输入框
            BasicTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                value = password,
                onValueChange = {
                    viewModel.passwordUpdate(it)
                },
                interactionSource = interactionSource,
                visualTransformation = PasswordVisualTransformation('•'),
                singleLine = true,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    color = getCommonTextColor(),
                ),
            )

            //输入框
            BasicTextField(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                value = verifyCode,
                onValueChange = {
                    viewModel.verifyCodeUpdate(it)
                },
                singleLine = true,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    color = getCommonTextColor(),
                ),
            )

            // The checkbox is enabled while not loading. Each tap sends the opposite of the
            // current agreement flag.
            AgreementCheckbox(!isLoading) {
                viewModel.setUserAgreementCheckedFlow(!userAgreementChecked)
            }

            PrimaryButton(
                "",
                Modifier.fillMaxWidth().padding(top = 16.dp).height(49.dp),
                {
                    // Clicks are ignored while the verify code is empty. Otherwise onConfirmClick
                    // is called with null.
                    if (confirmEnabled) {
                        viewModel.onConfirmClick(null)
                    }
                },
                loading = isLoading,
            )
        }
    }

}


/**
 * QR-code verification page. It shows an optional prompt at the top end, the account in 30 dp
 * bold, a main button and an agreement checkbox, each placed by a fixed top offset inside one Box.
 */
@Composable
fun VerifyQrCodeView(
    viewModel: VerifyQrCodeViewModel
) {

    DisposableEffect(Unit) {
        onDispose {
            viewModel.viewDidDisappear()
        }
    }

    val textViewModel by viewModel.flowTextViewModel.collectAsState()
    val isLoading by viewModel.flowIsLoading.collectAsState()

    Box(modifier = Modifier
        .pageRoot()
        .autoTest("VerifyQrCodeView", viewModel.autoTestHelper)) {

        //提示文字
        textViewModel.promptText?.let { promptText ->
            if (promptText.isNotBlank()) {
                // The prompt is drawn top-end with 33 dp end padding, and only when it is non-null
                // and non-blank.
                PromptText(
                    promptText,
                    Modifier.align(Alignment.TopEnd)
                        .padding(end = 33.dp)
                )
            }
        }

        //账号展示
        AUText(
            text = textViewModel.shownAccount ?: "",
            modifier = Modifier.padding(top = 17.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            color = getCommonTextColor(),
            fontSize = 30.dp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        //主按钮
        PrimaryButton(
            LocalizedStrings.get(StringKeys.qrCodeMainButton.first, StringKeys.qrCodeMainButton.second),
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 83.dp)
                .fillMaxWidth()
                .height(49.dp),
            viewModel::onMainBtnClick,
            loading = isLoading,
        )

        // The checkbox row sits 152 dp from the top, below the main button at 83 dp with a height
        // of 49 dp. The checkbox is disabled while loading.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 152.dp)
                .height(22.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            AgreementCheckbox(!isLoading) {
                viewModel.onUserAgreementClick()
            }
        }
    }
}


/**
 * Shows loadingLottie while isLoading is true, and otherwise the content in a Box. loadingStart
 * copies isLoading inside an effect, so it lags by one effect run.
 */
@Composable
fun ALULoadingContent(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {

    var loadingStart by remember { mutableStateOf(false) }
    LaunchedEffect(isLoading) {
        loadingStart = isLoading
    }

    // When isLoading goes from true to false, loadingStart is still true until the effect runs, so
    // that pass shows neither the lottie nor the content. Content first appears after loadingStart
    // becomes false.
    if (isLoading) {
        loadingLottie(
            isLoading,
            null,
            null,
        )
    } else if (!loadingStart) {
        Box(
            modifier = modifier
        ) {
            content()
        }
    }

}

/**
 * 账号回退按钮Icon
 * @param iconName: 字体文件
 * @param modifier: 可以对点击区域设置一些参数如padding
 * @param iconSize: 图标大小，默认: 18
 * @param onClick: 点击回调
 */
@Composable
fun AccountBackIcon(
    interactionSource: MutableInteractionSource,
    iconName: String = stringResource(AccountStrings.lazyStringRes.value),
    modifier: Modifier? = null,
    iconSize: Float = 18f,
    onClick: () -> Unit,
) {
    /**
     * 这里拆分为Box里套Icon，Icon的边界算一级，设置会剪掉clip, size
     * 让icon 保持content size,会超过父布局Box
     */
    Box(
        modifier = Modifier.size(52.dp).noRippleDebounceClickable(interactionSource = interactionSource, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon shares the outer Box's interactionSource, and the Box provides the 52 dp
        // debounced, no-ripple click area. The caller's modifier, if any, is applied after
        // noRippleClickable(false, …), and the icon color comes from textAssist.
        AUIcon(
            iconName = iconName,
            modifier = Modifier.noRippleClickable(false, interactionSource = interactionSource).then(modifier ?: Modifier),
            textAssist(),
            iconSize.dp,
        )
    }
}

@Composable
fun getMainBtnGradientColorLeft():Color{
    // The two DynamicColor slots use different hex values, unlike deliverRightTagColorLeft, which
    // uses one value for both.
    return AUColor(DynamicColor(parseHexColor("#179eff"),parseHexColor("#31ADFF")))
}



/**
 * 账户信息
 * @param modifier: 父布局提供padding
 * @param highlighted: 是否高亮
 * @param changeAccountAction: 切换账号点击处理
 * @param viewType: 弹窗，默认账号入口，信任设备选择账号入口，控制埋点码
 */
@Composable
fun AccountInfoWidget(
    modifier: Modifier,
    imageUrl: String,
    accountText: String,
    highlighted: Boolean?,
    onAccountClick:()->Unit,
    changeAccountAction: () -> Unit,
    viewType: String
) {
    // 12 dp is the spacing used between every element in both rows.
    val arrangementBy = 12.dp
    // 28 dp applies only to digit-only text (stars count as 8, an optional digits-dash prefix is
    // allowed) of at most 11 characters, such as 123****4567. Anything else gets 22 dp on large
    // screens and 24 dp otherwise.
    val fontSize = if (accountText.replace('*', '8').matches(Regex("^(\\d+-)?\\d+$"))
        && accountText.length <= 11
    ) 28.dp
    else if (hasLargeScreen()) 22.dp else 24.dp
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // highlighted = true gives an offset of 28. The account row then shifts right by 14 dp,
        // and the split line, spacer and change-account text shift left by 14 dp; null or false
        // give 0.
        val horizontalOffset = if (highlighted == true) 28f else 0f
        var horizontalPadding = (horizontalOffset * 0.5f).dp
        Row(
            modifier = Modifier.weight(1f, false).offset(x = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 无账号文本时不显示默认头像
            val avatarPlaceholder: DrawableResource? =
                if (accountText.isBlank()) null else AccountDrawables.avatarPlaceholder.value
            AUImage(
                modifier = Modifier.size(31.dp).clip(RoundedCornerShape(4.dp)),
                imageUrl = imageUrl,
                placeholder = avatarPlaceholder
            )
            Spacer(Modifier.width(arrangementBy))
            AUText(
                text = formatAccountText(accountText) ?: "",
                modifier = Modifier.weight(1f, false),
                style = TextStyle(color = getCommonTextColor(), fontWeight = FontWeight.Bold),
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(arrangementBy))
            // The switch icon and its trailing spacer exist only when highlighted is true. The
            // icon's id is set only for the NormalAccountView type.
            if (highlighted == true) {
                RegisterLoginTorch(viewCode = if (viewType.isBlank() || (viewType != "NormalAccountView")) "" else "a311.b134237.c438689.d628815", content = {
                    /**
                     * 点击切换账号
                     */
                    AUIcon(
                        modifier = Modifier.debounceClickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                        ) {
                            onAccountClick()
                        },
                        iconName = stringResource(AccountStrings.lazyStringRes.value),
                        iconSize = 12.dp,
                        iconColor = textAssist()
                    )}
                )
                Spacer(Modifier.width(arrangementBy))
            }
        }
        VerticalSplitLine(17.dp, modifier = Modifier.offset(x = (-horizontalOffset * 0.5f).dp))
        Spacer(Modifier.width(arrangementBy).offset(x = (-horizontalOffset * 0.5f).dp))
        // Maps viewType to the change-account id; a blank or unknown type gives an empty string.
        val buttonColor1 = if (viewType.isBlank()) { "" }
         else {
             when(viewType){
                 "NormalAccountView"->"a311.b134237.c438689.d628816"
                 "Verify"->"a311.b134239.c438693.d628830"
                 "TrustDeviceAccountView"->"a311.b134237.c438853.d630302"
                 else->""
             }
        }
        // The change-account text uses the brand color at 14 sp with medium weight, and each
        // debounced click calls changeAccountAction.
        RegisterLoginTorch(viewCode = buttonColor1, content = {
            val textStyle3 = TextStyle(
                fontSize =  14.sp,
                color = getBrand1Color(),
                fontWeight = FontWeight.Medium
            )
            AUText(
                text = stringResource(AccountStrings.lazyStringRes.value),
                fontSize = 14.dp,
                style = textStyle3,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .offset(x = (-horizontalOffset * 0.5f).dp, y = -0.dp)
                    .debounceClickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) {
                        changeAccountAction()
                    }
            )
        })
    }
}

@Composable
fun getMainBtnGradientColorRight():Color{
    // Shares the brand color, so the gradient's right end changes whenever getBrand1Color does.
    return getBrand1Color()
}

/**
 * 返回按钮
 * @param modifier 父布局传入间距
 * @param visible 是否显示返回按钮
 * @param onClick 回退事件
 * @param text 埋点码
 */
@Composable
fun BackButtonIconBox(modifier: Modifier = Modifier, visible: Boolean, interactionSource: MutableInteractionSource, onClick: () -> Unit,text:String?=null) {
    // The Box is always placed using accountBackIconModifier; visible only decides whether the
    // icon is put inside it.
    Box(
        modifier = modifier.composed { accountBackIconModifier },
        contentAlignment = Alignment.Center,
    ) {
        if (visible) {
            // A non-null text wraps the icon in RegisterLoginTorch with that text as its id. Both
            // branches pass the same interactionSource and onClick through to AccountBackIcon.
            if (text!=null){
                RegisterLoginTorch(text, content = {
                    AccountBackIcon(interactionSource = interactionSource, onClick = onClick)
                })
            }else{
                /**
                 * 返回事件的Icon的单独封装，为了让Icon内容超出Box可点击区域
                 * text=null表示直接显示icon
                 * text有值表示带埋点的icon
                 */
                AccountBackIcon(interactionSource = interactionSource, onClick = onClick)
            }
        }
    }
}

@Composable
fun getPageBgColor():Color{
    // The page background is the shared background color, so changing getBackgroundColor changes
    // it too.
    return getBackgroundColor()
}
