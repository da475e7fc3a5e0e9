/*
 * Draws a page's background, a scene chosen by the view model's deliver type, and an optional
 * animated welcome line stacked below it. BackgroundRenderView reads the collected render state
 * and picks one of several scene composables for "nfcpay", "pay", "image", "lottiemars" or any
 * other value. It also picks ImageBackground or LottieBackground through a "image"/"lottie" string
 * state that the scene branch writes. The register-tips flag travels from the render state through
 * RegisterTipsEffect into a Boolean state, which is passed to WelcomeTextAnimation only when the
 * deliver type is "default". Every function first offers its call to the patchRedirect hook and
 * returns early when PatchProxy reports the call as supported.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.alipay.common.antuser.antuser_kmp.page.deliver.`BackgroundRenderViewKt$ImageBackground$1`
import com.alipay.common.antuser.antuser_kmp.page.deliver.`BackgroundRenderViewKt$LottieBackground$1`
import com.alipay.common.antuser.antuser_kmp.provider.deliver.ImageSceneData
import com.alipay.common.antuser.antuser_kmp.provider.deliver.LottieMarsSceneData
import com.alipay.common.antuser.antuser_kmp.provider.deliver.NFCPaySceneData
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieParams
import com.alipay.multiplatform.kmp.service.lottie.EmbedLottieService
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ScaleType
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt
import com.alipay.multiplatform.kmp.widgets.antui.image.ImageOption
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUTokenViewModel

// Hot-patch hook; when set, calls may be redirected to a patch.
@JvmField
var patchRedirect: ChangeQuickRedirect? = null

/**
 * Stacks three layers inside one root container: the background (image or Lottie), the
 * deliver-type scene offset below the status bar, and a welcome container placed under the scene.
 * The welcome container holds text only for the "default" deliver type.
 */
fun BackgroundRenderView(viewModel: BackgroundRenderViewModel, composer: Composer, changed: Int) {
    val redirect = patchRedirect
    if (redirect != null) {
        // The argument array holds the call's values first, then their classes in the same order,
        // and last Void.TYPE as the return type. This layout is used by every function here, and
        // the string "0" tells this function apart from the others.
        val args = arrayOfNulls<Any>(7)
        args[0] = viewModel
        args[3] = BackgroundRenderViewModel::class.java
        args[1] = composer
        args[4] = Composer::class.java
        args[2] = changed
        args[5] = Int::class.javaPrimitiveType
        args[6] = Void.TYPE
        // When the hook handles the call, nothing is composed here and no restart lambda is handed
        // on.
        if (PatchProxy.proxy(args, null, redirect, "0").isSupported) {
            return
        }
    }
    val restartComposer = composer.H(-1397782241)
    val dirty: Int
    // If bits 1 and 2 of changed are both clear, the viewModel check decides them. For example,
    // changed 0 gives dirty 4 when u(viewModel) is true and dirty 2 when it is false. Otherwise
    // changed is used as it stands.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.u(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The body is skipped only when dirty's low two bits equal 2 and a() is true. Dirty 2 meets
    // the first test and dirty 4 (4 and 3 = 0) does not.
    if ((dirty and 3) == 2 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (x.b1.o.M()) {
            x.b1.o.V(-1397782241, dirty, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.deliver.BackgroundRenderView (BackgroundRenderView.kt:70)")
        }
        // The collected render state may be null, so every read of its data below goes through
        // safe calls.
        val renderState = x.b1.m3.b(viewModel.renderStateFlow, null, restartComposer, 0, 1)
        restartComposer.F(1625767639)
        var backgroundTypeValue = restartComposer.t()
        val composerCompanion = Composer.a
        val empty = composerCompanion.a()
        val imageType = "image"
        if (backgroundTypeValue == empty) {
            // The background type starts as "image" and is created only when the slot holds the
            // empty marker. The scene branch changes it later.
            backgroundTypeValue = x.b1.m3.j("image", null, 2, null)
            restartComposer.L(backgroundTypeValue)
        }
        @Suppress("UNCHECKED_CAST")
        val backgroundType = backgroundTypeValue as x.b1.r1<String>
        restartComposer.g()
        // topPadding is the status bar height plus 44. With a status bar of 24 it is 68, and it
        // sets the scene container's top padding.
        val topPadding = CommonUtil.statusBarHeight + 44
        val sceneHeight: Int
        // Smaller screens get a shorter scene, 182 instead of 202. The same height also moves the
        // welcome container down.
        if (CommonUtil.isLowDeviceScreen(restartComposer)) {
            sceneHeight = 182
        } else {
            sceneHeight = 202
        }
        val sceneTop: Int
        // Smaller screens use a top offset of 22 instead of 42 inside the scene box.
        if (CommonUtil.isLowDeviceScreen(restartComposer)) {
            sceneTop = 22
        } else {
            sceneTop = 42
        }
        AppLogger.d("BackgroundRenderView",
                "isLowDeviceScreen deliverViewTopPadding : " + topPadding + "\uff0cCommonUtil.statusBarHeight=" + CommonUtil.statusBarHeight)
        val unit = Unit
        restartComposer.F(1625786507)
        val viewModelChanged = restartComposer.u(viewModel)
        var viewModelEffectValue = restartComposer.t()
        // The view-model effect lambda is rebuilt whenever u(viewModel) reports a change, and also
        // on first use. It is then passed to x.b1.p0.b with the Unit constant as the key.
        if (viewModelChanged || viewModelEffectValue == composerCompanion.a()) {
            viewModelEffectValue = ViewModelLambda(viewModel, 0)
            restartComposer.L(viewModelEffectValue)
        }
        val viewModelEffect = viewModelEffectValue as ViewModelLambda
        restartComposer.g()
        x.b1.p0.b(unit, viewModelEffect, restartComposer, 6)
        val state = renderState.value
        // A missing state or data means no register tips, so the flag becomes false.
        val showRegisterTips: Boolean = state?.data?.showRegisterTips ?: false
        restartComposer.F(1625796126)
        var tipsVisibleValue = restartComposer.t()
        if (tipsVisibleValue == composerCompanion.a()) {
            // registerTipsVisible starts false. It is created once and is not reset when
            // showRegisterTips changes.
            tipsVisibleValue = x.b1.m3.j(false, null, 2, null)
            restartComposer.L(tipsVisibleValue)
        }
        @Suppress("UNCHECKED_CAST")
        val registerTipsVisible = tipsVisibleValue as x.b1.r1<Boolean>
        restartComposer.g()
        restartComposer.F(1625799973)
        val tipsChanged = restartComposer.j(showRegisterTips)
        var tipsEffectValue = restartComposer.t()
        // The effect object is rebuilt whenever showRegisterTips changes. It receives both the
        // flag and the registerTipsVisible state it works on, and it is keyed on showRegisterTips
        // at the next call.
        if (tipsChanged || tipsEffectValue == composerCompanion.a()) {
            tipsEffectValue = RegisterTipsEffect(showRegisterTips, registerTipsVisible, null)
            restartComposer.L(tipsEffectValue)
        }
        val tipsEffect = tipsEffectValue as RegisterTipsEffect
        restartComposer.g()
        x.b1.p0.f(showRegisterTips, tipsEffect, restartComposer, 0)
        val modifierCompanion = Modifier.a
        // The root fills the available size, uses the page background colour, and is tagged with
        // "BackgroundRenderView" and the view model's sessionId.
        val rootModifier = AccountFormKt.trackedModifier(
                x.g0.f.d(x.m0.a1.e(modifierCompanion, 0.0f, 1, null), AccountAvatarHeader.getPageBgColor(restartComposer), null, 2, null),
                "BackgroundRenderView", viewModel.sessionId)
        val alignmentCompanion = x.o1.e.a
        val rootPolicy = x.m0.e.g(alignmentCompanion.n(), false)
        val rootKeyHash = x.b1.i.a(restartComposer, 0)
        val rootLocalMap = restartComposer.y()
        val rootMaterialized = x.o1.k.e(restartComposer, rootModifier)
        val uiNode = x.l2.h.g2
        val rootConstructor = uiNode.a()
        if (restartComposer.I() == null) {
            x.b1.i.c()
        }
        restartComposer.C()
        if (restartComposer.G()) {
            restartComposer.v(rootConstructor)
        } else {
            restartComposer.d()
        }
        val rootUpdater = x.b1.d4.a(restartComposer)
        x.b1.d4.b(rootUpdater, rootPolicy, uiNode.c())
        x.b1.d4.b(rootUpdater, rootLocalMap, uiNode.e())
        val rootSetHash = uiNode.b()
        // The key hash is written again only when G() is true or the stored value t() differs from
        // rootKeyHash. The same pattern repeats for the scene, welcome, column and text
        // containers.
        if (rootUpdater.G() || rootUpdater.t() != rootKeyHash) {
            rootUpdater.L(rootKeyHash)
            rootUpdater.b(rootKeyHash, rootSetHash)
        }
        x.b1.d4.b(rootUpdater, rootMaterialized, uiNode.d())
        val boxScope = x.m0.h.a
        // This value is read before the deliver-type branch below writes backgroundType. A type
        // set during this run is therefore seen by this background choice only the next time the
        // function runs.
        val backgroundTypeName = backgroundType.value
        if (backgroundTypeName == "lottie") {
            restartComposer.F(1634932221)
            val switchConfig = SwitchConfig.lazyInstance
            // With the rollback switch on, a "lottie" request still falls back to the static image
            // background.
            if (AccountFormKt.isBackgroundRenderRollback()) {
                restartComposer.F(1634986471)
                AppLogger.d("BackgroundRenderView", "backgroundRenderRollback")
                ImageBackground(restartComposer, 0)
                restartComposer.g()
            } else {
                restartComposer.F(1635117229)
                LottieBackground(restartComposer, 0)
                restartComposer.g()
            }
            restartComposer.g()
        } else if (backgroundTypeName == "image") {
            restartComposer.F(1635236982)
            ImageBackground(restartComposer, 0)
            restartComposer.g()
        } else {
            restartComposer.F(1635293991)
            restartComposer.g()
        }
        // The scene container fills the width, is aligned with alignmentCompanion.l(), and sits
        // topPadding below the top.
        val sceneModifier = x.m0.m0.l(boxScope.a(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), alignmentCompanion.l()), 0.0f,
                x.o3.h.g(topPadding), 0.0f, 0.0f, 13, null)
        val scenePolicy = x.m0.e.g(alignmentCompanion.l(), false)
        val sceneKeyHash = x.b1.i.a(restartComposer, 0)
        val sceneLocalMap = restartComposer.y()
        val sceneMaterialized = x.o1.k.e(restartComposer, sceneModifier)
        val sceneConstructor = uiNode.a()
        if (restartComposer.I() == null) {
            x.b1.i.c()
        }
        restartComposer.C()
        if (restartComposer.G()) {
            restartComposer.v(sceneConstructor)
        } else {
            restartComposer.d()
        }
        val sceneUpdater = x.b1.d4.a(restartComposer)
        x.b1.d4.b(sceneUpdater, scenePolicy, uiNode.c())
        x.b1.d4.b(sceneUpdater, sceneLocalMap, uiNode.e())
        val sceneSetHash = uiNode.b()
        if (sceneUpdater.G() || sceneUpdater.t() != sceneKeyHash) {
            sceneUpdater.L(sceneKeyHash)
            sceneUpdater.b(sceneKeyHash, sceneSetHash)
        }
        x.b1.d4.b(sceneUpdater, sceneMaterialized, uiNode.d())
        // The collected state decides which scene is drawn. A null state or deliverType falls to
        // the else branch and draws the default scene.
        val deliverType: String? = renderState.value?.data?.deliverType
        when (deliverType) {
            "nfcpay" -> {
                restartComposer.F(-1535917177)
                // Low-end devices keep the static image background. Other devices ask for the
                // Lottie one. The same rule is repeated in the "pay", "image" and default
                // branches.
                backgroundType.value = if (!DeviceUtil.isLowEndDevice()) "lottie" else imageType
                AppLogger.d("BackgroundRenderView", "NFC Pay")
                val switchConfig = SwitchConfig.lazyInstance
                // isRefineEnabled chooses RefinedNFCPayScene or NFCPayScene. Both receive the same
                // four values, which are read directly from viewModel.renderStateFlow rather than
                // from renderState.
                if (AccountFormKt.isRefineEnabled()) {
                    restartComposer.F(-1535698627)
                    AppLogger.d("BackgroundRenderView", "NPay refine")
                    val nfcPaySceneData: NFCPaySceneData? = viewModel.renderStateFlow.value?.data?.nfcPaySceneData
                    val startTime = viewModel.startTime
                    val infoType: String? = viewModel.renderStateFlow.value?.data?.infoType
                    val styleCode: String? = viewModel.renderStateFlow.value?.data?.styleCode
                    RefinedNFCPayScene.render(nfcPaySceneData, startTime, infoType, styleCode, restartComposer, 0)
                    restartComposer.g()
                } else {
                    restartComposer.F(-1535173921)
                    AppLogger.d("BackgroundRenderView", "NPay normal")
                    val nfcPaySceneData: NFCPaySceneData? = viewModel.renderStateFlow.value?.data?.nfcPaySceneData
                    val startTime = viewModel.startTime
                    val infoType: String? = viewModel.renderStateFlow.value?.data?.infoType
                    val styleCode: String? = viewModel.renderStateFlow.value?.data?.styleCode
                    AccountFormKt.NFCPayScene(nfcPaySceneData, startTime, infoType, styleCode, restartComposer, 0)
                    restartComposer.g()
                }
                restartComposer.g()
            }
            "pay" -> {
                restartComposer.F(-1536579275)
                backgroundType.value = if (!DeviceUtil.isLowEndDevice()) "lottie" else imageType
                val switchConfig = SwitchConfig.lazyInstance
                if (AccountFormKt.isRefineEnabled()) {
                    restartComposer.F(-1536402358)
                    AppLogger.d("BackgroundRenderView", "Pay refine")
                    // Only bits 1 to 3 of dirty, which come from the viewModel check, are passed
                    // on. Dirty 4 passes 4, and dirty 6 passes 6.
                    RefinedPayScene.render(viewModel, restartComposer, dirty and 0xe)
                    restartComposer.g()
                } else {
                    restartComposer.F(-1536207926)
                    AppLogger.d("BackgroundRenderView", "Pay normal")
                    AccountAvatarHeader.PayScene(viewModel, restartComposer, dirty and 0xe)
                    restartComposer.g()
                }
                restartComposer.g()
            }
            "image" -> {
                restartComposer.F(-1534512846)
                backgroundType.value = if (!DeviceUtil.isLowEndDevice()) "lottie" else imageType
                AppLogger.d("BackgroundRenderView", "Image")
                val imageSceneData: ImageSceneData? = viewModel.renderStateFlow.value?.data?.imageSceneData
                // The ImageScene and LottieMarsScene branches use the same box: a width of 295, a
                // bottom of 40, a start of 0, and the screen-dependent sceneHeight and sceneTop.
                val height = x.o3.h.g(sceneHeight.toFloat())
                val width = x.o3.h.g(295f)
                val top = x.o3.h.g(sceneTop.toFloat())
                val start = x.o3.h.g(0f)
                val bottom = x.o3.h.g(40f)
                val startTime = viewModel.startTime
                val infoType: String? = viewModel.renderStateFlow.value?.data?.infoType
                val styleCode: String? = viewModel.renderStateFlow.value?.data?.styleCode
                AccountFormKt.ImageScene(imageSceneData, height, width, top, start, bottom, startTime, infoType, styleCode, restartComposer, 221568)
                restartComposer.g()
            }
            "lottiemars" -> {
                restartComposer.F(-1533549304)
                AppLogger.d("BackgroundRenderView", "LottieMars")
                // The "lottiemars" scene always uses the static image background, whatever the
                // device class.
                backgroundType.value = "image"
                val lottieMarsSceneData: LottieMarsSceneData? = viewModel.renderStateFlow.value?.data?.lottieMarsSceneData
                val height = x.o3.h.g(sceneHeight.toFloat())
                val width = x.o3.h.g(295f)
                val top = x.o3.h.g(sceneTop.toFloat())
                val start = x.o3.h.g(0f)
                val bottom = x.o3.h.g(40f)
                val startTime = viewModel.startTime
                val infoType: String? = viewModel.renderStateFlow.value?.data?.infoType
                val styleCode: String? = viewModel.renderStateFlow.value?.data?.styleCode
                AccountFormKt.LottieMarsScene(lottieMarsSceneData, height, width, top, start, bottom, startTime, infoType, styleCode, restartComposer, 221568)
                restartComposer.g()
            }
            else -> {
                restartComposer.F(-1532646398)
                backgroundType.value = if (!DeviceUtil.isLowEndDevice()) "lottie" else imageType
                // Any other deliver type, including "default", "lottiemars"-like unknown values
                // and null, draws DefaultScene with the same box sizes as the image branch.
                AccountFormKt.DefaultScene(x.o3.h.g(sceneHeight.toFloat()), x.o3.h.g(295f), x.o3.h.g(sceneTop.toFloat()), x.o3.h.g(0f), x.o3.h.g(40f), restartComposer, 27696)
                restartComposer.g()
            }
        }
        restartComposer.A()
        // The welcome container starts below the scene. Its top padding is sceneHeight plus
        // topPadding, for example 202 + 68 = 270 on a normal screen with a status bar of 24.
        val welcomeModifier = x.m0.m0.l(x.m0.a1.g(boxScope.a(modifierCompanion, alignmentCompanion.l()), 0.0f, 1, null), 0.0f,
                x.o3.h.g(x.o3.h.g(sceneHeight.toFloat()) + x.o3.h.g(topPadding)), 0.0f, 0.0f, 13, null)
        val welcomePolicy = x.m0.e.g(alignmentCompanion.n(), false)
        val welcomeKeyHash = x.b1.i.a(restartComposer, 0)
        val welcomeLocalMap = restartComposer.y()
        val welcomeMaterialized = x.o1.k.e(restartComposer, welcomeModifier)
        val welcomeConstructor = uiNode.a()
        if (restartComposer.I() == null) {
            x.b1.i.c()
        }
        restartComposer.C()
        if (restartComposer.G()) {
            restartComposer.v(welcomeConstructor)
        } else {
            restartComposer.d()
        }
        val welcomeUpdater = x.b1.d4.a(restartComposer)
        x.b1.d4.b(welcomeUpdater, welcomePolicy, uiNode.c())
        x.b1.d4.b(welcomeUpdater, welcomeLocalMap, uiNode.e())
        val welcomeSetHash = uiNode.b()
        if (welcomeUpdater.G() || welcomeUpdater.t() != welcomeKeyHash) {
            welcomeUpdater.L(welcomeKeyHash)
            welcomeUpdater.b(welcomeKeyHash, welcomeSetHash)
        }
        x.b1.d4.b(welcomeUpdater, welcomeMaterialized, uiNode.d())
        restartComposer.F(-1711982618)
        val currentDeliverType: String? = renderState.value?.data?.deliverType
        // The welcome column and its text are emitted only for the "default" deliver type. For any
        // other type the welcome container stays empty.
        if ("default" == currentDeliverType) {
            val columnModifier = x.m0.a1.g(modifierCompanion, 0.0f, 1, null)
            val horizontalAlignment = alignmentCompanion.f()
            val columnPolicy = x.m0.l.a(x.m0.c.d.g(), horizontalAlignment, restartComposer, 48)
            val columnKeyHash = x.b1.i.a(restartComposer, 0)
            val columnLocalMap = restartComposer.y()
            val columnMaterialized = x.o1.k.e(restartComposer, columnModifier)
            val columnConstructor = uiNode.a()
            if (restartComposer.I() == null) {
                x.b1.i.c()
            }
            restartComposer.C()
            if (restartComposer.G()) {
                restartComposer.v(columnConstructor)
            } else {
                restartComposer.d()
            }
            val columnUpdater = x.b1.d4.a(restartComposer)
            x.b1.d4.b(columnUpdater, columnPolicy, uiNode.c())
            x.b1.d4.b(columnUpdater, columnLocalMap, uiNode.e())
            val columnSetHash = uiNode.b()
            if (columnUpdater.G() || columnUpdater.t() != columnKeyHash) {
                columnUpdater.L(columnKeyHash)
                columnUpdater.b(columnKeyHash, columnSetHash)
            }
            x.b1.d4.b(columnUpdater, columnMaterialized, uiNode.d())
            val columnScope = x.m0.o.a
            // The text's show flag comes from registerTipsVisible, not directly from
            // showRegisterTips. That state is changed only through RegisterTipsEffect.
            WelcomeTextAnimation(registerTipsVisible.value, restartComposer, 0)
            restartComposer.A()
        }
        restartComposer.g()
        restartComposer.A()
        restartComposer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }
    val scope = restartComposer.o()
    if (scope != null) {
        // The lambda is built from viewModel and the incoming changed value, not dirty. It is
        // handed to the scope only when o() returns a non-null scope.
        scope.a(ViewModelRestartLambda(viewModel, changed, 0))
    }
}

/**
 * Shows a full-size image, with the image id chosen by dark mode. Its alpha is animated from 0 to
 * 1 once imageLoaded turns true.
 */
fun ImageBackground(composer: Composer, changed: Int) {
    val redirect = patchRedirect
    if (redirect != null) {
        val args = arrayOfNulls<Any>(5)
        args[0] = composer
        args[2] = Composer::class.java
        args[1] = changed
        args[3] = Int::class.javaPrimitiveType
        args[4] = Void.TYPE
        if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
            return
        }
    }
    val restartComposer = composer.H(-2006878687)
    // The body is skipped only when changed is 0 and a() is true. A nonzero changed always
    // composes.
    if (changed == 0 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (x.b1.o.M()) {
            x.b1.o.V(-2006878687, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.deliver.ImageBackground (BackgroundRenderView.kt:306)")
        }
        // Without a token view model, darkMode stays null here and is replaced below by a fresh
        // false state. isDarkMode is therefore never null after this step.
        val tokenViewModel = AUTokenViewModel.Companion.get(restartComposer, 6)
        var darkMode: x.b1.r1<Boolean>?
        if (tokenViewModel != null) {
            darkMode = tokenViewModel.isDarkMode
        } else {
            darkMode = null
        }
        restartComposer.F(-962239058)
        val darkModeChanged = restartComposer.E(darkMode)
        var darkModeValue = restartComposer.t()
        // The state is stored again when E(darkMode) reports a change, and on first use.
        if (darkModeChanged || darkModeValue == Composer.a.a()) {
            if (darkMode == null) {
                darkMode = x.b1.m3.j(false, null, 2, null)
            }
            restartComposer.L(darkMode)
            darkModeValue = darkMode
        }
        @Suppress("UNCHECKED_CAST")
        val isDarkMode = darkModeValue as x.b1.r1<Boolean>
        restartComposer.g()
        restartComposer.F(-962236520)
        var loadedValue = restartComposer.t()
        if (loadedValue == Composer.a.a()) {
            // imageLoaded starts false, so the first frames use an alpha target of 0.
            loadedValue = x.b1.m3.j(false, null, 2, null)
            restartComposer.L(loadedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val imageLoaded = loadedValue as x.b1.r1<Boolean>
        restartComposer.g()
        // Fade the image in once it has loaded
        val alpha = x.f0.d.d(if (imageLoaded.value) 1.0f else 0.0f,
                x.f0.k.j(200, 0, x.f0.m0.d(), 2, null), 0.0f, null, null, restartComposer, 0, 28)
        // The same two ids are used as tokenId by LottieBackground, so both backgrounds switch on
        // the same isDarkMode value.
        val imageId = if (isDarkMode.value) "5GKnQbzCNXsAAAAAgCAAAAgADsKGAQFr"
                else "JKaaRL4iYLEAAAAAgCAAAAgADsKGAQFr"
        // The animated alpha is applied on top of a modifier that fills the available size.
        val modifier = x.s1.a.a(x.m0.a1.e(Modifier.a, 0.0f, 1, null), alpha.value)
        val contentScale = x.j2.h.a.b()
        val option = ImageOption(null, 100, ScaleType.ORIGINAL, null, null, null, 57, null)
        // Packs 1500 into the high 32 bits and 3248 into the low 32 bits of one Long. The mask
        // keeps the low value from spilling into the high half.
        val imageSize = x.o3.r.c((1500L shl 32) or (3248L and 0xffffffffL))
        // The callback object is given the imageLoaded state. The alpha target follows whatever
        // that state holds.
        val onLoaded = `BackgroundRenderViewKt$ImageBackground$1`(imageLoaded)
        AUImageViewKt.AUImage_COfb3RY(modifier, imageId, null, option, contentScale, x.o3.r.b(imageSize), null, onLoaded, restartComposer,
                (ImageOption.`$stable` shl 9) or 0x36000, 68)
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }
    val scope = restartComposer.o()
    if (scope != null) {
        // The restart lambda carries changed and the number 1. LottieBackground passes 0 in the
        // same place.
        scope.a(RestartLambda(changed, 1))
    }
}

/**
 * Plays a full-size embedded Lottie animation whose source and token id follow dark mode. The
 * dark-mode state is resolved the same way as in ImageBackground.
 */
fun LottieBackground(composer: Composer, changed: Int) {
    val redirect = patchRedirect
    if (redirect != null) {
        val args = arrayOfNulls<Any>(5)
        args[0] = composer
        args[2] = Composer::class.java
        args[1] = changed
        args[3] = Int::class.javaPrimitiveType
        args[4] = Void.TYPE
        if (PatchProxy.proxy(args, null, redirect, "2").isSupported) {
            return
        }
    }
    val restartComposer = composer.H(861487745)
    if (changed == 0 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (x.b1.o.M()) {
            x.b1.o.V(861487745, changed, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.deliver.LottieBackground (BackgroundRenderView.kt:344)")
        }
        val tokenViewModel = AUTokenViewModel.Companion.get(restartComposer, 6)
        var darkMode: x.b1.r1<Boolean>?
        if (tokenViewModel != null) {
            darkMode = tokenViewModel.isDarkMode
        } else {
            darkMode = null
        }
        restartComposer.F(575483160)
        val darkModeChanged = restartComposer.E(darkMode)
        var darkModeValue = restartComposer.t()
        if (darkModeChanged || darkModeValue == Composer.a.a()) {
            if (darkMode == null) {
                darkMode = x.b1.m3.j(false, null, 2, null)
            }
            restartComposer.L(darkMode)
            darkModeValue = darkMode
        }
        @Suppress("UNCHECKED_CAST")
        val isDarkMode = darkModeValue as x.b1.r1<Boolean>
        restartComposer.g()
        // The animation source and tokenId both switch on isDarkMode.value. A missing token view
        // model always gives the light variants.
        val str = if (isDarkMode.value)
                "https://cdn.example/lottie/background-dark/lottie.json"
                else "https://cdn.example/lottie/background-light/lottie.json"
        val tokenId = if (isDarkMode.value) "5GKnQbzCNXsAAAAAgCAAAAgADsKGAQFr"
                else "JKaaRL4iYLEAAAAAgCAAAAgADsKGAQFr"
        // "ALULogin_KMP" fills three of the parameter slots. The source and tokenId are the only
        // values here that change between calls.
        val embedLottieParams = EmbedLottieParams("ALULogin_KMP", "ALULogin_KMP", null, null, null, str, null,
                null, tokenId, null, null, null, true, -1, null, "ALULogin_KMP", null, null,
                true, null, null, null, null, null, null, false, 66801372, null)
        // The player fills the available size. A new callback object is created on each pass
        // through this body.
        EmbedLottieService.Companion.EmbedLottiePlayer(embedLottieParams, x.m0.a1.e(Modifier.a, 0.0f, 1, null),
                `BackgroundRenderViewKt$LottieBackground$1`(), null, restartComposer,
                EmbedLottieParams.`$stable` or 0x6030, 8)
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }
    val scope = restartComposer.o()
    if (scope != null) {
        // The restart lambda carries changed and the number 0, unlike the 1 used by
        // ImageBackground.
        scope.a(RestartLambda(changed, 0))
    }
}

/**
 * Shows the welcome string in a box 40 high. Its vertical offset and alpha come from two
 * animatables, which WelcomeTextEffect drives whenever show changes.
 */
fun WelcomeTextAnimation(show: Boolean, composer: Composer, changed: Int) {
    val redirect = patchRedirect
    if (redirect != null) {
        val args = arrayOfNulls<Any>(7)
        args[0] = show
        args[3] = Boolean::class.javaPrimitiveType
        args[1] = composer
        args[4] = Composer::class.java
        args[2] = changed
        args[5] = Int::class.javaPrimitiveType
        args[6] = Void.TYPE
        if (PatchProxy.proxy(args, null, redirect, "3").isSupported) {
            return
        }
    }
    val restartComposer = composer.H(1452653003)
    val dirty: Int
    // The same dirty scheme as BackgroundRenderView applies, using j(show) for the Boolean.
    // Changed 0 with j true gives dirty 4.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.j(show)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Skipped only when dirty's low two bits equal 2 and a() is true.
    if ((dirty and 3) == 2 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (x.b1.o.M()) {
            x.b1.o.V(1452653003, dirty, -1,
                    "com.alipay.common.antuser.antuser_kmp.page.deliver.WelcomeTextAnimation (BackgroundRenderView.kt:243)")
        }
        restartComposer.F(454137923)
        var offsetValue = restartComposer.t()
        val composerCompanion = Composer.a
        if (offsetValue == composerCompanion.a()) {
            // The start values are chosen once, from show at first composition: offset 0 and alpha
            // 1 when shown, offset 80 and alpha 0 when hidden. Later changes to show do not reset
            // them here.
            offsetValue = x.f0.c.b(if (show) 0.0f else 80.0f, 0.0f, 2, null)
            restartComposer.L(offsetValue)
        }
        @Suppress("UNCHECKED_CAST")
        val offsetAnim = offsetValue as x.f0.a<Float, *>
        restartComposer.g()
        restartComposer.F(454140354)
        var alphaValue = restartComposer.t()
        if (alphaValue == composerCompanion.a()) {
            alphaValue = x.f0.c.b(if (show) 1.0f else 0.0f, 0.0f, 2, null)
            restartComposer.L(alphaValue)
        }
        @Suppress("UNCHECKED_CAST")
        val alphaAnim = alphaValue as x.f0.a<Float, *>
        restartComposer.g()
        restartComposer.F(454144282)
        // showDirty keeps bits 1 to 3 of dirty. It equals 4 when the j(show) check reported a
        // change, and it is passed on as the effect's flags.
        val showDirty = dirty and 0xe
        // The plain `or` calls u() on both animatables even when showDirty is already 4. The
        // effect is therefore rebuilt if show or either animatable changed.
        val effectChanged = (showDirty == 4) or restartComposer.u(offsetAnim) or restartComposer.u(alphaAnim)
        var effectValue = restartComposer.t()
        if (effectChanged || effectValue == composerCompanion.a()) {
            effectValue = WelcomeTextEffect(show, offsetAnim, alphaAnim, null)
            restartComposer.L(effectValue)
        }
        val effect = effectValue as WelcomeTextEffect
        restartComposer.g()
        // The effect is keyed on show, so a new value of show starts the rebuilt WelcomeTextEffect
        // with the current animatables.
        x.b1.p0.f(show, effect, restartComposer, showDirty)
        val modifierCompanion = Modifier.a
        // The text box fills the width, is 40 high, and has a top padding of 11.
        val boxModifier = x.m0.m0.l(x.m0.a1.h(x.m0.a1.g(modifierCompanion, 0.0f, 1, null), x.o3.h.g(40f)), 0.0f, x.o3.h.g(11f),
                0.0f, 0.0f, 13, null)
        val boxPolicy = x.m0.e.g(x.o1.e.a.d(), false)
        val boxKeyHash = x.b1.i.a(restartComposer, 0)
        val boxLocalMap = restartComposer.y()
        val boxMaterialized = x.o1.k.e(restartComposer, boxModifier)
        val uiNode = x.l2.h.g2
        val boxConstructor = uiNode.a()
        if (restartComposer.I() == null) {
            x.b1.i.c()
        }
        restartComposer.C()
        if (restartComposer.G()) {
            restartComposer.v(boxConstructor)
        } else {
            restartComposer.d()
        }
        val boxUpdater = x.b1.d4.a(restartComposer)
        x.b1.d4.b(boxUpdater, boxPolicy, uiNode.c())
        x.b1.d4.b(boxUpdater, boxLocalMap, uiNode.e())
        val boxSetHash = uiNode.b()
        if (boxUpdater.G() || boxUpdater.t() != boxKeyHash) {
            boxUpdater.L(boxKeyHash)
            boxUpdater.b(boxKeyHash, boxSetHash)
        }
        x.b1.d4.b(boxUpdater, boxMaterialized, uiNode.d())
        val boxScope = x.m0.h.a
        val commonUtil = CommonUtil.lazyInstance
        val welcomeKey = StringKeys.WELCOME_TEXT
        // The text comes from the WELCOME_TEXT pair: its first and second values are passed to
        // getString.
        val text = CommonUtil.getString(welcomeKey.first, welcomeKey.second)
        val fontSize = x.o3.h.g(16f)
        // The reverse text colour is combined with alphaAnim.n(), so the colour is rebuilt from
        // the animatable each time this body runs.
        val textColor = x.v1.j0.q(AccountAvatarHeader.getReverseTextColor(restartComposer), alphaAnim.n(), 0.0f, 0.0f, 0.0f, 14, null)
        val textAlign = TextAlign.c.a()
        val fillModifier = x.m0.a1.g(modifierCompanion, 0.0f, 1, null)
        restartComposer.F(1542712659)
        val offsetChanged = restartComposer.u(offsetAnim)
        var offsetLambdaValue = restartComposer.t()
        if (offsetChanged || offsetLambdaValue == composerCompanion.a()) {
            // The lambda for the offset animatable uses mode 0, and the one for the alpha
            // animatable uses mode 1. Each is rebuilt only when u() reports that its animatable
            // changed.
            offsetLambdaValue = AnimatableLambda(offsetAnim, 0)
            restartComposer.L(offsetLambdaValue)
        }
        val offsetLambda = offsetLambdaValue as AnimatableLambda
        restartComposer.g()
        val offsetModifier = x.m0.j0.a(fillModifier, offsetLambda)
        restartComposer.F(1542715075)
        val alphaChanged = restartComposer.u(alphaAnim)
        var alphaLambdaValue = restartComposer.t()
        if (alphaChanged || alphaLambdaValue == composerCompanion.a()) {
            alphaLambdaValue = AnimatableLambda(alphaAnim, 1)
            restartComposer.L(alphaLambdaValue)
        }
        val alphaLambda = alphaLambdaValue as AnimatableLambda
        restartComposer.g()
        // The offset lambda goes through x.m0.j0.a and the alpha lambda through x.v1.y0.a. The
        // text itself is centred with fontSize 16.
        AUTextViewKt.AUText_2yCfXXI(text, x.v1.y0.a(offsetModifier, alphaLambda), textColor, x.o3.h.d(fontSize), null, null, null, 0L, null,
                TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null, restartComposer, 3072, 0, 130544)
        restartComposer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }
    val scope = restartComposer.o()
    if (scope != null) {
        // The restart object receives show and the incoming changed value, not dirty.
        scope.a(WelcomeTextRestart(show, changed))
    }
}

/**
 * Sets a Boolean state to the given value, after first offering the call to the patch hook under
 * index "4".
 */
fun setStateValue(state: x.b1.r1<Boolean>, value: Boolean) {
    val redirect = patchRedirect
    if (redirect != null) {
        val args = arrayOfNulls<Any>(5)
        args[0] = state
        args[2] = x.b1.r1::class.java
        args[1] = value
        args[3] = Boolean::class.javaPrimitiveType
        args[4] = Void.TYPE
        if (PatchProxy.proxy(args, null, redirect, "4").isSupported) {
            return
        }
    }
    // The value is written unconditionally, including when it equals the current one.
    state.value = value
}
