/*
 * Builds the e-mail launch page inside a composition: the object keeps the view model, the focus
 * and interaction objects and a set of state holders from its caller, and invoke forwards to
 * render. render emits a root box that holds two things: a column, and a login history box whose
 * height comes from the bottom window inset. The column contains a header box (back bar and
 * optional title), the e-mail input, a spacer and a next-button box. Callbacks for back, focus
 * change, done action, value change, input click, history selection and history open state are
 * each stored in a composer slot and rebuilt only when their key check fires. The same textState,
 * dropdownState, clearFlagState and focusState objects are both read directly here and handed to
 * several of those callbacks.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailDataModel
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import kotlin.reflect.KFunction

/**
 * Composable content of the e-mail launch page: header, e-mail input, next button and login history list.
 */
class LaunchEmailContentLambda : Function2<Composer, Int, Unit> {
    /**
     * When this is non-null, the constructor and render first go through PatchProxy, which can
     * replace their bodies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var viewModel: LaunchEmailViewModel
    lateinit var loadingState: x.b1.z3<Boolean>
    lateinit var focusState: AUInputBoxFocusState
    lateinit var titleVisibleState: x.b1.z3<Boolean>
    lateinit var interactionSource: MutableInteractionSource
    lateinit var textState: x.b1.r1<x.c3.o0>
    lateinit var inputFocusState: x.b1.r1<Boolean>
    lateinit var dropdownState: x.b1.r1<Boolean>
    lateinit var clearVisibleState: x.b1.z3<Boolean>
    lateinit var clearFlagState: x.b1.r1<Boolean>
    lateinit var historyOpenState: x.b1.r1<Boolean>
    lateinit var emailModelState: x.b1.z3<LaunchEmailDataModel>

    constructor(
        viewModel: LaunchEmailViewModel,
        loadingState: x.b1.z3<Boolean>,
        focusState: AUInputBoxFocusState,
        titleVisibleState: x.b1.z3<Boolean>,
        interactionSource: MutableInteractionSource,
        textState: x.b1.r1<x.c3.o0>,
        inputFocusState: x.b1.r1<Boolean>,
        dropdownState: x.b1.r1<Boolean>,
        clearVisibleState: x.b1.z3<Boolean>,
        clearFlagState: x.b1.r1<Boolean>,
        historyOpenState: x.b1.r1<Boolean>,
        emailModelState: x.b1.z3<LaunchEmailDataModel>
    ) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val code = PatchProxy.proxy(
                patchRedirect, "0",
                arrayOf<Any?>(viewModel, loadingState, focusState, titleVisibleState, interactionSource, textState, inputFocusState, dropdownState, clearVisibleState, clearFlagState, historyOpenState, emailModelState)
            )
            // On this path afterSuper runs and the constructor returns before any field is
            // assigned.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.viewModel = viewModel
        this.loadingState = loadingState
        this.focusState = focusState
        this.titleVisibleState = titleVisibleState
        this.interactionSource = interactionSource
        this.textState = textState
        this.inputFocusState = inputFocusState
        this.dropdownState = dropdownState
        this.clearVisibleState = clearVisibleState
        this.clearFlagState = clearFlagState
        this.historyOpenState = historyOpenState
        this.emailModelState = emailModelState
    }

    /**
     * Every node block below follows one order: x.b1.i.c() when I() is null, then C(), then
     * v(factory) if G() is true or d() otherwise, then writes of the policy, the locals, the key
     * hash and the modifier. Five blocks are opened, and five A() calls end them in reverse
     * nesting.
     */
    @Suppress("UNCHECKED_CAST")
    fun render(line: Composer, arg2: Int) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val args = arrayOf<Any?>(line, arg2, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE)
            if (PatchProxy.proxy(args, this, patchRedirect, "1").isSupported) {
                return
            }
        }
        // Only the low two bits are tested. For example, arg2 = 2 gives 2, so the body is skipped
        // when line.a() is true. arg2 = 3 gives 3, so the body always draws.
        if ((arg2 and 3) == 2 && line.a()) {
            line.e()
            return
        }
        // This trace start is paired with the U call at the end under the same M() check.
        if (x.b1.o.M()) {
            x.b1.o.V(
                -1011525137, arg2, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailView.<anonymous> (LaunchEmailView.kt:141)"
            )
        }
        val alignments = x.o1.e_2.a
        val topStart = alignments.a()
        val line3 = Modifier
        val fillSize = x.m0.a1.e(line3, 0.0f, 1, null)
        val viewModel = this.viewModel
        // The fill-size modifier is tagged with "LaunchEmailView" and viewModel.delayMillis before
        // it is given to the root box.
        val line11 = AccountFormKt.testTag(fillSize, "LaunchEmailView", viewModel.delayMillis)

        // Root box
        val rootPolicy = x.m0.e_2.g(topStart, false)
        val rootKeyHash = x.b1.i.a(line, 0)
        val rootLocals = line.y()
        val rootModifier = x.o1.k.e(line, line11)
        val uiNode = x.l2.h.g2
        val rootFactory = uiNode.a()
        if (line.I() == null) {
            x.b1.i.c()
        }
        line.C()
        if (line.G()) {
            line.v(rootFactory)
        } else {
            line.d()
        }
        val rootUpdater = x.b1.d4.a(line)
        x.b1.d4.b(rootUpdater, rootPolicy, uiNode.c())
        x.b1.d4.b(rootUpdater, rootLocals, uiNode.e())
        val rootSetHash = uiNode.b()
        // The hash is rewritten only for a new node or when the stored value differs. A stored 5
        // against a current 7 rewrites it, while equal values skip the write.
        if (rootUpdater.G() || rootUpdater.t() != rootKeyHash) {
            rootUpdater.L(rootKeyHash)
            rootUpdater.b(rootKeyHash, rootSetHash)
        }
        x.b1.d4.b(rootUpdater, rootModifier, uiNode.d())
        // boxScope is used later to align the title inside the header.
        val boxScope = x.m0.h.a

        // Content column
        val line72 = x.m0.c_2.d.a()
        val line58 = AccountFormKt.fillWidth(AccountFormKt.fillHeight(x.m0.a1.e(line3, 0.0f, 1, null)))
        // The column policy is built from line72 and alignments.j(), with 6 as the final argument.
        val columnPolicy = x.m0.l.a(line72, alignments.j(), line, 6)
        val columnKeyHash = x.b1.i.a(line, 0)
        val columnLocals = line.y()
        val columnModifier = x.o1.k.e(line, line58)
        val columnFactory = uiNode.a()
        if (line.I() == null) {
            x.b1.i.c()
        }
        line.C()
        if (line.G()) {
            line.v(columnFactory)
        } else {
            line.d()
        }
        val columnUpdater = x.b1.d4.a(line)
        x.b1.d4.b(columnUpdater, columnPolicy, uiNode.c())
        x.b1.d4.b(columnUpdater, columnLocals, uiNode.e())
        val columnSetHash = uiNode.b()
        if (columnUpdater.G() || columnUpdater.t() != columnKeyHash) {
            columnUpdater.L(columnKeyHash)
            columnUpdater.b(columnKeyHash, columnSetHash)
        }
        x.b1.d4.b(columnUpdater, columnModifier, uiNode.d())
        val columnScope = x.m0.o.a

        // Header with back button and title
        val headerModifierSource = x.m0.a1.h(x.m0.a1.g(line3, 0.0f, 1, null), x.o3.h.g(76f))
        val headerPolicy = x.m0.e_2.g(alignments.n(), false)
        val headerKeyHash = x.b1.i.a(line, 0)
        val headerLocals = line.y()
        val headerModifier = x.o1.k.e(line, headerModifierSource)
        val headerFactory = uiNode.a()
        if (line.I() == null) {
            x.b1.i.c()
        }
        line.C()
        if (line.G()) {
            line.v(headerFactory)
        } else {
            line.d()
        }
        val headerUpdater = x.b1.d4.a(line)
        x.b1.d4.b(headerUpdater, headerPolicy, uiNode.c())
        x.b1.d4.b(headerUpdater, headerLocals, uiNode.e())
        val headerSetHash = uiNode.b()
        if (headerUpdater.G() || headerUpdater.t() != headerKeyHash) {
            headerUpdater.L(headerKeyHash)
            headerUpdater.b(headerKeyHash, headerSetHash)
        }
        x.b1.d4.b(headerUpdater, headerModifier, uiNode.d())
        val textSize = 20f
        // The back bar's modifier gets -g(20), which is the negated textSize, as its first offset
        // value.
        val backModifier = x.m0.j0.c(line3, x.o3.h.g(-x.o3.h.g(textSize)), 0.0f, 2, null)
        val titleVisibleState = this.titleVisibleState
        val titleVisible = titleVisibleState.getValue()
        line.F(759110033)
        val viewModelChanged = line.u(viewModel)
        var rememberedBackClick = line.t()
        val boundViewModel: LaunchEmailViewModel
        // Both branches bind boundViewModel to viewModel. A new function reference is created only
        // when the view model check fires or the slot equals Composer.a.a().
        if (!viewModelChanged && rememberedBackClick != Composer.a.a()) {
            boundViewModel = viewModel
        } else {
            boundViewModel = viewModel
            // The method name and the signature are given as strings, and the compiler does not
            // check them, so they must stay in step with LaunchEmailViewModel.onBackClick.
            rememberedBackClick = ViewModelFunctionReference(0, boundViewModel, LaunchEmailViewModel::class.java, "onBackClick", "onBackClick()V", 0, 6)
            line.L(rememberedBackClick)
        }
        val backReference = rememberedBackClick as KFunction<*>
        line.g()
        val onBackClick = backReference as Function0<Unit>
        LoginComposables.backBar(backModifier, titleVisible, interactionSource, onBackClick, null, line, 390, 16)
        // The F/g pair sits outside the if, so the group exists even while the title is hidden.
        line.F(759112744)
        if (titleVisibleState.getValue()) {
            val titlePair = StringKeys.titlePair
            // Both halves of the pair are cast to String. A pair holding any other type throws
            // here.
            val title = CommonUtilKt.localize(titlePair.first as String, titlePair.second as String)
            val titleFontSize = x.o3.h.g(textSize)
            val titleWeight = FontWeight.e.f()
            val titleColor = LoginComposables.getTitleTextColor(line)
            // The title is aligned through boxScope with alignments.l() and is given a top padding
            // of 32; its font size reuses textSize.
            AUTextViewKt.AUText_2yCfXXI(
                title, x.m0.m0.l(boxScope.a(line3, alignments.l()), 0.0f, x.o3.h.g(32f), 0.0f, 0.0f, 13, null), titleColor,
                x.o3.h.d(titleFontSize), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, line, 199680,
                0, 131024
            )
        }
        line.g()
        // This ends the header block opened above.
        line.A()

        // E-mail input box
        val textState = this.textState
        val line124 = textState.getValue()
        // The input's height comes from InputDimens.inputHeight, and the input fills the width
        // before the focus handler is added.
        val inputModifier = x.m0.a1.h(x.m0.a1.g(line3, 0.0f, 1, null), InputDimens.inputHeight)
        line.F(-165837823)
        val viewModelChangedForFocus = line.u(boundViewModel)
        var rememberedFocusChange = line.t()
        val inputFocusState = this.inputFocusState
        val dropdownState = this.dropdownState
        if (viewModelChangedForFocus || rememberedFocusChange == Composer.a.a()) {
            // Rebuilt only when the view model check fires. inputFocusState and dropdownState are
            // captured from the pass that built it.
            rememberedFocusChange = EmailInputCallback(boundViewModel, inputFocusState, dropdownState, 0)
            line.L(rememberedFocusChange)
        }
        val line101 = rememberedFocusChange as Function1<Any?, Unit>
        line.g()
        val line102 = AccountFormKt.widthFraction(x.t1.d_2.a(inputModifier, line101), 0.8f, 2)
        val line103 = clearVisibleState.getValue()
        val placeholderPair = StringKeys.subtitlePair
        val line104 = CommonUtilKt.localize(placeholderPair.first as String, placeholderPair.second as String)
        line.F(106531574)
        // The text size reuses the same 20 as the header title.
        val line106 = AccountFormKt.toNonScalableSp(x.o3.h.g(textSize), line)
        line.g()
        val line108 = FontWeights.bodyWeight
        val line113: Long
        // An empty string from h() selects the hint color; any other text selects the normal input
        // color.
        if (textState.getValue().h().length == 0) {
            // Each branch opens a group with its own key, and the single g() after the if closes
            // whichever group was opened.
            line.F(-165805097)
            line113 = LoginComposables.getInputViewHintTextColor(line)
        } else {
            line.F(-165804045)
            line113 = LoginComposables.getInputViewTextColor(line)
        }
        line.g()
        // Only the color, size and weight are set; all other style arguments are left at the
        // values given here.
        val line114 = TextStyle(
            line113, line106, line108, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
            0, 0, 0L, null, null, null, 0, 0, null, 16777208, null
        )
        val loadingState = this.loadingState
        // The input is enabled only while loadingState reads false.
        val line115 = !loadingState.getValue()
        val line116 = x.v0.c0(0, false, x.c3.y.c.a(), x.c3.r.b.b(), null, null, null, 113, null)
        line.F(-165740522)
        // The non-short-circuit or runs both checks on every pass, in the same order, even when
        // the first one is already true.
        val doneInputsChanged = line.E(loadingState) or line.u(boundViewModel)
        var rememberedDoneAction = line.t()
        if (doneInputsChanged || rememberedDoneAction == Composer.a.a()) {
            // This handler is rebuilt when either loadingState or boundViewModel reports a change,
            // and it also captures textState.
            rememberedDoneAction = KeyboardActionHandler(loadingState, boundViewModel, textState, 3)
            line.L(rememberedDoneAction)
        }
        val line122 = rememberedDoneAction as Function1<Any?, Unit>
        line.g()
        // The done handler is the only handler passed to x.v0.b0; the rest of that call's
        // arguments are null.
        val line123 = x.v0.b0(line122, null, null, null, null, null, 62, null)
        line.F(-165800172)
        val viewModelChangedForValue = line.u(boundViewModel)
        var rememberedValueChange = line.t()
        val clearFlagState = this.clearFlagState
        if (viewModelChangedForValue || rememberedValueChange == Composer.a.a()) {
            // Keyed only on boundViewModel, so clearFlagState and textState are taken from the
            // pass that built it.
            rememberedValueChange = EmailInputCallback(boundViewModel, clearFlagState, textState, 1)
            line.L(rememberedValueChange)
        }
        val line125 = rememberedValueChange as Function1<Any?, Unit>
        line.g()
        line.F(-165761079)
        val focusState = this.focusState
        val focusChanged = line.u(focusState)
        var rememberedInputClick = line.t()
        if (focusChanged || rememberedInputClick == Composer.a.a()) {
            // Keyed on focusState; dropdownState is captured but not checked.
            rememberedInputClick = FocusStateAction(focusState, dropdownState, 2)
            line.L(rememberedInputClick)
        }
        val line146 = rememberedInputClick as Function0<Unit>
        line.g()
        // Stability bits of the focus state plus the fixed changed flags
        val inputFlags = AUInputBoxFocusState.`$stable` shl 24 or 0x180000
        // By position: the value callback is 1st, the modifier 2nd, the clear flag 7th, the click
        // handler 8th, the text 11th and the placeholder 12th. The style is 15th, the keyboard
        // options 17th, the actions 18th, focusState 19th and the enabled flag 20th.
        AUInputBoxKt.AUInputBox_U5f399o(
            line125, line102, null, false, null, null, line103, line146, null,
            null, line124, line104, null, null, line114, null, line116, line123, focusState, line115, null, line, 3072, inputFlags, 0, 1094452
        )
        // This adds 16 of vertical space between the input and the button area.
        x.m0.c1.a(x.m0.a1.h(line3, x.o3.h.g(16f)), line, 6)

        // Next button area
        val line149 = x.m0.a1.g(line3, 0.0f, 1, null)
        // This height is used again when sizing the history box below.
        val buttonHeight = 49f
        val line150 = x.m0.a1.h(line149, x.o3.h.g(buttonHeight))
        val buttonPolicy = x.m0.e_2.g(alignments.n(), false)
        val buttonKeyHash = x.b1.i.a(line, 0)
        val buttonLocals = line.y()
        val buttonModifier = x.o1.k.e(line, line150)
        val buttonFactory = uiNode.a()
        if (line.I() == null) {
            x.b1.i.c()
        }
        line.C()
        if (line.G()) {
            line.v(buttonFactory)
        } else {
            line.d()
        }
        val buttonUpdater = x.b1.d4.a(line)
        x.b1.d4.b(buttonUpdater, buttonPolicy, uiNode.c())
        x.b1.d4.b(buttonUpdater, buttonLocals, uiNode.e())
        val buttonSetHash = uiNode.b()
        if (buttonUpdater.G() || buttonUpdater.t() != buttonKeyHash) {
            buttonUpdater.L(buttonKeyHash)
            buttonUpdater.b(buttonKeyHash, buttonSetHash)
        }
        x.b1.d4.b(buttonUpdater, buttonModifier, uiNode.d())
        line.F(759250936)
        var rememberedCondition = line.t()
        val composerCompanion = Composer.a
        // There is no key check here, so the condition is created once and keeps the textState it
        // captured on the first pass.
        if (rememberedCondition == composerCompanion.a()) {
            rememberedCondition = TextStateCondition(textState, 1)
            line.L(rememberedCondition)
        }
        val condition = rememberedCondition as Function0<Boolean>
        line.g()
        // The value read from the wrapped condition is cast to Boolean before it is used.
        val buttonEnabledState = x.b1.m3.d(condition)
        line.F(759253443)
        val historyOpenState = this.historyOpenState
        // The next button and its exposure tracking are emitted only while the history panel is
        // closed; the surrounding group still runs either way.
        if (!historyOpenState.getValue()) {
            val buttonEnabled = buttonEnabledState.getValue() as Boolean
            // The content captures the enabled state, boundViewModel and loadingState, so the
            // button can read them when it draws.
            val buttonContent = x.j1.d_2.d(354753680, true, NextButtonContent(buttonEnabledState, boundViewModel, loadingState, 2), line, 54)
            // The tracking code is passed unchanged, buttonEnabled is the fifth argument, and the
            // built content goes in ninth.
            SpmExposure.track(
                "a311.b134238.c438686.d628803", null, false, false, buttonEnabled, false, null, null, buttonContent, line,
                100666374, 230
            )
        }
        line.g()
        // These calls end the button block and then the column block, in that order.
        line.A()
        line.A()

        // Login history list, placed above the bottom inset and the button
        val insets = (line.w(WindowInsetsLocals.localInsets) as x.b1.r1<*>).getValue() as WindowInsetsValues
        // The history box height adds insets.bottom to buttonHeight, so a larger bottom inset
        // makes the box taller.
        val historyModifierSource = x.m0.a1.h(
            AccountFormKt.fillWidth(x.m0.a1.g(line3, 0.0f, 1, null)),
            x.o3.h.g(x.o3.h.g(insets.bottom) + x.o3.h.g(buttonHeight))
        )
        val historyPolicy = x.m0.e_2.g(alignments.n(), false)
        val historyKeyHash = x.b1.i.a(line, 0)
        val historyLocals = line.y()
        val historyModifier = x.o1.k.e(line, historyModifierSource)
        val historyFactory = uiNode.a()
        if (line.I() == null) {
            x.b1.i.c()
        }
        line.C()
        if (line.G()) {
            line.v(historyFactory)
        } else {
            line.d()
        }
        val historyUpdater = x.b1.d4.a(line)
        x.b1.d4.b(historyUpdater, historyPolicy, uiNode.c())
        x.b1.d4.b(historyUpdater, historyLocals, uiNode.e())
        val historySetHash = uiNode.b()
        if (historyUpdater.G() || historyUpdater.t() != historyKeyHash) {
            historyUpdater.L(historyKeyHash)
            historyUpdater.b(historyKeyHash, historySetHash)
        }
        x.b1.d4.b(historyUpdater, historyModifier, uiNode.d())
        // All of these values are read fresh on every pass and passed by value to the panel.
        val loginHistoryList: List<LoginHistory> = emailModelState.getValue().loginHistoryList
        val currentText = textState.getValue().h()
        val titleShown = titleVisibleState.getValue()
        val inputFocused = inputFocusState.getValue()
        val dropdownShown = dropdownState.getValue()
        line.F(-165676369)
        // As above, or evaluates both checks on every pass.
        val selectInputsChanged = line.u(focusState) or line.u(boundViewModel)
        var rememberedSelect = line.t()
        if (selectInputsChanged || rememberedSelect == composerCompanion.a()) {
            // Rebuilt on a change of focusState or boundViewModel. dropdownState and
            // clearFlagState are captured without being checked.
            rememberedSelect = HistoryItemClickHandler(focusState, boundViewModel, dropdownState, clearFlagState)
            line.L(rememberedSelect)
        }
        val onHistorySelected = rememberedSelect as Function3<Any?, Any?, Any?, Unit>
        line.g()
        line.F(-165657625)
        val viewModelChangedForHistory = line.u(boundViewModel)
        var rememberedHistoryAction = line.t()
        if (viewModelChangedForHistory || rememberedHistoryAction == composerCompanion.a()) {
            rememberedHistoryAction = ViewModelAction(boundViewModel, 1)
            line.L(rememberedHistoryAction)
        }
        val onHistoryAction = rememberedHistoryAction as Function1<Any?, Unit>
        line.g()
        line.F(-165654141)
        var rememberedOpenSetter = line.t()
        // This setter has no key either, so it is built once and always writes to the
        // historyOpenState captured on the first pass.
        if (rememberedOpenSetter == composerCompanion.a()) {
            rememberedOpenSetter = BooleanStateSetter(historyOpenState, 1)
            line.L(rememberedOpenSetter)
        }
        val onHistoryOpenChanged = rememberedOpenSetter as Function1<Any?, Unit>
        line.g()
        // Arguments go in this order: the list, the current text, titleShown, inputFocused,
        // dropdownShown, then the select, action and open callbacks.
        AccountFormKt.loginHistoryPanel(
            loginHistoryList, currentText, titleShown, inputFocused, dropdownShown, onHistorySelected, onHistoryAction, onHistoryOpenChanged,
            line, 12582912
        )
        // These calls end the history block and then the root block, which closes all five blocks.
        line.A()
        line.A()
        // This closes the trace started at the top under the same check.
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * This satisfies Function2 so the object can be used as composable content, and it delegates
     * to render.
     */
    override fun invoke(p1: Composer, p2: Int) {
        render(p1, p2)
    }
}
