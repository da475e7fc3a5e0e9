/*
 * Emits one region of the login method dialog through a Compose `Composer`, using only the fields
 * set at construction. `renderContent` opens an outer box sized with `contentHeight` and the
 * theme's dialog background, then builds one of two columns from `dataState`. A non-empty
 * `verifyTypeList` gets an optional title and subtitle above a list drawn by a cached
 * `VerifyTypeListContent`. An empty list gets the same optional title and subtitle above a card
 * with an image and a hint string. Either way it then adds a clickable cancel row bound to
 * `closeCallback.onClose` and a bottom filler sized by `bottomPadding`, and `invoke` forwards to
 * `renderContent`.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.KFunction

/**
 * Account area of the login method dialog: the verify type list (or the empty state
 * when there is none) followed by the close row.
 */
class LoginMethodAccountContent : Function2<Composer, Int, Unit> {
    /**
     * Passed with the full-width modifier into the call that sizes the outer box; the list and
     * empty-state boxes use their own fixed values instead.
     */
    @JvmField
    var contentHeight: Float = 0f
    /**
     * Read through `.value` for `verifyTypeList` and `subTitle` on every render, and also handed
     * whole to `VerifyTypeListContent` and used as one of its cache keys.
     */
    lateinit var dataState: x.b1.z3<LoginMethodDialogDataModel>
    /**
     * Only affects the list branch's header column: true gives a top padding value of 16, false
     * gives 18.
     */
    @JvmField
    var compactTop: Boolean = false
    /**
     * Used twice: as the bottom inset of the cancel row and as the value for the filler drawn
     * beneath it.
     */
    @JvmField
    var bottomPadding: Float = 0f
    /**
     * Used only by the cancel row, in the same sizing call that takes `contentHeight` for the
     * outer box.
     */
    @JvmField
    var width: Float = 0f
    /**
     * Its `onClose` becomes the cancel row's click handler, and the object is also passed to
     * `VerifyTypeListContent` and used as a cache key for both.
     */
    lateinit var closeCallback: LoginMethodDialogViewModel
    /**
     * Chooses between the two list branches, which differ only in background colour (dialog vs
     * card) and the final int given to `VerifyTypeListContent` (0 vs 1).
     */
    @JvmField
    var useCompactList: Boolean = false
    /**
     * Forwarded to `VerifyTypeListContent` and used as a cache key, so toggling it rebuilds the
     * cached list content.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Either stores all eight arguments into the fields or lets a patch build the object instead.
     */
    constructor(
        contentHeight: Float,
        dataState: x.b1.z3<LoginMethodDialogDataModel>,
        compactTop: Boolean,
        bottomPadding: Float,
        width: Float,
        closeCallback: LoginMethodDialogViewModel,
        useCompactList: Boolean,
        enabled: Boolean,
    ) {
        // Hot-patch hook: a patch may take over construction.
        val redirect = changeQuickRedirect
        // A null `changeQuickRedirect` means no patch, so the plain assignments below always run.
        if (redirect != null) {
            val code: ConstructorCode? =
                PatchProxy.proxy(
                    redirect,
                    "0",
                    arrayOf<Any?>(contentHeight, dataState, compactTop, bottomPadding, width, closeCallback, useCompactList, enabled),
                )
            // On this path none of the assignments below run; `dataState` and `closeCallback` stay
            // unset unless `afterSuper` assigns them, and reading an unset `lateinit` throws.
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.contentHeight = contentHeight
        this.dataState = dataState
        this.compactTop = compactTop
        this.bottomPadding = bottomPadding
        this.width = width
        this.closeCallback = closeCallback
        this.useCompactList = useCompactList
        this.enabled = enabled
    }

    /**
     * Emits the whole region in one pass; `i` is the bit flag value that callers of a
     * `Function2<Composer, Int, Unit>` pass in, and it is checked before anything is emitted.
     */
    fun renderContent(composer: Composer, i: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Five slots: the two argument values first, then their classes, then `Void.TYPE` for
            // the `Unit` result; id "1" separates this call from the constructor's "0".
            val args = arrayOfNulls<Any>(5)
            args[0] = composer
            args[2] = Composer::class.java
            args[1] = i
            args[3] = Int::class.javaPrimitiveType
            args[4] = Void.TYPE
            // When the proxy reports the call as supported, the patch has produced the output and
            // the body below is skipped.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return
            }
        }
        // The low two bits decide the early exit. For example, `i = 6` gives `6 and 3 = 2`, and if
        // `composer.a()` also returns true nothing is emitted. `i = 3` gives 3, so the body always
        // runs.
        if ((i and 3) == 2 && composer.a()) {
            composer.e()
            return
        }
        // Guarded by the same `x.b1.o.M()` check as the call at the end, so the two calls pair up
        // around the body.
        if (x.b1.o.M()) {
            x.b1.o.V(1468960760, i, -1, "com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodAccountView.<anonymous>.<anonymous> (LoginMethodDialogView.kt:152)")
        }
        val modifierCompanion = Modifier.a_5
        val fillMaxWidth =
            x.m0.a1.g(modifierCompanion, 0.0f, 1, null)
        val modifierHeight =
            x.m0.a1.h(fillMaxWidth, contentHeight)
        // The outer box uses the dialog background colour and `DialogShapes.dialogShape`; inner
        // cards below use `cardBackgroundColor` with a corner value of 12.
        val sceneBackground = AntUserTheme.dialogBackgroundColor(composer)
        val modifierBackground = x.g0.f_2.c(modifierHeight, sceneBackground, DialogShapes.dialogShape)
        val box = x.o1.e_2.a
        val boxCenter = box.n()
        val measurePolicy =
            x.m0.e_2.g(boxCenter, false)
        // The same node sequence repeats for every container below: read a key hash and local map,
        // open with `composer.C()`, then either `v` with the node constructor or `d`, then push
        // measure policy, locals, hash and modifier through `x.b1.d4`.
        val compositeKeyHash = x.b1.i.a(composer, 0)
        val localMap = composer.y()
        val modifier =
            x.o1.k.e(composer, modifierBackground)
        val uiNode = x.l2.h.g2
        val constructorLambda = uiNode.a()
        if (composer.I() == null) {
            x.b1.i.c()
        }
        composer.C()
        if (composer.G()) {
            composer.v(constructorLambda)
        } else {
            composer.d()
        }
        val composerDest = x.b1.d4.a(composer)
        x.b1.d4.b(composerDest, measurePolicy, uiNode.c())
        x.b1.d4.b(composerDest, localMap, uiNode.e())
        val setCompositeKeyHash = uiNode.b()
        // The hash is written back only when `G()` is true or the stored value differs, so an
        // unchanged node is not re-set on recomposition.
        if (composerDest.G() || composerDest.t() != compositeKeyHash) {
            composerDest.L(compositeKeyHash)
            composerDest.b(compositeKeyHash, setCompositeKeyHash)
        }
        x.b1.d4.b(composerDest, modifier, uiNode.d())
        val boxScope = x.m0.h.a
        val state = dataState
        // Despite its name, this holds whether the list is empty, so `!stateValue` selects the
        // list branch.
        val stateValue = state.value.verifyTypeList.isEmpty()
        val closeHandler = closeCallback
        if (!stateValue) {
            composer.F(2089256329)
            val paddingMods = 16f
            val horizontalHeaderMod =
                x.m0.m0.j(modifierCompanion, x.o3.h.g(paddingMods), 0.0f, 2, null)
            // Top padding comes from `compactTop` here, while the empty-state branch picks it from
            // whether a subtitle exists.
            val topPadding =
                if (compactTop) {
                    x.o3.h.g(paddingMods)
                } else {
                    x.o3.h.g(18f)
                }
            val paddingHeader =
                x.m0.m0.l(horizontalHeaderMod, 0.0f, topPadding, 0.0f, 0.0f, 13, null)
            val headerMod =
                boxScope.a(x.m0.a1.g(paddingHeader, 0.0f, 1, null), box.l())
            val startColumnMeasure =
                x.m0.l.a(x.m0.c_2.d.g(), box.j(), composer, 6)
            val compositeKeyHash0 = x.b1.i.a(composer, 0)
            val crossLocalMap = composer.y()
            val crossModifier =
                x.o1.k.e(composer, headerMod)
            val headerConstructor = uiNode.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(headerConstructor)
            } else {
                composer.d()
            }
            val headerUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(headerUpdater, startColumnMeasure, uiNode.c())
            x.b1.d4.b(headerUpdater, crossLocalMap, uiNode.e())
            val crossHash0 = uiNode.b()
            if (headerUpdater.G() || headerUpdater.t() != compositeKeyHash0) {
                headerUpdater.L(compositeKeyHash0)
                headerUpdater.b(compositeKeyHash0, crossHash0)
            }
            x.b1.d4.b(headerUpdater, crossModifier, uiNode.d())
            val columnScope = x.m0.o.a
            val subTitleValue = state.value.subTitle
            // A null, empty or whitespace-only subtitle such as "  " hides both the title and
            // subtitle texts, and it also lowers the list's minimum height value from 324 to
            // 284.5.
            val hasSubTitle = subTitleValue != null && !subTitleValue.isBlank()
            composer.F(-1834618256)
            if (hasSubTitle) {
                val stringsLazy = AntUserStrings.lazyResources
                val keyA = LoginMethodStrings.loginMethodTitle
                // The title always comes from `LoginMethodStrings.loginMethodTitle`; `subTitle`
                // only decides whether it is shown.
                val stateAccountTitle =
                    AntUserStrings.getString(keyA.first as String, keyA.second as String)
                val textSize = x.o3.h.g(paddingMods)
                val titleColor = AntUserTheme.titleTextColor(composer)
                val weightMedium =
                    FontWeight.e.f()
                AUTextViewKt.AUText_2yCfXXI(
                    stateAccountTitle,
                    null,
                    titleColor,
                    x.o3.h.d(textSize),
                    null,
                    weightMedium,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199680,
                    0,
                    131026,
                )
                // Spacer value 5 between title and subtitle; a value of 6 follows the subtitle.
                x.m0.c1.a(
                    x.m0.a1.h(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), x.o3.h.g(5f)),
                    composer,
                    6,
                )
                // Re-reads the state and falls back to an empty string if `subTitle` became null
                // since the check.
                val blankSubTitle =
                    state.value.subTitle ?: ""
                val textSize14dp = x.o3.h.g(14f)
                AUTextViewKt.AUText_2yCfXXI(
                    blankSubTitle,
                    null,
                    AntUserTheme.bodyTextColor(composer),
                    x.o3.h.d(textSize14dp),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    131058,
                )
                x.m0.c1.a(
                    x.m0.a1.h(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), x.o3.h.g(6f)),
                    composer,
                    6,
                )
            }
            // Closes the subtitle group opened just before the `hasSubTitle` check; it runs
            // whether or not the texts were emitted.
            composer.g()
            val compactList = useCompactList
            val enabledValue = enabled
            // Both branches build the same list modifiers (full width, minimum height value 284.5
            // or 324, corner value 12) and differ only as noted on `useCompactList`.
            if (compactList) {
                composer.F(-1037269525)
                val listMinHeight =
                    if (hasSubTitle) {
                        x.o3.h.g(284.5f)
                    } else {
                        x.o3.h.g(324f)
                    }
                val minHeightList =
                    x.m0.a1.j(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), 0.0f, listMinHeight, 1, null)
                val clipList =
                    x.s1.h.a(minHeightList, x.u0.i.f(x.o3.h.g(12f)))
                val modifierList =
                    x.g0.f_2.d(clipList, AntUserTheme.dialogBackgroundColor(composer), null, 2, null)
                composer.F(-1834561174)
                // Uses `or` rather than `||`, so all three key checks run on every render, not
                // just until the first true one.
                val interactionTracked =
                    composer.E(state) or composer.j(enabledValue) or composer.u(closeHandler)
                // The stored lambda is reused across renders. It is rebuilt and written back only
                // when a key check is true or the slot holds the `Composer.a.a()` value.
                var listContent = composer.t()
                if (interactionTracked || listContent == Composer.a.a()) {
                    listContent = VerifyTypeListContent(state, enabledValue, closeHandler, 0)
                    composer.L(listContent)
                }
                @Suppress("UNCHECKED_CAST")
                val listListener = listContent as Function1<Any?, Unit>
                composer.g()
                x.o0.b_2.a(
                    modifierList,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    null,
                    listListener,
                    composer,
                    100663296,
                    254,
                )
                composer.g()
            } else {
                // Same layout as the other list branch but with the card background colour, and
                // `VerifyTypeListContent` receives 1 instead of 0.
                composer.F(-1028380120)
                val weakMinHeight =
                    if (hasSubTitle) {
                        x.o3.h.g(284.5f)
                    } else {
                        x.o3.h.g(324f)
                    }
                val sizeWeak =
                    x.m0.a1.j(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), 0.0f, weakMinHeight, 1, null)
                val clipWeak =
                    x.s1.h.a(sizeWeak, x.u0.i.f(x.o3.h.g(12f)))
                val modifierWeak =
                    x.g0.f_2.d(clipWeak, AntUserTheme.cardBackgroundColor(composer), null, 2, null)
                composer.F(-1834274915)
                // Same three keys as the other branch, so a change to state, `enabled` or the
                // close handler replaces this cached builder as well.
                val onCloseTracked =
                    composer.E(state) or composer.j(enabledValue) or composer.u(closeHandler)
                var weakContent = composer.t()
                if (onCloseTracked || weakContent == Composer.a.a()) {
                    weakContent = VerifyTypeListContent(state, enabledValue, closeHandler, 1)
                    composer.L(weakContent)
                }
                @Suppress("UNCHECKED_CAST")
                val weakListener = weakContent as Function1<Any?, Unit>
                composer.g()
                x.o0.b_2.a(
                    modifierWeak,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    null,
                    weakListener,
                    composer,
                    100663296,
                    254,
                )
                composer.g()
            }
            // Ends the header column node opened with `composer.C()` in the list branch; each
            // `C()` in this method pairs with one `A()`.
            composer.A()
            composer.g()
        } else {
            // Empty-state branch: an outer column for the optional texts, and inside it a second
            // column holding the image and the hint.
            composer.F(2105607341)
            val subTitleValuePlaceholder = state.value.subTitle
            val hasSubTitle0 = subTitleValuePlaceholder != null && !subTitleValuePlaceholder.isBlank()
            val paddingMods0 = 16f
            val horizontalMod =
                x.m0.m0.j(modifierCompanion, x.o3.h.g(paddingMods0), 0.0f, 2, null)
            // Here a shown subtitle gives top padding 16 and none gives 18, independent of
            // `compactTop`.
            val topPaddingPlaceholder =
                if (hasSubTitle0) {
                    x.o3.h.g(paddingMods0)
                } else {
                    x.o3.h.g(18f)
                }
            val padMods =
                x.m0.m0.l(horizontalMod, 0.0f, topPaddingPlaceholder, 0.0f, 0.0f, 13, null)
            val placeholderMod =
                boxScope.a(x.m0.a1.g(padMods, 0.0f, 1, null), box.l())
            val h0 = x.m0.c_2.d
            val measureEmpty =
                x.m0.l.a(h0.g(), box.j(), composer, 6)
            val compositeHash1 = x.b1.i.a(composer, 0)
            val placeholderLocal = composer.y()
            val modifierPlaceholder =
                x.o1.k.e(composer, placeholderMod)
            val emptyConstructor = uiNode.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(emptyConstructor)
            } else {
                composer.d()
            }
            val emptyUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(emptyUpdater, measureEmpty, uiNode.c())
            x.b1.d4.b(emptyUpdater, placeholderLocal, uiNode.e())
            val emptySetHash = uiNode.b()
            if (emptyUpdater.G() || emptyUpdater.t() != compositeHash1) {
                emptyUpdater.L(compositeHash1)
                emptyUpdater.b(compositeHash1, emptySetHash)
            }
            x.b1.d4.b(emptyUpdater, modifierPlaceholder, uiNode.d())
            val placeholderScope = x.m0.o.a
            composer.F(-1834077219)
            if (hasSubTitle0) {
                val stringsLazy = AntUserStrings.lazyResources
                val titlePair = LoginMethodStrings.loginMethodTitle
                val emptySubtitle =
                    AntUserStrings.getString(titlePair.first as String, titlePair.second as String)
                val textSize16x = x.o3.h.g(paddingMods0)
                val subtitleColor = AntUserTheme.titleTextColor(composer)
                val weightSemi =
                    FontWeight.e.f()
                AUTextViewKt.AUText_2yCfXXI(
                    emptySubtitle,
                    null,
                    subtitleColor,
                    x.o3.h.d(textSize16x),
                    null,
                    weightSemi,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    199680,
                    0,
                    131026,
                )
                x.m0.c1.a(
                    x.m0.a1.h(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), x.o3.h.g(5f)),
                    composer,
                    6,
                )
                val placeholderSubtitleText =
                    state.value.subTitle ?: ""
                val placeholderSize14 =
                    x.o3.h.g(14f)
                AUTextViewKt.AUText_2yCfXXI(
                    placeholderSubtitleText,
                    null,
                    AntUserTheme.bodyTextColor(composer),
                    x.o3.h.d(placeholderSize14),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    131058,
                )
            }
            composer.g()
            // The card's top gap and height both follow the subtitle. With a subtitle the gap
            // value is 6 and the height 207.5; without one, 0 and 256. The subtitle block takes up
            // the 48.5 difference.
            val contentTopPadding =
                if (hasSubTitle0) {
                    x.o3.h.g(6f)
                } else {
                    x.o3.h.g(0f)
                }
            val paddedBox =
                x.m0.m0.l(modifierCompanion, 0.0f, contentTopPadding, 0.0f, 0.0f, 13, null)
            val boxFill =
                x.m0.a1.g(paddedBox, 0.0f, 1, null)
            val contentBoxHeight =
                if (hasSubTitle0) {
                    x.o3.h.g(207.5f)
                } else {
                    x.o3.h.g(256f)
                }
            val boxHeight =
                x.m0.a1.h(boxFill, contentBoxHeight)
            val clipContent =
                x.s1.h.a(boxHeight, x.u0.i.f(x.o3.h.g(12f)))
            val modifierContent = x.g0.f_2.d(clipContent, AntUserTheme.cardBackgroundColor(composer), null, 2, null)
            // Unlike the header columns, this inner column passes `box.f()` for alignment and 48
            // as the final argument.
            val horizontalCenter = box.f()
            val columnBottomMeasure =
                x.m0.l.a(h0.g(), horizontalCenter, composer, 48)
            val contentHash = x.b1.i.a(composer, 0)
            val contentLocalMap = composer.y()
            val contentModifier = x.o1.k.e(composer, modifierContent)
            val contentConstructor = uiNode.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(contentConstructor)
            } else {
                composer.d()
            }
            val contentUpdater = x.b1.d4.a(composer)
            x.b1.d4.b(contentUpdater, columnBottomMeasure, uiNode.c())
            x.b1.d4.b(contentUpdater, contentLocalMap, uiNode.e())
            val contentHashHandler = uiNode.b()
            if (contentUpdater.G() || contentUpdater.t() != contentHash) {
                contentUpdater.L(contentHash)
                contentUpdater.b(contentHash, contentHashHandler)
            }
            x.b1.d4.b(contentUpdater, contentModifier, uiNode.d())
            // Image with a top padding value of 30 and sizing values 208 and 115, loaded by the
            // asset key string passed below.
            val paddedImage =
                x.m0.m0.l(modifierCompanion, 0.0f, x.o3.h.g(30f), 0.0f, 0.0f, 13, null)
            val imageAssetContent = x.m0.a1.s(paddedImage, x.o3.h.g(208f))
            val imageModifier =
                x.m0.a1.h(imageAssetContent, x.o3.h.g(115f))
            AUImageViewKt.AUImage_xMeoNV4_2(
                imageModifier,
                "8QXhSJ9MOJsAAAAAQHAAAAgADsqKAQFr",
                null,
                null,
                null,
                null,
                null,
                composer,
                54,
                124,
            )
            val stringsLazy = AntUserStrings.lazyResources
            // Hint text from `LoginMethodStrings.noLoginMethodHint`, drawn at size value 16 with a
            // top padding value of 9 below the image.
            val keyB = LoginMethodStrings.noLoginMethodHint
            val placeholderText =
                AntUserStrings.getString(keyB.first as String, keyB.second as String)
            val subtitleTopSpacing =
                x.o3.h.g(paddingMods0)
            val placeholderColor0 =
                AntUserTheme.bodyTextColor(composer)
            AUTextViewKt.AUText_2yCfXXI(
                placeholderText,
                x.m0.m0.l(modifierCompanion, 0.0f, x.o3.h.g(9f), 0.0f, 0.0f, 13, null),
                placeholderColor0,
                x.o3.h.d(subtitleTopSpacing),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                131056,
            )
            // Two closes here: first the inner image/hint column, then the outer empty-state
            // column.
            composer.A()
            composer.A()
            composer.g()
        }
        // The interaction source is created only when the slot holds the `Composer.a.a()` value
        // and has no keys, so one instance lives for the life of this composition position.
        composer.F(-347626740)
        var tracked = composer.t()
        val composerCompanion = Composer.a
        if (tracked == composerCompanion.a()) {
            tracked = x.k0.k.a()
            composer.L(tracked)
        }
        // The same instance goes to both `Clickables.clickable` and `AntUserTheme.pressedEffect`.
        val mutableInteractionSource = tracked as MutableInteractionSource
        composer.g()
        val bottomSpaceModifier =
            x.m0.a1.g(modifierCompanion, 0.0f, 1, null)
        // Read once and reused for both the row's bottom inset and the filler below.
        val bottom = bottomPadding
        val bottomPaddingModifier =
            x.m0.m0.l(bottomSpaceModifier, 0.0f, 0.0f, 0.0f, bottom, 7, null)
        // The row is full width, inset at the bottom by `bottomPadding`, and passes `width` into
        // the call that took `contentHeight` for the outer box; `box.a()` sets its placement
        // inside the outer box.
        val modifierCloseRow = x.m0.a1.h(bottomPaddingModifier, width)
        val closeModifier =
            boxScope.a(modifierCloseRow, box.a())
        composer.F(-347611337)
        // Keyed only on the close handler: a new `closeCallback` object gives a fresh bound
        // `onClose` reference, otherwise the stored one is reused.
        val closeChanged = composer.u(closeHandler)
        var closeReference = composer.t()
        if (closeChanged || closeReference == composerCompanion.a()) {
            closeReference = closeHandler::onClose
            composer.L(closeReference)
        }
        // The bound reference is cast to `Function0<Unit>` for the click API, so `onClose` is
        // called with no arguments.
        val closeFunction = closeReference as KFunction<*>
        composer.g()
        @Suppress("UNCHECKED_CAST")
        val clickableModifier =
            Clickables.clickable(closeModifier, 0L, mutableInteractionSource, false, closeFunction as Function0<Unit>, 5)
        val closeRowModifier = AntUserTheme.pressedEffect(clickableModifier, mutableInteractionSource)
        // The row's content box takes `box.d()` for its alignment, with the cancel label as its
        // only child.
        val closeMeasure =
            x.m0.e_2.g(box.d(), false)
        val closeHash = x.b1.i.a(composer, 0)
        val closeLocalMap = composer.y()
        val closeNodeModifier =
            x.o1.k.e(composer, closeRowModifier)
        val closeConstructor = uiNode.a()
        if (composer.I() == null) {
            x.b1.i.c()
        }
        composer.C()
        if (composer.G()) {
            composer.v(closeConstructor)
        } else {
            composer.d()
        }
        val closeUpdater = x.b1.d4.a(composer)
        x.b1.d4.b(closeUpdater, closeMeasure, uiNode.c())
        x.b1.d4.b(closeUpdater, closeLocalMap, uiNode.e())
        val closeSetHash = uiNode.b()
        if (closeUpdater.G() || closeUpdater.t() != closeHash) {
            closeUpdater.L(closeHash)
            closeUpdater.b(closeHash, closeSetHash)
        }
        x.b1.d4.b(closeUpdater, closeNodeModifier, uiNode.d())
        val stringsLazy = AntUserStrings.lazyResources
        val cancelKey = LoginMethodStrings.cancel
        // The label comes from `LoginMethodStrings.cancel`, sized with value 18 and
        // `cancelTextColor`.
        val cancelText =
            AntUserStrings.getString(cancelKey.first as String, cancelKey.second as String)
        val cancelSize =
            x.o3.h.g(18f)
        AUTextViewKt.AUText_2yCfXXI(
            cancelText,
            null,
            AntUserTheme.cancelTextColor(composer),
            x.o3.h.d(cancelSize),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3072,
            0,
            131058,
        )
        // Closes the cancel row node.
        composer.A()
        // A full-width filler in the card colour, placed with the same `box.a()` as the cancel row
        // and given the `bottomPadding` value.
        val bottomFill =
            x.m0.a1.g(modifierCompanion, 0.0f, 1, null)
        val bottomHeight =
            x.m0.a1.h(bottomFill, bottom)
        val bottomBackground =
            x.g0.f_2.d(bottomHeight, AntUserTheme.cardBackgroundColor(composer), null, 2, null)
        x.m0.e_2.a(boxScope.a(bottomBackground, box.a()), composer, 0)
        // Closes the outer box node; after this every node opened in this method is closed,
        // whichever branch ran.
        composer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }

    /**
     * Lets an instance be passed wherever a `Function2<Composer, Int, Unit>` content lambda is
     * expected; it adds nothing beyond `renderContent`.
     */
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    companion object {
        /**
         * Shared by all instances and read at the start of the constructor and of `renderContent`;
         * null keeps both on their normal path.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
