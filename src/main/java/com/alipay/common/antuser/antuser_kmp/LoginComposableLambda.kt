/*
 * Renders one of eight pieces of login UI from a single Function2 object that a composition can
 * call as content: three action buttons, a password row, a tappable tip, a help dialog and two
 * account-confirmation layouts. A constructor stores an integer selector and three untyped slots.
 * invoke hands off to render, which dispatches on the selector to one builder. Each builder casts
 * the three slots to the types it expects, so the meaning of stateOrArg, extraState and handler
 * changes with contentId, and a caller must fill them to match. Every constructor and builder
 * first checks the shared changeQuickRedirect and may hand the call to PatchProxy instead of
 * running its own body.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import kotlin.reflect.KFunction

/**
 * Composable content shared by several login pages; [contentId] selects which content is rendered.
 */
class LoginComposableLambda : Function2<Composer, Int, Unit> {
    /**
     * Selector read only by render: 0 is the main input button, 1 the certificate-number button, 2
     * the email button, 3 the help dialog, 4 the ID-number tip, 5 the password row and 6 the
     * trusted-device account view. Every other value, negative ones included, falls through to the
     * Apple ID verification view.
     */
    @JvmField
    val contentId: Int

    /**
     * Untyped slot whose type depends on contentId. Its value is read as the enabled flag for ids
     * 0 and 2 and as the loading flag for id 1. It holds a PasswordRowViewModel for id 5 and an
     * object whose value is AccountData for id 6 and the fallback. A mismatched type fails with a
     * cast exception at render time, not at construction.
     */
    @JvmField
    val stateOrArg: Any?

    @JvmField
    val extraState: Any?

    @JvmField
    val handler: Any?

    constructor(
        stateOrArg: x.b1.z3<*>,
        handler: BaseLoginViewModel,
        extraState: x.b1.z3<*>,
        contentId: Int,
    ) {
        // Hot-patch hook: a patch may supply the field values instead.
        val redirect = changeQuickRedirect
        // When a redirect is installed, PatchProxy.proxy receives constructor id "0" and the four
        // arguments in parameter order. A non-null ConstructorCode replaces the normal field
        // assignment.
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(stateOrArg, handler, extraState, contentId)) else null
        if (code != null) {
            // Field indices are fixed whatever the parameter order: 0 is contentId, 1 stateOrArg,
            // 2 extraState and 3 handler. All four constructors use this mapping, so a patch must
            // supply values in that order. The Int cast throws if slot 0 holds anything else.
            this.contentId = code.getFieldValue(0) as Int
            this.stateOrArg = code.getFieldValue(1)
            this.extraState = code.getFieldValue(2)
            this.handler = code.getFieldValue(3)
            // afterSuper runs only on the patched path, after all four fields have been set from
            // the code object.
            code.afterSuper(this)
        } else {
            // Normal path: each argument goes into the field of the same name. The assignment
            // order differs between constructors, but each val is set exactly once per branch, as
            // Kotlin requires.
            this.contentId = contentId
            this.stateOrArg = stateOrArg
            this.handler = handler
            this.extraState = extraState
        }
    }

    /**
     * Same fields as the first constructor, with the view model first. Arguments of types
     * (BaseLoginViewModel, x.b1.z3, x.b1.z3, Int) match both this constructor and the next one.
     * Kotlin picks this one because its third parameter type is more specific than Any?.
     */
    constructor(
        handler: BaseLoginViewModel,
        stateOrArg: x.b1.z3<*>,
        extraState: x.b1.z3<*>,
        contentId: Int,
    ) {
        // Proxied under id "1". The argument array follows this constructor's parameter order, but
        // the returned field values still follow the fixed index mapping.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "1", arrayOf<Any?>(handler, stateOrArg, extraState, contentId)) else null
        if (code != null) {
            this.contentId = code.getFieldValue(0) as Int
            this.stateOrArg = code.getFieldValue(1)
            this.extraState = code.getFieldValue(2)
            this.handler = code.getFieldValue(3)
            code.afterSuper(this)
        } else {
            this.contentId = contentId
            this.handler = handler
            this.stateOrArg = stateOrArg
            this.extraState = extraState
        }
    }

    /**
     * Here the BaseLoginViewModel argument is stored in extraState rather than handler, and
     * handler accepts any value. Builders for ids 1 and 3 cast extraState to a view model type.
     */
    constructor(
        extraState: BaseLoginViewModel,
        stateOrArg: x.b1.z3<*>,
        handler: Any?,
        contentId: Int,
    ) {
        // Proxied under id "2", with the arguments in this constructor's parameter order.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "2", arrayOf<Any?>(extraState, stateOrArg, handler, contentId)) else null
        if (code != null) {
            this.contentId = code.getFieldValue(0) as Int
            this.stateOrArg = code.getFieldValue(1)
            this.extraState = code.getFieldValue(2)
            this.handler = code.getFieldValue(3)
            code.afterSuper(this)
        } else {
            this.contentId = contentId
            this.extraState = extraState
            this.stateOrArg = stateOrArg
            this.handler = handler
        }
    }

    /**
     * Accepts any slot values. Overload resolution falls back to it only when no typed constructor
     * matches the arguments.
     */
    constructor(
        stateOrArg: Any?,
        extraState: Any?,
        handler: Any?,
        contentId: Int,
    ) {
        // Proxied under id "3". Its argument array lists stateOrArg, extraState and handler, which
        // already matches the field index order.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "3", arrayOf<Any?>(stateOrArg, extraState, handler, contentId)) else null
        if (code != null) {
            this.contentId = code.getFieldValue(0) as Int
            this.stateOrArg = code.getFieldValue(1)
            this.extraState = code.getFieldValue(2)
            this.handler = code.getFieldValue(3)
            code.afterSuper(this)
        } else {
            this.contentId = contentId
            this.stateOrArg = stateOrArg
            this.extraState = extraState
            this.handler = handler
        }
    }

    /**
     * Required by Function2, so an instance can be passed wherever a (Composer, Int) -> Unit
     * content function is expected. It adds nothing and delegates to render.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }

    /**
     * Dispatches on contentId. changed passes unchanged to the chosen builder, which uses it for
     * its skip check.
     */
    fun render(composer: Composer, changed: Int) {
        // Hot-patch hook: a patch may replace this method.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Argument layout shared by every proxied method here: slots 0 and 1 hold the values
            // (composer, changed), slots 2 and 3 hold their classes, and slot 4 holds the return
            // type Void.TYPE. The id string ("4" here, "5" to "12" for the builders) tells the
            // patch which method is being called.
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            // If the patch result reports isSupported, the call has been handled and this method
            // renders nothing. Otherwise execution falls through to the normal body.
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return
            }
        }
        // Only 0 to 6 are matched explicitly; for example, contentId 9 or -1 renders the Apple ID
        // verification view.
        when (contentId) {
            0 -> renderMainButton(composer, changed)
            1 -> renderCertificateButton(composer, changed)
            2 -> renderEmailButton(composer, changed)
            3 -> renderLoginHelpDialog(composer, changed)
            4 -> renderIdNumberTip(composer, changed)
            5 -> renderPasswordRow(composer, changed)
            6 -> renderTrustDeviceAccount(composer, changed)
            else -> renderVerifyAppleId(composer, changed)
        }
    }

    /**
     * Public builder for the fallback id: a box tagged "VerifyAppleIdView" around
     * LoginWidgets.VerifyAccountContent. handler is cast to VerifyAppleIdPage, stateOrArg's value
     * to AccountData, and extraState's value is passed as a nullable Boolean.
     */
    fun renderVerifyAppleId(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "12").isSupported) {
                return
            }
        }
        // Skips re-emission when the composer is skipping and the low two bits of changed equal 2;
        // skipToGroupEnd keeps the content from the previous composition. Every builder opens with
        // this same check.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The V call here and the U call at the end both run only when M() returns true, so they
        // stay paired on every path that passes the skip check.
        if (x.b1.o.M()) {
            x.b1.o.V(
                671640216, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.faceid.VerifyAppleIdView.<anonymous> (VerifyAppleIdView.kt:56)",
            )
        }
        val alignment = x.o1.e_2.a.a()
        val pageModifier = LoginWidgets.pageBase(Modifier)
        // The cast happens before any node is started, so a wrong handler type fails before the
        // box is emitted.
        val viewModel = handler as VerifyAppleIdPage
        val taggedModifier = LoginWidgets.withPageTag(pageModifier, "VerifyAppleIdView", viewModel.trackInfo)
        val boxPolicy = x.m0.e_2.g(alignment, false)
        // Computed before startReusableNode and compared further down to decide whether the node's
        // hash setter must run again.
        val boxHash = x.b1.i.a(composer, 0)
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = x.o1.k.e(composer, taggedModifier)
        val nodes = x.l2.h.g2
        val boxFactory = nodes.a()
        if (composer.applier == null) {
            x.b1.i.c()
        }
        // Emits the box layout node.
        composer.startReusableNode()
        // When inserting, a new node is built with the factory. On recomposition the existing node
        // is reused, and only the property updates below are reapplied.
        if (composer.inserting) {
            composer.createNode(boxFactory)
        } else {
            composer.useNode()
        }
        // The layout policy and composition locals are set through the updater before the hash
        // check, and the materialized modifier after it. Every node block in this class keeps that
        // order.
        val boxUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(boxUpdater, boxPolicy, nodes.c())
        x.b1.d4.b(boxUpdater, boxLocals, nodes.e())
        val setBoxHash = nodes.b()
        // The hash setter runs on first insertion or when the stored hash differs. For example, a
        // stored 17 against a computed 42 triggers updateRememberedValue(42) and apply; equal
        // hashes skip both calls.
        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
            boxUpdater.updateRememberedValue(boxHash)
            boxUpdater.apply(boxHash, setBoxHash as Function2<Any?, Int, Unit>)
        }
        x.b1.d4.b(boxUpdater, boxModifier, nodes.d())
        val verifyState = stateOrArg as x.b1.z3<*>
        // A null avatarUrl or shownAccount becomes an empty string, so an AccountData with no
        // avatar and account "abc" yields ("", "abc").
        var avatarUrl = (verifyState.value as AccountData).avatarUrl
        var shownAccount = ""
        if (avatarUrl == null) {
            avatarUrl = ""
        }
        val account = (verifyState.value as AccountData).shownAccount
        if (account != null) {
            shownAccount = account
        }
        composer.F(-1659135623)
        val mainChanged = composer.u(viewModel)
        // Each of the three click references is remembered in its own slot. It is rebuilt only
        // when the check on viewModel returns true or the slot is still Composer.Empty. Remembered
        // slots are read by position, so these blocks must keep this order and none may be made
        // conditional.
        var rememberedMain = composer.rememberedValue()
        if (mainChanged || rememberedMain === Composer.Empty) {
            val ref = viewModel::onMainBtnClick
            composer.updateRememberedValue(ref)
            rememberedMain = ref
        }
        val mainRef = rememberedMain as KFunction<*>
        composer.g()
        val onMainBtnClick = mainRef as Function0<Unit>
        composer.F(-1659133441)
        val changeChanged = composer.u(viewModel)
        var rememberedChange = composer.rememberedValue()
        if (changeChanged || rememberedChange === Composer.Empty) {
            val ref = viewModel::onChangeAccountClick
            composer.updateRememberedValue(ref)
            rememberedChange = ref
        }
        val changeRef = rememberedChange as KFunction<*>
        composer.g()
        val onChangeAccountClick = changeRef as Function0<Unit>
        composer.F(-1659131075)
        val otherChanged = composer.u(viewModel)
        var rememberedOther = composer.rememberedValue()
        if (otherChanged || rememberedOther === Composer.Empty) {
            val ref = viewModel::onOtherVerifyClick
            composer.updateRememberedValue(ref)
            rememberedOther = ref
        }
        val otherRef = rememberedOther as KFunction<*>
        composer.g()
        // extraState's value is cast to Boolean? here, so null is allowed, unlike the non-null
        // Boolean casts in the button builders.
        LoginWidgets.VerifyAccountContent(
            avatarUrl,
            shownAccount,
            onMainBtnClick,
            onChangeAccountClick,
            otherRef as Function0<Unit>,
            (extraState as x.b1.z3<*>).value as Boolean?,
            composer,
            0,
        )
        // Closes the box started above. VerifyAccountContent was emitted between the start and
        // this call, so it is the box's child.
        composer.endNode()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Builds a column tagged "TrustDeviceAccountView": an avatar header with a change-account
     * action, a spacer, a size-12 secondary tip and another spacer. Two exposure-tracked sections
     * separated by a 20 spacer come last.
     */
    private fun renderTrustDeviceAccount(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                -453534051, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.accountpage.trustdevice.TrustDeviceAccountView.<anonymous> (TrustDeviceAccountView.kt:59)",
            )
        }
        val arrangement = x.m0.c_2.d.a()
        val base: Modifier.Companion = Modifier
        val pageModifier = LoginWidgets.pageContent(LoginWidgets.pageBase(base))
        // handler must be a TrustDeviceAccountViewModel. It supplies trackInfo and the
        // change-account reference, and it is also handed to both tracked content lambdas.
        val viewModel = handler as TrustDeviceAccountViewModel
        val taggedModifier = LoginWidgets.withPageTag(pageModifier, "TrustDeviceAccountView", viewModel.trackInfo)
        val columnPolicy = x.m0.l.a(arrangement, x.o1.e_2.a.j(), composer, 6)
        val columnHash = x.b1.i.a(composer, 0)
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = x.o1.k.e(composer, taggedModifier)
        val nodes = x.l2.h.g2
        val columnFactory = nodes.a()
        if (composer.applier == null) {
            x.b1.i.c()
        }
        // Emits the column layout node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(columnUpdater, columnPolicy, nodes.c())
        x.b1.d4.b(columnUpdater, columnLocals, nodes.e())
        val setColumnHash = nodes.b()
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
            columnUpdater.updateRememberedValue(columnHash)
            columnUpdater.apply(columnHash, setColumnHash as Function2<Any?, Int, Unit>)
        }
        x.b1.d4.b(columnUpdater, columnModifier, nodes.d())
        // The header height is the fixed LoginDimenDefaults.avatarHeaderHeight. The three spacings
        // further down are instead read from LocalLoginDimens on each composition.
        val headerModifier = x.m0.a1.h(x.m0.a1.g(base, 0.0f, 1, null), LoginDimenDefaults.avatarHeaderHeight)
        val trustState = stateOrArg as x.b1.z3<*>
        // Same null-to-empty handling as the verify view: a missing avatar URL or account name is
        // shown as "".
        var avatarUrl = (trustState.value as AccountData).avatarUrl
        var shownAccount = ""
        if (avatarUrl == null) {
            avatarUrl = ""
        }
        val account = (trustState.value as AccountData).shownAccount
        if (account != null) {
            shownAccount = account
        }
        val compact = false
        composer.F(-205206814)
        val vmChanged = composer.u(viewModel)
        var rememberedChange = composer.rememberedValue()
        // The bound onChangeAccountClick reference is stored once. It is rebuilt only when the
        // check on viewModel returns true or the slot is empty.
        if (vmChanged || rememberedChange === Composer.Empty) {
            rememberedChange = viewModel::onChangeAccountClick
            composer.updateRememberedValue(rememberedChange)
        }
        val changeRef = rememberedChange as KFunction<*>
        composer.g()
        LoginComposables.AccountAvatarHeader(
            headerModifier,
            avatarUrl,
            shownAccount,
            compact,
            null,
            changeRef as Function0<Unit>,
            "TrustDeviceAccountView",
            composer,
            1600518,
        )
        // composer.consume reads the current value of this composition local. Each of the three
        // reads below casts it and takes one LoginDimens field, so a provider that supplies
        // another type makes them throw.
        val dimensLocal = LoginDimensLocals.LocalLoginDimens
        x.m0.c1.a(
            x.m0.a1.h(base, x.o3.h.g(((composer.consume(dimensLocal) as x.b1.r1<*>).value as LoginDimens).avatarBottomSpacing)),
            composer,
            0,
        )
        val tipKey = StringKeys.trustDeviceTip
        // The tip string is looked up by the key's first and second parts; both must be Strings or
        // the casts throw.
        val tipText = LocaleStrings.getString(tipKey.first as String, tipKey.second as String)
        val tipModifier = x.m0.a1.h(
            x.m0.a1.g(base, 0.0f, 1, null),
            x.o3.h.g(((composer.consume(dimensLocal) as x.b1.r1<*>).value as LoginDimens).tipHeight),
        )
        val textAlign = TextAlign.c.a()
        val fontSize = x.o3.h.g(12f)
        AUTextViewKt.AUText_2yCfXXI(
            tipText, tipModifier, LoginComposables.textSecondary(composer), x.o3.h.d(fontSize), null, null, null, 0L, null,
            TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130544,
        )
        x.m0.c1.a(
            x.m0.a1.h(base, x.o3.h.g(((composer.consume(dimensLocal) as x.b1.r1<*>).value as LoginDimens).tipBottomSpacing)),
            composer,
            0,
        )
        // First tracked section. Its content is a TrackedContentLambda built from the view model
        // and extraState, so for this id extraState must be an x.b1.z3 or the cast throws.
        ExposureTracking.EXPTrackScope(
            "a311.b134237.c438853.d630301", null, false, false, false, false, null, null,
            x.j1.d_2.d(-2028821860, true, TrackedContentLambda(viewModel, extraState as x.b1.z3<*>, 4), composer, 54),
            composer, 100663302, 254,
        )
        x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(20f)), composer, 6)
        // Second tracked section. It wraps AccountContentLambda with only the view model, and the
        // 20 spacer before it separates the two sections.
        ExposureTracking.EXPTrackScope(
            "a311.b134237.c438853.d630303", null, false, false, false, false, null, null,
            x.j1.d_2.d(-1635228155, true, AccountContentLambda(viewModel, 3), composer, 54),
            composer, 100663302, 254,
        )
        // Closes the column; everything from the header to the second tracked section is its
        // child.
        composer.endNode()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Builds a horizontal row: visibility toggle, spacer, divider, spacer, then a clickable action
     * text.
     */
    private fun renderPasswordRow(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "10").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                -202853904, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.ui.commonui.widget.PasswordRow.<anonymous>.<anonymous> (PasswordRow.kt:129)",
            )
        }
        val base: Modifier.Companion = Modifier
        val rowModifier = x.m0.m0.l(x.m0.a1.c(base, 0.0f, 1, null), x.o3.h.g(14f), 0.0f, 0.0f, 0.0f, 14, null)
        val verticalAlignment = x.o1.e_2.a.h()
        val rowPolicy = x.m0.v0.b(x.m0.c_2.d.f(), verticalAlignment, composer, 48)
        val rowHash = x.b1.i.a(composer, 0)
        val rowLocals = composer.currentCompositionLocalMap
        val materializedModifier = x.o1.k.e(composer, rowModifier)
        val nodes = x.l2.h.g2
        val rowFactory = nodes.a()
        if (composer.applier == null) {
            x.b1.i.c()
        }
        // Emits the row layout node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(rowFactory)
        } else {
            composer.useNode()
        }
        val rowUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(rowUpdater, rowPolicy, nodes.c())
        x.b1.d4.b(rowUpdater, rowLocals, nodes.e())
        val setRowHash = nodes.b()
        if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowHash) {
            rowUpdater.updateRememberedValue(rowHash)
            rowUpdater.apply(rowHash, setRowHash as Function2<Any?, Int, Unit>)
        }
        x.b1.d4.b(rowUpdater, materializedModifier, nodes.d())
        // handler's value is read as a Boolean and inverted, so true passes isActive = false to
        // the toggle and false passes true.
        val hiddenState = handler as x.b1.r1<*>
        val isActive = !(hiddenState.value as Boolean)
        composer.F(203330832)
        // stateOrArg must be a PasswordRowViewModel. Both it and hiddenState go into the
        // remembered PasswordToggleLambda.
        val viewModel = stateOrArg as PasswordRowViewModel
        val vmChanged = composer.u(viewModel)
        var rememberedToggle = composer.rememberedValue()
        // The toggle lambda is rebuilt only when the check on viewModel returns true or nothing is
        // stored yet. A different hiddenState on its own does not trigger a rebuild.
        if (vmChanged || rememberedToggle === Composer.Empty) {
            rememberedToggle = PasswordToggleLambda(viewModel, hiddenState, 6)
            composer.updateRememberedValue(rememberedToggle)
        }
        val onToggle = rememberedToggle as Function0<*>
        composer.g()
        LoginWidgets.PasswordVisibilityToggle(0, composer, onToggle, isActive)
        // The same gap of 12 is used on both sides of the divider.
        val gap = 12f
        x.m0.c1.a(x.m0.a1.s(base, x.o3.h.g(gap)), composer, 6)
        LoginWidgets.RowDivider(0.0f, 0.0f, 0.0f, null, composer, 0, 15)
        x.m0.c1.a(x.m0.a1.s(base, x.o3.h.g(gap)), composer, 6)
        val actionKey = StringKeys.passwordRowAction
        val actionText = LocaleStrings.getString(actionKey.first as String, actionKey.second as String)
        val textColor = LoginComposables.textPrimary(composer)
        val fontSize = x.o3.h.g(16f)
        composer.F(203354322)
        // extraState is the action callback. It is wrapped in CallbackLambda and remembered, and
        // the wrapper is rebuilt when the check on onAction returns true or the slot is empty.
        val onAction = extraState as Function0<*>
        val actionChanged = composer.E(onAction)
        var rememberedClick = composer.rememberedValue()
        if (actionChanged || rememberedClick === Composer.Empty) {
            rememberedClick = CallbackLambda(onAction, 7)
            composer.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as Function0<*>
        composer.g()
        // The remembered wrapper, not extraState itself, reaches onClickModifier, so the same
        // wrapper instance is passed while onAction is unchanged.
        AUTextViewKt.AUText_2yCfXXI(
            actionText, LoginWidgets.onClickModifier(base, 0L, null, false, onClick, 7), textColor, x.o3.h.d(fontSize),
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056,
        )
        // Closes the row; the toggle, spacers, divider and action text are its children.
        composer.endNode()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Emits an annotated text with no layout node of its own. stateOrArg is the text, extraState
     * its Modifier and handler the click callback.
     */
    private fun renderIdNumberTip(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "9").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                1420518891, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.ui.loginView.IdNumberLoginTip.<anonymous> (LoginScanAccountView.kt:222)",
            )
        }
        // Font size 16 and line height 24 are both given as dp and converted with dpToSp before
        // going into the style.
        composer.F(106531574)
        val fontSize = LoginWidgets.dpToSp(x.o3.h.g(16f), composer)
        composer.g()
        composer.F(106531574)
        val lineHeight = LoginWidgets.dpToSp(x.o3.h.g(24f), composer)
        composer.g()
        val textColor = LoginComposables.textPrimary(composer)
        // Combines the primary text color with the two converted sizes; the other TextStyle
        // properties keep their defaults.
        val style = TextStyle(color = textColor, fontSize = fontSize, lineHeight = lineHeight)
        composer.F(1933953860)
        val text = stateOrArg as x.x2.d_2
        val textChanged = composer.E(text)
        val onTipClick = handler as Function0<*>
        // Uses the non-short-circuit or, so the check on onTipClick runs even when the text check
        // already returned true. The click wrapper is rebuilt when either returns true.
        val anyChanged = textChanged or composer.E(onTipClick)
        var rememberedClick = composer.rememberedValue()
        if (anyChanged || rememberedClick === Composer.Empty) {
            // AnnotatedClickLambda receives both the text and the callback. It is the Function1
            // given to the text as its click handler.
            rememberedClick = AnnotatedClickLambda(text, onTipClick, 3)
            composer.updateRememberedValue(rememberedClick)
        }
        val onTextClick = rememberedClick as Function1<*, *>
        composer.g()
        // extraState is cast to Modifier here, so for this id it must hold one.
        x.v0.i.a(text, extraState as Modifier, style, false, 0, 0, null, onTextClick, composer, 0, 120)
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Builds the help dialog: an outer box of height 391 with LoginShapes.dialogShape, an inner
     * padded column holding LoginHelpContent, and then a tracked section and a 34-high footer
     * strip added to the box after the column.
     */
    private fun renderLoginHelpDialog(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                -987833657, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.dialog.loginhelp.LoginHelpDialogView.<anonymous> (LoginHelpDialogView.kt:60)",
            )
        }
        val base: Modifier.Companion = Modifier
        val dialogModifier = x.g0.f_2.c(
            x.m0.a1.h(x.m0.a1.g(base, 0.0f, 1, null), x.o3.h.g(391f)),
            LoginComposables.unwrapState(composer),
            LoginShapes.dialogShape,
        )
        // Here the view model comes from extraState, not handler. handler must be a
        // MutableInteractionSource, which goes into the tracked content lambda.
        val viewModel = extraState as LoginHelpDialogViewModel
        val taggedModifier = LoginWidgets.withPageTag(dialogModifier, "LoginHelpDialog", viewModel.trackInfo)
        val alignments = x.o1.e_2.a
        val boxPolicy = x.m0.e_2.g(alignments.n(), false)
        val boxHash = x.b1.i.a(composer, 0)
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = x.o1.k.e(composer, taggedModifier)
        val nodes = x.l2.h.g2
        val boxFactory = nodes.a()
        if (composer.applier == null) {
            x.b1.i.c()
        }
        // Emits the outer box layout node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(boxFactory)
        } else {
            composer.useNode()
        }
        val boxUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(boxUpdater, boxPolicy, nodes.c())
        x.b1.d4.b(boxUpdater, boxLocals, nodes.e())
        val setBoxHash = nodes.b()
        if (boxUpdater.inserting || boxUpdater.rememberedValue() != boxHash) {
            boxUpdater.updateRememberedValue(boxHash)
            boxUpdater.apply(boxHash, setBoxHash as Function2<Any?, Int, Unit>)
        }
        x.b1.d4.b(boxUpdater, boxModifier, nodes.d())
        // boxScope is used for the two children added after the inner column is closed.
        val boxScope = x.m0.h.a
        val columnModifier = x.m0.m0.l(
            x.m0.m0.j(base, x.o3.h.g(16f), 0.0f, 2, null), 0.0f, x.o3.h.g(20f), 0.0f, 0.0f, 13, null,
        )
        // The inner column repeats the node pattern with its own hash and composition locals,
        // while sharing the nodes object with the outer box.
        val columnPolicy = x.m0.l.a(x.m0.c_2.d.g(), alignments.j(), composer, 0)
        val columnHash = x.b1.i.a(composer, 0)
        val columnLocals = composer.currentCompositionLocalMap
        val materializedColumnModifier = x.o1.k.e(composer, columnModifier)
        val columnFactory = nodes.a()
        if (composer.applier == null) {
            x.b1.i.c()
        }
        // Emits the inner column layout node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnFactory)
        } else {
            composer.useNode()
        }
        val columnUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(columnUpdater, columnPolicy, nodes.c())
        x.b1.d4.b(columnUpdater, columnLocals, nodes.e())
        val setColumnHash = nodes.b()
        if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnHash) {
            columnUpdater.updateRememberedValue(columnHash)
            columnUpdater.apply(columnHash, setColumnHash as Function2<Any?, Int, Unit>)
        }
        x.b1.d4.b(columnUpdater, materializedColumnModifier, nodes.d())
        // stateOrArg's value is cast to LoginHelpUiState, and only its content is passed on
        // together with the view model.
        LoginComposables.LoginHelpContent(
            viewModel,
            ((stateOrArg as x.b1.z3<*>).value as LoginHelpUiState).content,
            composer,
            0,
        )
        // Closes only the inner column. The outer box stays open, so the tracked section and
        // footer below become further children of the box.
        composer.endNode()
        ExposureTracking.EXPTrackScope(
            "a311.b33084.c438844.d630278", boxScope.a(base, alignments.a()), false, false, false, false, null, null,
            x.j1.d_2.d(-464157130, true, TrackedContentLambda(handler as MutableInteractionSource, viewModel, 0), composer, 54),
            composer, 100663302, 252,
        )
        // A footer strip 34 high, filled with footerBackground and emitted last, so it follows the
        // column and the tracked section inside the box.
        x.m0.c1.a(
            boxScope.a(
                x.g0.f_2.d(
                    x.m0.a1.g(x.m0.a1.h(base, x.o3.h.g(34f)), 0.0f, 1, null),
                    LoginComposables.footerBackground(composer),
                    null,
                    2,
                    null,
                ),
                alignments.a(),
            ),
            composer,
            0,
        )
        // Closes the outer box. The two endNode calls match the two startReusableNode calls in
        // reverse order.
        composer.endNode()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Main button of the input panel: height 49, label from StringKeys.mainButtonText, and
     * onMainBtnClick of an InputPanelViewModel taken from handler.
     */
    private fun renderMainButton(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                1541857936, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.inputpage.panel.InputPanelView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InputPanelView.kt:248)",
            )
        }
        val textKey = StringKeys.mainButtonText
        val text = LocaleStrings.getString(textKey.first as String, textKey.second as String)
        // stateOrArg's value is the enabled flag and extraState's value the loading flag; both are
        // cast to non-null Boolean and throw on null.
        val enabled = (stateOrArg as x.b1.z3<*>).value as Boolean
        val modifier = x.m0.a1.h(x.m0.a1.g(Modifier, 0.0f, 1, null), x.o3.h.g(49f))
        composer.F(-124737503)
        val viewModel = handler as InputPanelViewModel
        val vmChanged = composer.u(viewModel)
        var rememberedClick = composer.rememberedValue()
        // The bound onMainBtnClick reference is rebuilt only when the check on viewModel returns
        // true or the slot is empty.
        if (vmChanged || rememberedClick === Composer.Empty) {
            val ref = viewModel::onMainBtnClick
            composer.updateRememberedValue(ref)
            rememberedClick = ref
        }
        val onMainBtnClick = rememberedClick as KFunction<*>
        composer.g()
        val isLoading = (extraState as x.b1.z3<*>).value as Boolean
        // The remembered KFunction is passed as a Function0, which a bound method reference with
        // no parameters implements.
        LoginWidgets.HorizontalGradientButton(
            text, modifier, onMainBtnClick as Function0<Unit>, 0.0f, enabled, 0L, 0.0f, isLoading, false, composer, 48, 360,
        )
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Certificate-number button. It uses the same gradient button as renderMainButton, but enabled
     * is derived from the number text and the slot roles differ.
     */
    private fun renderCertificateButton(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        // Starts false and is set only by the length check below, so any input that fails the
        // check leaves the button disabled.
        var enabled = false
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                1949651769, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.certificatenumber.LaunchCertificateNumberView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LaunchCertificateNumberView.kt:233)",
            )
        }
        val textKey = StringKeys.mainButtonText
        val text = LocaleStrings.getString(textKey.first as String, textKey.second as String)
        // handler's value is read as an x.c3.o0, and the string returned by its h() is what the
        // check below tests.
        val numberState: x.b1.z3<*> = handler as x.b1.r1<*>
        // The button is enabled only for a non-blank 18-character certificate number.
        if (!(numberState.value as x.c3.o0).h().isBlank() && (numberState.value as x.c3.o0).h().length == 18) {
            // For example, 18 digits enable the button, while 17 digits or 18 spaces (blank) leave
            // it disabled.
            enabled = true
        }
        // Height comes from LoginDimenDefaults.mainButtonHeight rather than the fixed 49 used by
        // ids 0 and 2.
        val modifier = x.m0.a1.h(x.m0.a1.g(Modifier, 0.0f, 1, null), LoginDimenDefaults.mainButtonHeight)
        composer.F(-1926060580)
        // The view model comes from extraState and the loading flag from stateOrArg, the reverse
        // of the input and email buttons.
        val viewModel = extraState as LaunchCertificateNumberViewModel
        val vmChanged = composer.u(viewModel)
        var rememberedClick = composer.rememberedValue()
        if (vmChanged || rememberedClick === Composer.Empty) {
            val ref = viewModel::onMainBtnClick
            composer.updateRememberedValue(ref)
            rememberedClick = ref
        }
        val onMainBtnClick = rememberedClick as KFunction<*>
        composer.g()
        val isLoading = (stateOrArg as x.b1.z3<*>).value as Boolean
        LoginWidgets.HorizontalGradientButton(
            text, modifier, onMainBtnClick as Function0<Unit>, 0.0f, enabled, 0L, 0.0f, isLoading, false, composer, 48, 360,
        )
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Email button. It matches renderMainButton except that handler is a LaunchEmailViewModel and
     * the remember group uses a different key.
     */
    private fun renderEmailButton(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = changed
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return
            }
        }
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (x.b1.o.M()) {
            x.b1.o.V(
                354753680, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.email.LaunchEmailView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LaunchEmailView.kt:256)",
            )
        }
        val textKey = StringKeys.mainButtonText
        val text = LocaleStrings.getString(textKey.first as String, textKey.second as String)
        // As in renderMainButton, stateOrArg gives the enabled flag and extraState the loading
        // flag.
        val enabled = (stateOrArg as x.b1.z3<*>).value as Boolean
        val modifier = x.m0.a1.h(x.m0.a1.g(Modifier, 0.0f, 1, null), x.o3.h.g(49f))
        composer.F(-350967949)
        val viewModel = handler as LaunchEmailViewModel
        val vmChanged = composer.u(viewModel)
        var rememberedClick = composer.rememberedValue()
        if (vmChanged || rememberedClick === Composer.Empty) {
            val ref = viewModel::onMainBtnClick
            composer.updateRememberedValue(ref)
            rememberedClick = ref
        }
        val onMainBtnClick = rememberedClick as KFunction<*>
        composer.g()
        val isLoading = (extraState as x.b1.z3<*>).value as Boolean
        LoginWidgets.HorizontalGradientButton(
            text, modifier, onMainBtnClick as Function0<Unit>, 0.0f, enabled, 0L, 0.0f, isLoading, false, composer, 48, 360,
        )
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * One field shared by all instances. While it is null, every constructor takes the normal
     * assignment path and every builder renders directly.
     */
    companion object {
        // Set by the hot-patch framework when a patch for this class is loaded.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
