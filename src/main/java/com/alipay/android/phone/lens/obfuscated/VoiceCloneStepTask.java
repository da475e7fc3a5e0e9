/*
 * Wraps one step event of a VoiceCloneStepMonitor as a Kotlin no-argument function. Mode 0 starts
 * the step named by stepId, and any other mode finishes it. Monitor, step id and mode are all
 * fixed at construction, so repeated invocations repeat the same call. invoke returns the monitor
 * method's result, or the redirect's result when changeQuickRedirect takes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor;

import kotlin.jvm.functions.Function0;

public final class VoiceCloneStepTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final VoiceCloneStepMonitor monitor;
    public final String stepId;

    public VoiceCloneStepTask(VoiceCloneStepMonitor monitor, String stepId, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A redirected constructor reads mode, monitor and stepId from ConstructorCode slots
            // 0, 1 and 2, not from the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, stepId, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.monitor = (VoiceCloneStepMonitor) code.getFieldValue(1);
                this.stepId = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.monitor = monitor;
        this.stepId = stepId;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Example: mode 1 and mode -1 both reach the default branch and finish the step.
        switch (this.mode) {
            case 0:
                return VoiceCloneStepMonitor.startStep(this.monitor, this.stepId);
            default:
                return VoiceCloneStepMonitor.finishStep(this.monitor, this.stepId);
        }
    }
}
