/*
 * Draws the password verification page as a two-argument function object: invoke casts its
 * arguments and calls Content. Content builds a full-size root box tagged with "VerifyPwdView" and
 * the view model's pageIdentifier, adds BackButtonIconBox, then lays out one of two columns. The
 * choice depends on whether accountData's accountDataType equals "Teenager". That layout shows the
 * account text and an optional prompt; the other shows AccountInfoWidget. Both layouts then show
 * PasswordRow, an SpmExposeView slot and an OtherVerifyBtn row. All state is read through .value
 * on each call, and every callback is built around the view model.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.alipay.common.antuser.antuser_kmp.page.login.verifypage.AccountData
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt

class VerifyPwdView(
    callbacks: VerifyPwdViewModel,
    isVerifying: x.b1.z3<Boolean>,
    interactionSource: MutableInteractionSource,
    accountData: x.b1.z3<AccountData>,
    isInputLocked: x.b1.z3<Boolean>,
    isPwdVisible: x.b1.z3<Boolean>,
    focusState: AUInputBoxFocusState,
    pwdText: x.b1.z3<String>,
    isLoading: x.b1.z3<Boolean>,
) : (Any?, Any?) -> Any? {
    /**
     * All nine fields are set only in the constructor's non-patch branch, and Content reads each
     * of them, so an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var callbacks: VerifyPwdViewModel
    lateinit var isVerifying: x.b1.z3<Boolean>
    lateinit var interactionSource: MutableInteractionSource
    lateinit var accountData: x.b1.z3<AccountData>
    lateinit var isInputLocked: x.b1.z3<Boolean>
    lateinit var isPwdVisible: x.b1.z3<Boolean>
    lateinit var focusState: AUInputBoxFocusState
    lateinit var pwdText: x.b1.z3<String>
    lateinit var isLoading: x.b1.z3<Boolean>

    init {
        // Instant-run hook: a patch may take over construction.
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            // The nine arguments go to the patch in declaration order under id "0"; a non-null
            // ConstructorCode makes afterSuper run instead of the assignments below.
            PatchProxy.proxy(
                redirect, "0",
                arrayOf<Any?>(
                    callbacks, isVerifying, interactionSource, accountData, isInputLocked, isPwdVisible,
                    focusState, pwdText, isLoading
                )
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.callbacks = callbacks
            this.isVerifying = isVerifying
            this.interactionSource = interactionSource
            this.accountData = accountData
            this.isInputLocked = isInputLocked
            this.isPwdVisible = isPwdVisible
            this.focusState = focusState
            this.pwdText = pwdText
            this.isLoading = isLoading
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun Content(composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Only the indices matter, not the assignment order: the arguments sit at 0 and 1,
            // their types at 2 and 3, and Void.TYPE at 4.
            val os = arrayOfNulls<Any>(5)
            os[0] = composer
            os[2] = Composer::class.java
            os[1] = changed
            os[3] = Int::class.javaPrimitiveType
            os[4] = Void.TYPE
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return
            }
        }
        // When the low two bits of changed equal 2 and composer.a() is true, composer.e() runs and
        // nothing is emitted; for example changed = 6 gives 6 and 3 = 2.
        if ((changed and 3) == 2 && composer.a()) {
            composer.e()
            return
        }
        // The x.b1.o.V call here and x.b1.o.U at the end each run only when x.b1.o.M() returns
        // true, and M is checked again at the end.
        if (x.b1.o.M()) {
            x.b1.o.V(
                1529013073, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.page.login.verifypage.pwd.VerifyPwdView.<anonymous> (VerifyPwdView.kt:89)"
            )
        }
        val base: Modifier.a_2 = Modifier.a_5
        val fullSize = x.m0.a1.e(base, 0.0f, 1, null)
        // viewModel is the same object as callbacks; it supplies the page identifier and is the
        // value checked by every composer.u call below.
        val viewModel = callbacks
        val rootModifier = withPageTag(fullSize, "VerifyPwdView", viewModel.pageIdentifier)
        val alignments: x.o1.e_2.a_2 = x.o1.e_2.a
        val rootPolicy = x.m0.e_2.g(alignments.n(), false)
        val rootHash = x.b1.i.a(composer, 0)
        val rootLocals = composer.y()
        val rootMaterialized = x.o1.k.e(composer, rootModifier)
        val nodeOps: x.l2.h.a_2 = x.l2.h.g2
        val rootFactory = nodeOps.a()
        if (composer.I() == null) {
            x.b1.i.c()
        }
        // Every node in this method goes through the same steps: composer.C(), then v(factory) or
        // d() as chosen by composer.G(), then the updater writes policy, locals, hash and
        // materialized modifier. Each C() is matched by a later composer.A(), and these pairs
        // nest.
        composer.C()
        if (composer.G()) {
            composer.v(rootFactory)
        } else {
            composer.d()
        }
        val rootUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(rootUpdater, rootPolicy, nodeOps.c())
        x.b1.d4.b(rootUpdater, rootLocals, nodeOps.e())
        val rootSetHash = nodeOps.b()
        // The hash is written only when G() is true or the updater's t() differs from rootHash;
        // otherwise L and b are skipped.
        if (rootUpdater.G() || rootUpdater.t() != rootHash) {
            rootUpdater.L(rootHash)
            rootUpdater.b(rootHash, rootSetHash)
        }
        x.b1.d4.b(rootUpdater, rootMaterialized, nodeOps.d())
        val boxScope: x.m0.h = x.m0.h.a
        // Read once for BackButtonIconBox; the later checks read isVerifying.value again.
        val verifying = isVerifying.value
        // Each composer.F(key) here is closed by composer.g() before the next sibling, with a
        // distinct integer key per site; both branch groups and the prompt group follow the same
        // rule.
        composer.F(-979578923)
        val backChanged = composer.u(viewModel)
        var backClick = composer.t()
        // A new ActionReference is built and passed to composer.L only when composer.u(viewModel)
        // is true or composer.t() returns the same object as Composer.a.a(). Otherwise the object
        // from t() is used as is.
        if (backChanged || backClick === Composer.a.a()) {
            backClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onBackClick", "onBackClick()V", 0, 8)
            composer.L(backClick)
        }
        composer.g()
        BackButtonIconBox(null, verifying, interactionSource, backClick as Function0<Unit>, null, composer, 384, 17)
        // The literal is on the left, so a null accountDataType selects the other branch instead
        // of throwing.
        val isTeenagerVerify = "Teenager" == accountData.value.accountDataType

        if (isTeenagerVerify) {
            composer.F(-301909249)
            val arrangement: x.m0.c_2 = x.m0.c_2.d
            val top: x.m0.c_2.m = arrangement.a()
            // Both branches build the column from the same modifier, policy and steps; they differ
            // in the content placed before the password row.
            val columnModifier = outerColumnModifier(baseColumnModifier(base))
            val columnPolicy = x.m0.l.a(top, alignments.j(), composer, 6)
            val columnHash = x.b1.i.a(composer, 0)
            val columnLocals = composer.y()
            val columnMaterialized = x.o1.k.e(composer, columnModifier)
            val columnFactory = nodeOps.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(columnFactory)
            } else {
                composer.d()
            }
            val columnUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(columnUpdater, columnPolicy, nodeOps.c())
            x.b1.d4.b(columnUpdater, columnLocals, nodeOps.e())
            val columnSetHash = nodeOps.b()
            if (columnUpdater.G() || columnUpdater.t() != columnHash) {
                columnUpdater.L(columnHash)
                columnUpdater.b(columnHash, columnSetHash)
            }
            x.b1.d4.b(columnUpdater, columnMaterialized, nodeOps.d())
            // The header box keeps the same side inset of 71 that the password row uses below.
            val headerModifier = withSideInset(x.m0.o.a.c(base, alignments.f()), 71.0f)
            val headerPolicy = x.m0.e_2.g(alignments.n(), false)
            val headerHash = x.b1.i.a(composer, 0)
            val headerLocals = composer.y()
            val headerMaterialized = x.o1.k.e(composer, headerModifier)
            val headerFactory = nodeOps.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(headerFactory)
            } else {
                composer.d()
            }
            val headerUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(headerUpdater, headerPolicy, nodeOps.c())
            x.b1.d4.b(headerUpdater, headerLocals, nodeOps.e())
            val headerSetHash = nodeOps.b()
            if (headerUpdater.G() || headerUpdater.t() != headerHash) {
                headerUpdater.L(headerHash)
                headerUpdater.b(headerHash, headerSetHash)
            }
            x.b1.d4.b(headerUpdater, headerMaterialized, nodeOps.d())
            val shownAccount = accountData.value.shownAccount
            // A null shownAccount is drawn as an empty string, so the header text is always
            // emitted.
            val accountText = shownAccount ?: ""
            val fontSize = x.o3.h.g(30)
            val weight = FontWeight.e.b()
            val textModifier = x.m0.a1.h(base, x.o3.h.g(38))
            val textColor = titleTextColor(composer)
            val align = TextAlign.c.a()
            AUTextViewKt.AUText_2yCfXXI(
                accountText, textModifier, textColor, x.o3.h.d(fontSize), null, weight, null, 0L, null,
                TextAlign.h(align), 0L, 0, false, 1, 0, null, null, composer, 199728, 3072, 122320
            )
            // This group wraps only the optional prompt, so the structure stays stable whether or
            // not the prompt node is emitted.
            composer.F(1878807219)
            val promptText = accountData.value.promptText
            val hiddenAlpha: Float
            // Both null and an empty promptText skip the prompt node; for example promptText ""
            // fails the length check.
            if (promptText != null && promptText.length > 0) {
                val promptModifier = boxScope.a(base, alignments.m())
                val promptOffset = x.o3.h.g(-17)
                // hiddenAlpha gets 0.0f on both paths of this check, so the row's value chosen
                // later does not depend on whether a prompt is shown.
                hiddenAlpha = 0.0f
                val offsetModifier = x.m0.j0.c(promptModifier, 0.0f, promptOffset, 1, null)
                val promptPolicy = x.m0.e_2.g(alignments.n(), false)
                val promptHash = x.b1.i.a(composer, 0)
                val promptLocals = composer.y()
                val promptMaterialized = x.o1.k.e(composer, offsetModifier)
                val promptFactory = nodeOps.a()
                if (composer.I() == null) {
                    x.b1.i.c()
                }
                composer.C()
                if (composer.G()) {
                    composer.v(promptFactory)
                } else {
                    composer.d()
                }
                val promptUpdater = x.b1.d4.a(composer)
                x.b1.d4.b(promptUpdater, promptPolicy, nodeOps.c())
                x.b1.d4.b(promptUpdater, promptLocals, nodeOps.e())
                val promptSetHash = nodeOps.b()
                if (promptUpdater.G() || promptUpdater.t() != promptHash) {
                    promptUpdater.L(promptHash)
                    promptUpdater.b(promptHash, promptSetHash)
                }
                x.b1.d4.b(promptUpdater, promptMaterialized, nodeOps.d())
                // promptText is read from accountData.value a second time here, and null becomes
                // an empty string.
                val prompt = accountData.value.promptText
                CertNoView(prompt ?: "", composer, 0)
                // Closes the prompt node; the g() and A() that follow close the prompt group and
                // then the header box, mirroring the order they were opened.
                composer.A()
            } else {
                hiddenAlpha = 0.0f
            }
            composer.g()
            composer.A()
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(28)), composer, 6)
            val pwdModifier = inputBoxModifier(withSideInset(base, 71.0f), 0.0f, 2)
            val pwd = pwdText.value
            composer.F(1142257081)
            val forgetChanged = composer.u(viewModel)
            var forgetClick = composer.t()
            if (forgetChanged || forgetClick === Composer.a.a()) {
                forgetClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onForgetPwdClick", "onForgetPwdClick()V", 0, 9)
                composer.L(forgetClick)
            }
            composer.g()
            // The password field stays enabled only while isInputLocked.value is false;
            // isVerifying is not part of this value.
            val passwordEnabled = !isInputLocked.value
            val pwdVisible = isPwdVisible.value
            composer.F(1142252762)
            val inputChanged = composer.u(viewModel)
            var onInput = composer.t()
            if (inputChanged || onInput === Composer.a.a()) {
                // The handler is remembered like the click actions and rebuilt only under the same
                // two conditions; its second argument differs from the other branch's.
                onInput = InputChangeHandler(viewModel, 2)
                composer.L(onInput)
            }
            composer.g()
            val focusFlags = AUInputBoxFocusState.`$stable` shl 21
            // The remembered handler and forget-password action are cast back to function types;
            // both come from the composer, so their types must match these casts.
            PasswordRow(
                viewModel, pwd, onInput as Function1<String, Unit>, pwdModifier, null, forgetClick as Function0<Unit>,
                null, focusState, passwordEnabled, pwdVisible, composer, focusFlags
            )
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(16)), composer, 6)
            // Both branches use this same key string and pass isLoading.value. The content comes
            // from ExposeSlotContent built from viewModel, isInputLocked and isLoading, with only
            // its last argument and the numeric key differing.
            TorchUtilKt.SpmExposeView(
                "a311.b134239.c438866.d630349", null, false, false, isLoading.value, false, null, null,
                x.j1.d_2.d(25394127, true, ExposeSlotContent(viewModel, isInputLocked, isLoading, 0), composer, 54),
                composer, 100663302, 238
            )
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(20)), composer, 6)
            // The row is hidden while verification is in progress.
            val rowModifier = x.m0.a1.h(
                x.s1.a_2.a(x.m0.a1.g(base, 0.0f, 1, null), if (!isVerifying.value) 1.0f else hiddenAlpha),
                x.o3.h.g(22)
            )
            val rowPolicy = x.m0.v0.b(arrangement.b(), alignments.h(), composer, 54)
            val rowHash = x.b1.i.a(composer, 0)
            val rowLocals = composer.y()
            val rowMaterialized = x.o1.k.e(composer, rowModifier)
            val rowFactory = nodeOps.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(rowFactory)
            } else {
                composer.d()
            }
            val rowUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(rowUpdater, rowPolicy, nodeOps.c())
            x.b1.d4.b(rowUpdater, rowLocals, nodeOps.e())
            val rowSetHash = nodeOps.b()
            if (rowUpdater.G() || rowUpdater.t() != rowHash) {
                rowUpdater.L(rowHash)
                rowUpdater.b(rowHash, rowSetHash)
            }
            x.b1.d4.b(rowUpdater, rowMaterialized, nodeOps.d())
            // True only when neither verifying nor input locked; for example isVerifying false and
            // isInputLocked true gives false.
            val otherEnabled = !isVerifying.value && !isInputLocked.value
            composer.F(1878894042)
            val otherChanged = composer.u(viewModel)
            var otherClick = composer.t()
            if (otherChanged || otherClick === Composer.a.a()) {
                otherClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 11)
                composer.L(otherClick)
            }
            composer.g()
            OtherVerifyBtn(0, composer, otherClick as Function0<Unit>, otherEnabled)
            // These close the button row and the column, then g() closes the Teenager branch group
            // opened with -301909249.
            composer.A()
            composer.A()
            composer.g()
        } else {
            // Fixed at 0.0f because this branch shows no prompt.
            val hiddenAlpha = 0.0f
            composer.F(-298111222)
            val arrangement: x.m0.c_2 = x.m0.c_2.d
            val top: x.m0.c_2.m = arrangement.a()
            val columnModifier = outerColumnModifier(baseColumnModifier(base))
            val columnPolicy = x.m0.l.a(top, alignments.j(), composer, 6)
            val columnHash = x.b1.i.a(composer, 0)
            val columnLocals = composer.y()
            val columnMaterialized = x.o1.k.e(composer, columnModifier)
            val columnFactory = nodeOps.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(columnFactory)
            } else {
                composer.d()
            }
            val columnUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(columnUpdater, columnPolicy, nodeOps.c())
            x.b1.d4.b(columnUpdater, columnLocals, nodeOps.e())
            val columnSetHash = nodeOps.b()
            if (columnUpdater.G() || columnUpdater.t() != columnHash) {
                columnUpdater.L(columnHash)
                columnUpdater.b(columnHash, columnSetHash)
            }
            x.b1.d4.b(columnUpdater, columnMaterialized, nodeOps.d())
            // The account area spans the full width with height Dimens.accountInfoHeight and the
            // same side inset of 71.
            val accountModifier = withSideInset(
                x.m0.a1.h(x.m0.a1.g(base, 0.0f, 1, null), Dimens.accountInfoHeight),
                71.0f
            )
            val avatarUrl = accountData.value.avatarUrl ?: ""
            val shownAccount = accountData.value.shownAccount ?: ""
            // Always false on this path, so AccountInfoWidget gets a constant here.
            val isHistoryVerify = false
            composer.F(1142339453)
            val changeChanged = composer.u(viewModel)
            var changeClick = composer.t()
            if (changeChanged || changeClick === Composer.a.a()) {
                changeClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onChangeAccountClick", "onChangeAccountClick()V", 0, 12)
                composer.L(changeClick)
            }
            composer.g()
            // The change-account action is built with the same rule as the other callbacks, and
            // "Verify" is passed as a fixed string.
            AccountInfoWidget(
                accountModifier, avatarUrl, shownAccount, isHistoryVerify, null,
                changeClick as Function0<Unit>, "Verify", composer, 1600512
            )
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(28)), composer, 6)
            // From here the password row, exposure slot and button row repeat the Teenager branch
            // with the same steps; only the group keys and the trailing integers of the handlers
            // differ.
            val pwdModifier = inputBoxModifier(withSideInset(base, 71.0f), 0.0f, 2)
            val pwd = pwdText.value
            composer.F(1142359673)
            val forgetChanged = composer.u(viewModel)
            var forgetClick = composer.t()
            if (forgetChanged || forgetClick === Composer.a.a()) {
                forgetClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onForgetPwdClick", "onForgetPwdClick()V", 0, 13)
                composer.L(forgetClick)
            }
            composer.g()
            val passwordEnabled = !isInputLocked.value
            val pwdVisible = isPwdVisible.value
            composer.F(1142355354)
            val inputChanged = composer.u(viewModel)
            var onInput = composer.t()
            if (inputChanged || onInput === Composer.a.a()) {
                onInput = InputChangeHandler(viewModel, 3)
                composer.L(onInput)
            }
            composer.g()
            PasswordRow(
                viewModel, pwd, onInput as Function1<String, Unit>, pwdModifier, null, forgetClick as Function0<Unit>,
                null, focusState, passwordEnabled, pwdVisible, composer, AUInputBoxFocusState.`$stable` shl 21
            )
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(16)), composer, 6)
            TorchUtilKt.SpmExposeView(
                "a311.b134239.c438866.d630349", null, false, false, isLoading.value, false, null, null,
                x.j1.d_2.d(1607381798, true, ExposeSlotContent(viewModel, isInputLocked, isLoading, 1), composer, 54),
                composer, 100663302, 238
            )
            x.m0.c1.a(x.m0.a1.h(base, x.o3.h.g(20)), composer, 6)
            // The row is hidden while verification is in progress.
            val rowModifier = x.m0.a1.h(
                x.s1.a_2.a(x.m0.a1.g(base, 0.0f, 1, null), if (!isVerifying.value) 1.0f else hiddenAlpha),
                x.o3.h.g(22)
            )
            val rowPolicy = x.m0.v0.b(arrangement.b(), alignments.h(), composer, 54)
            val rowHash = x.b1.i.a(composer, 0)
            val rowLocals = composer.y()
            val rowMaterialized = x.o1.k.e(composer, rowModifier)
            val rowFactory = nodeOps.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(rowFactory)
            } else {
                composer.d()
            }
            val rowUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(rowUpdater, rowPolicy, nodeOps.c())
            x.b1.d4.b(rowUpdater, rowLocals, nodeOps.e())
            val rowSetHash = nodeOps.b()
            if (rowUpdater.G() || rowUpdater.t() != rowHash) {
                rowUpdater.L(rowHash)
                rowUpdater.b(rowHash, rowSetHash)
            }
            x.b1.d4.b(rowUpdater, rowMaterialized, nodeOps.d())
            // Uses the same rule as the Teenager branch: the button is enabled only when
            // isVerifying and isInputLocked are both false.
            val otherEnabled = !isVerifying.value && !isInputLocked.value
            composer.F(1878995386)
            val otherChanged = composer.u(viewModel)
            var otherClick = composer.t()
            if (otherChanged || otherClick === Composer.a.a()) {
                otherClick = ActionReference(0, viewModel, VerifyPwdViewModel::class.java, "onOtherVerifyClick", "onOtherVerifyClick()V", 0, 15)
                composer.L(otherClick)
            }
            composer.g()
            OtherVerifyBtn(0, composer, otherClick as Function0<Unit>, otherEnabled)
            // These close the button row and the column, then g() closes the group opened with
            // -298111222.
            composer.A()
            composer.A()
            composer.g()
        }
        // Closes the root box opened near the top; it must stay after both branches and before the
        // end check for x.b1.o.U.
        composer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The first argument must be a Composer and the second a Number, or the cast throws; the
        // result is always Unit.
        Content(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
