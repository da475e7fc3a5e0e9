/*
 * Acts as a mode-selected Compose content lambda for the watch guide dialog. In invoke, mode 0
 * calls AntUserComposables.WatchGuideDialogView and mode 1 calls
 * LoginComposables.INSTANCE.watchGuideDialogView. Mode 2 and any other value go through render,
 * which sends mode 2 to renderDialogMicroPage and the rest to renderWatchGuideDialog.
 * renderDialogMicroPage nests a new instance in mode 1 inside
 * LocalUIModeViewModelStoreOwner.localProvides, so its content ends in the mode 1 branch.
 * renderWatchGuideDialog binds three click callbacks to the view model and passes them, with its
 * uiState, to ComposeCompanionHelper.loginScanAccountView.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WatchGuideDialogContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0, 1 and 2 pick distinct branches of invoke; any other value behaves like 2 in invoke but
     * reaches renderWatchGuideDialog in render.
     */
    public final int mode;
    public final WatchGuideViewModel viewModel;

    public WatchGuideDialogContent(WatchGuideViewModel watchGuideViewModel, int i) {
        if (changeQuickRedirect != null) {
            // Patched field slot 0 holds mode and slot 1 the view model, the reverse of the
            // constructor's parameter order.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{watchGuideViewModel, i});
            if (constructorCode != null) {
                mode = (Integer) constructorCode.getFieldValue(0);
                viewModel = (WatchGuideViewModel) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        mode = i;
        viewModel = watchGuideViewModel;
    }

    private final void renderDialogMicroPage(Composer composer, int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{composer, i, Composer.class, int.class, void.class}, this, changeQuickRedirect, "2");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // The body is skipped only when the low two bits of i equal 2 and composer.a() returns
        // true, in which case composer.e() runs instead; for example, i = 6 gives 6 & 3 = 2 and
        // may skip, while i = 4 gives 0 and always renders.
        if ((i & 3) != 2 || !composer.a()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1229718620, i, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createWatchGuideDialogMicroPage.<anonymous> (KMPBridgeMicroPage.kt:706)");
            }
            int stable = LocalUIModeViewModelStoreOwner.$stable;
            // The nested content is a new instance in mode 1, so what this wrapper provides is
            // rendered through the mode 1 branch of invoke.
            LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(-938708238, true, new WatchGuideDialogContent(viewModel, 1), composer, 54), composer, ((stable << 3) | 6));
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.e();
        }
    }

    private final void renderWatchGuideDialog(Composer composer, int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{composer, i, Composer.class, int.class, void.class}, this, changeQuickRedirect, "3");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Same skip rule as in renderDialogMicroPage: only low bits equal to 2 together with
        // composer.a() returning true lead to composer.e().
        if ((i & 3) != 2 || !composer.a()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1608443253, i, -1, "com.alipay.common.antuser.antuser_kmp.page.dialog.watchguide.WatchGuideDialogView.<anonymous> (WatchGuideDialogView.kt:22)");
            }
            // Each callback is built between its own composer.F call with a distinct key and a
            // matching composer.g call; the three blocks must stay balanced and in this order.
            composer.F(-1901559365);
            WatchGuideViewModel watchGuideViewModel = viewModel;
            boolean boolChanged = composer.u(watchGuideViewModel);
            Object backAction = composer.t();
            // A new reference to handleBackBtnClick is made and handed to composer.L only when
            // composer.u reports a change for the view model or composer.t returned
            // Composer.a.a(); otherwise the object from composer.t is reused as the callback.
            if (boolChanged || backAction == Composer.a.a()) {
                BackButtonFunctionRef backButtonFunction = new BackButtonFunctionRef(0, watchGuideViewModel, WatchGuideViewModel.class, "handleBackBtnClick", "handleBackBtnClick()V", 0, 29);
                composer.L(backButtonFunction);
                backAction = backButtonFunction;
            }
            Function0 onBackClick = (Function0) backAction;
            composer.g();
            composer.F(-1901557445);
            boolChanged = composer.u(watchGuideViewModel);
            Object scanAction = composer.t();
            // Same rule as the back callback, here for handleScanBtnClick.
            if (boolChanged || scanAction == Composer.a.a()) {
                WatchGuideActionFunctionRef watchGuideActionFunction1 = new WatchGuideActionFunctionRef(0, watchGuideViewModel, WatchGuideViewModel.class, "handleScanBtnClick", "handleScanBtnClick()V", 0, 0);
                composer.L(watchGuideActionFunction1);
                scanAction = watchGuideActionFunction1;
            }
            Function0 onScanClick = (Function0) scanAction;
            composer.g();
            composer.F(-1901555492);
            boolChanged = composer.u(watchGuideViewModel);
            Object idNumberAction = composer.t();
            // Same rule again, for handleIdNumberClick.
            if (boolChanged || idNumberAction == Composer.a.a()) {
                WatchGuideActionFunctionRef watchGuideActionFunction2 = new WatchGuideActionFunctionRef(0, watchGuideViewModel, WatchGuideViewModel.class, "handleIdNumberClick", "handleIdNumberClick()V", 0, 1);
                composer.L(watchGuideActionFunction2);
                idNumberAction = watchGuideActionFunction2;
            }
            Function0 onIdNumberClick = (Function0) idNumberAction;
            composer.g();
            String tag = "WatchGuideDialog";
            // All three callbacks are bound to the same view model, whose uiState is passed
            // directly along with the fixed tag.
            ComposeCompanionHelper.loginScanAccountView(onBackClick, onScanClick, onIdNumberClick, tag, watchGuideViewModel.uiState, composer, 3072);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.e();
        }
    }

    // Mode 2 renders the micro page wrapper, any other mode the dialog itself
    public void render(Composer composer, int i) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{composer, i, Composer.class, int.class, void.class}, this, changeQuickRedirect, "1");
            if (patchProxyResult.isSupported) {
                return;
            }
        }
        // Only mode 2 takes the micro page path; modes 0, 1 and anything above 2 render the dialog
        // directly.
        if (mode != 2) {
            renderWatchGuideDialog(composer, i);
        } else {
            renderDialogMicroPage(composer, i);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[]{obj, obj2, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "4");
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Modes 0 and 1 render here directly, while 2 and any other value go through render, which
        // splits them again.
        switch(mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Same skip rule as the render helpers, applied to the flags unboxed from the
                // second argument.
                if ((changed & 3) != 2 || !composer.a()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1168496575, changed, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetWatchGuideDialogComposeView.<anonymous> (ComposeCompanionHelper.kt:110)");
                    }
                    AntUserComposables.WatchGuideDialogView(viewModel, composer, 0);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.e();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) != 2 || !composer.a()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-938708238, changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createWatchGuideDialogMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:707)");
                    }
                    // Mode 1 is the content that renderDialogMicroPage places inside the provider.
                    LoginComposables.INSTANCE.watchGuideDialogView(viewModel, composer, 48);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.e();
                }
                return Unit.INSTANCE;
            }
            case 2:
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                // For example, mode 5 arrives here and render then sends it to
                // renderWatchGuideDialog.
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
