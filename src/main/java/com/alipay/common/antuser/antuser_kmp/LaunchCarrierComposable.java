/*
 * Renders the launch-carrier UI for a LaunchCarrierViewModel as a Compose lambda whose kind picks
 * one of four paths. kind 0 draws renderLaunchCarrierScreen and kind 1 draws
 * defaultInstance.renderLaunchCarrierView. Every other kind goes through renderContent, where kind
 * 2 renders the page layer and any remaining kind renders the change-account text link. The page
 * layer creates a nested kind-1 instance, so a kind-2 object draws the carrier view inside a
 * provided UI-mode store owner. Each method offers its call to the patch hook under its own id
 * first.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class LaunchCarrierComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LaunchCarrierViewModel carrierState;
    public final int kind;

    public LaunchCarrierComposable(LaunchCarrierViewModel carrierState, int kind) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            ConstructorCode code = PatchProxy.proxy(redirector, "0", new Object[]{carrierState, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.carrierState = (LaunchCarrierViewModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.carrierState = carrierState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            // Slots 0 and 1 carry obj and obj2, slots 2 and 3 hold their declared types, and slot
            // 4 holds the return type. Method id "4" keeps this entry distinct from the helpers'
            // ids 1 to 3.
            Object[] os = new Object[5];
            os[0] = obj;
            os[2] = Object.class;
            os[1] = obj2;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(os, this, redirector, "4");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Traced example: kind 3 is not 0, 1 or 2, so it reaches the default branch; renderContent
        // then sees kind != 2 and calls renderAccountText. kind 2 instead reaches renderPage.
        switch (this.kind) {
            case 0:
                Composer $composer2 = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();
                // The body is skipped only when the flags' low two bits equal 2 and the composer
                // reports skipping. skipToGroupEnd advances past this group.
                if (($changed2 & 3) == 2 && $composer2.getSkipping()) {
                    $composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(1802912784, $changed2, -1, "com.alipay.common.antuser.antuser_kmp.ComposeCompanionHelper.Companion.GetLaunchCarrierViewComposeView.<anonymous> (ComposeCompanionHelper.kt:152)");
                }
                LoginComposables.renderLaunchCarrierScreen(this.carrierState, $composer2, 0);
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventStart(1413788863, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchCarrierViewMicroPage.<anonymous>.<anonymous> (KMPBridgeMicroPage.kt:804)");
                }
                LoginComposables.defaultInstance.renderLaunchCarrierView(this.carrierState, $composer, 48);
                // Both outcomes of this check return Unit; the inner return only ends the case
                // right after traceEventEnd.
                if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                    androidx.compose.runtime.ComposerKt.traceEventEnd();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            // Case 2 and the default call the same method, and renderContent reads kind again to
            // tell the page layer from the account text.
            case 2:
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    private final void renderAccountText(Composer $composer, int $changed) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            Object[] os = new Object[5];
            os[0] = $composer;
            os[2] = Composer.class;
            os[1] = $changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirector, "3").isSupported) {
                return;
            }
        }
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1309288126, $changed, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.carrier.LaunchCarrierView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LaunchCarrierView.kt:99)");
        }
        // One interaction source feeds both clickableWithSource and pressEffect below, so both
        // modifiers observe the same interactions.
        MutableInteractionSource interactionSource = AccountFormKt.rememberMutableInteractionSource($composer);
        Lazy teclaContext = CommonUtilKt.teclaContext;
        Pair changeAccountText = StringKeys.changeAccountText;
        // localize receives the first and second elements of StringKeys.changeAccountText as its
        // two arguments.
        String text = CommonUtilKt.localize((String) changeAccountText.getFirst(), (String) changeAccountText.getSecond());
        long linkColor = LoginComposables.getLinkColor2($composer);
        float sizeDp = x.o3.h.g(16);
        Modifier.Companion modifier = Modifier.Companion;
        $composer.F(1258256306);
        LaunchCarrierViewModel carrierState = this.carrierState;
        // The click reference is rebuilt only when carrierState differs from the one seen in the
        // previous composition or nothing has been remembered yet. Otherwise the stored reference
        // is reused, so the clickable modifier gets the same object across recompositions.
        boolean changed = $composer.changed(carrierState);
        Object remembered = $composer.rememberedValue();
        if (changed || remembered == Composer.Companion.getEmpty()) {
            // The reference is bound to this instance's carrierState and names
            // LaunchCarrierViewModel.onChangeAccountClick with JVM signature ()V.
            AccountClearFunctionRef clickRef = new AccountClearFunctionRef(0, carrierState, LaunchCarrierViewModel.class, "onChangeAccountClick", "onChangeAccountClick()V", 0, 2);
            $composer.updateRememberedValue(clickRef);
            remembered = clickRef;
        }
        // The remembered value is cast to KFunction here and to Function0 at the clickable call,
        // so any other object stored in this slot would throw ClassCastException.
        KFunction onClick = (KFunction) remembered;
        $composer.g();
        // The base Modifier is wrapped by clickableWithSource first and pressEffect second. The
        // text is drawn with linkColor and the value 16 passed through x.o3.h.g and then x.o3.h.d.
        AUTextViewKt.AUText_2yCfXXI(text, AccountFormKt.pressEffect(AccountFormKt.clickableWithSource(modifier, 0L, interactionSource, false, (Function0) onClick, 5), interactionSource, false, 6), linkColor, x.o3.h.d(sizeDp), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131056);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }

    public void renderContent(Composer $composer, int $changed) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            Object[] os = new Object[5];
            os[0] = $composer;
            os[2] = Composer.class;
            os[1] = $changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, changeQuickRedirect2, "1").isSupported) {
                return;
            }
        }
        // kind 2 renders the page wrapper. Any other kind reaching here, which from invoke means 3
        // and up or negative, renders the account text; an outside call on a kind 0 or 1 instance
        // also takes the text path.
        if (this.kind != 2) {
            renderAccountText($composer, $changed);
            return;
        }
        renderPage($composer, $changed);
    }

    private final void renderPage(Composer $composer, int $changed) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            Object[] os = new Object[5];
            os[0] = $composer;
            os[2] = Composer.class;
            os[1] = $changed;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, changeQuickRedirect2, "2").isSupported) {
                return;
            }
        }
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(982401613, $changed, -1, "com.alipay.common.antuser.antuser_kmp.bridge.KMPBridgeMicroPage.Companion.createLaunchCarrierViewMicroPage.<anonymous> (KMPBridgeMicroPage.kt:803)");
        }
        // The nested instance uses kind 1 and key 1413788863, the same key kind 1 reports in its
        // trace event. The trailing flags evaluate as ($stable << 3) | 6.
        LocalUIModeViewModelStoreOwner.INSTANCE.localProvides(x.j1.d_2.d(1413788863, true, new LaunchCarrierComposable(this.carrierState, 1), $composer, 54), $composer, LocalUIModeViewModelStoreOwner.$stable << 3 | 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
    }
}
