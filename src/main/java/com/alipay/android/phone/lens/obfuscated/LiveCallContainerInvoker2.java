/*
 * Acts as a Kotlin Function1 that takes a ComponentRemover and returns whatever
 * LiveCallContainerComponent.disassembleBySnapshot2 returns. That call receives five live-call
 * components along with the remover. The components are stored in public fields at construction
 * and read each time invoke runs.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentRemover;
import com.pelrilia.leopard.livecall.animation.LiveCallChatBgAnimationComponent;
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent;
import com.pelrilia.leopard.livecall.tips.LiveCallTipsComponent;
import com.pelrilia.leopard.livecall.topic.TopicGuideTagComponent;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneMemberBarComponent;

import kotlin.jvm.functions.Function1;

/**
 * 装配参数
 */
public final class LiveCallContainerInvoker2 implements Function1 {
    public static ChangeQuickRedirect redirectTarget;
    public LiveCallSubtitleChatComponent subtitleComponent;
    public LiveCallTipsComponent tipsComponent;
    public LiveCallChatBgAnimationComponent chatBgComponent;
    public LiveCallSceneMemberBarComponent memberBarComponent;
    public TopicGuideTagComponent topicGuideComponent;

    public LiveCallContainerInvoker2(LiveCallSubtitleChatComponent subtitleComponent,
                                     LiveCallTipsComponent tipsComponent,
                                     LiveCallChatBgAnimationComponent chatBgComponent,
                                     LiveCallSceneMemberBarComponent memberBarComponent,
                                     TopicGuideTagComponent topicGuideComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{subtitleComponent, tipsComponent, chatBgComponent, memberBarComponent, topicGuideComponent});
            // On the redirect path the assignments below are skipped, and the component fields
            // stay null unless the ConstructorCode sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.subtitleComponent = subtitleComponent;
        this.tipsComponent = tipsComponent;
        this.chatBgComponent = chatBgComponent;
        this.memberBarComponent = memberBarComponent;
        this.topicGuideComponent = topicGuideComponent;
    }

    @Override
    public final Object invoke(Object componentRemover) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentRemover, this, redirect, "1", Object.class, Object.class);
            // A supported redirect supplies the return value itself, and the disassembly call
            // below does not run.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The components are passed in a fixed order: subtitle, tips, chat background, member bar,
        // topic guide.
        return LiveCallContainerComponent.disassembleBySnapshot2(
                this.subtitleComponent, this.tipsComponent, this.chatBgComponent, this.memberBarComponent, this.topicGuideComponent,
                (ComponentRemover) componentRemover);
    }
}
