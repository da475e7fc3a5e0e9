/*
 * Wraps one of ten parameterless lookups or actions as a Kotlin Function0, selected by kind and
 * applied to a single untyped target. invoke() casts the target to the type that kind expects and
 * returns the result. Kinds 0 and 1 read a component field; kinds 2 to 8 and the default pass the
 * target to a static helper. A supported PatchProxy result is returned in place of all of this.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesInputPanelContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesMultiModalBottomLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.LiveCallHistoryComponent;
import com.pelrilia.leopard.livecall.container.LiveCallBottomBarLogic;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.session.LiveCallSessionRepo;
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

import kotlin.jvm.functions.Function0;

public final class LiveCallLambda implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the creator and never changed. It must match the runtime type of target, or the cast
     * in invoke throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LiveCallLambda(int kind, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), target});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy's result value is returned to the caller when the patch is supported, so a
            // patch can substitute the lookup result.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Kinds outside 0 to 8, negatives included, reach the default branch, which casts the
        // target to LiveCallVoiceSelectDialog.
        switch (this.kind) {
            case 0:
                return ((EmeraldEyesInputPanelContainer) this.target).editorComponent;
            case 1:
                return ((EmeraldEyesMultiModalBottomLayout) this.target).inputPanelComponent;
            case 2:
                return LiveCallBottomBarLogic.resolveBottomBarComponent((LiveCallBottomBarLogic) this.target);
            case 3:
                return LiveCallContainerComponent.requireTipsComponent((LiveCallTipsComponent) this.target);
            case 4:
                return LiveCallContainerComponent.assembleTopicGuideTagComponent((TopicGuideTagComponent) this.target);
            case 5:
                return LiveCallContainerComponent.resolveSceneMemberBarComponent((LiveCallSceneMemberBarComponent) this.target);
            case 6:
                return LiveCallHistoryComponent.clearHistoryAdapter((LiveCallHistoryComponent) this.target);
            case 7:
                return LiveCallRoleSelectDialog.onReconnectRequested((LiveCallRoleSelectDialog) this.target);
            case 8:
                return LiveCallSessionRepo.createOperator((LiveCallSessionRepo) this.target);
            default:
                return LiveCallVoiceSelectDialog.onRerecordClick((LiveCallVoiceSelectDialog) this.target);
        }
    }
}
