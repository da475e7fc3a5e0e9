/*
 * Adapts four handlers to one Kotlin Function1, choosing among them by an int type code fixed at
 * construction. invoke casts the target and the argument to the types the chosen handler expects.
 * Codes 0, 1 and 2 pass byte data, a connect event or a media event to an RTNetChannelImpl; any
 * other code passes an audio-focus change to an ActionModule. If the type, target and argument do
 * not match, invoke throws ClassCastException.
 */
package com.alipay.android.phone.mobilecommon.ismis.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multimodal.actionmodule.ActionModule;
import com.alipay.multimodal.channel.RTNetChannelImplNew;
import com.alipay.multimodal.common.AudioFocusChangedType;
import com.alipay.multimodal.engine.ConnectEvent;
import com.alipay.multimodal.engine.MediaEvent;

import kotlin.jvm.functions.Function1;

public final class ChannelFunction implements Function1 {
    // Hot-patch redirect; when set, an installed patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls to the ActionModule
     * branch.
     */
    public final int type;
    public final Object target;

    public ChannelFunction(int type, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(type), target});
            if (code != null) {
                // Because the fields are final, the patched constructor path must still assign
                // them, so it reads them back from the ConstructorCode slots in declaration order.
                this.type = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(arg, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Example: new ChannelFunction(2, channel).invoke(event) calls
        // RTNetChannelImpl.handleMediaEvent(channel, (MediaEvent) event) and returns its result.
        switch (this.type) {
            case 0:
                return RTNetChannelImplNew.handleData((RTNetChannelImplNew) this.target, (byte[]) arg);
            case 1:
                return RTNetChannelImplNew.handleConnectEvent((RTNetChannelImplNew) this.target, (ConnectEvent) arg);
            case 2:
                return RTNetChannelImplNew.handleMediaEvent((RTNetChannelImplNew) this.target, (MediaEvent) arg);
            default:
                return ActionModule.handleAudioFocusChanged((ActionModule) this.target, (AudioFocusChangedType) arg);
        }
    }
}
