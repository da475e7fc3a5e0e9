/*
 * Binds a VoiceCloneStepMonitor and a step number into a no-argument function, so that one of five
 * static VoiceCloneStepMonitor operations can run later on the monitor. The function returns that
 * operation's result.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.monitor.VoiceCloneStepMonitor;

import kotlin.jvm.functions.Function0;

/**
 * Lambda function that performs one voice clone monitoring step, chosen by stepIndex.
 */
public final class VoiceCloneStepFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VoiceCloneStepMonitor monitor;
    /**
     * Values 0 to 3 select endApplyCost, startEntryCost, reportFailCost and endExitCost, in that
     * order.
     */
    public final int stepIndex;

    @Override
    public final Object invoke() {
        // A supported redirect result is returned without running any step.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        Object result;
        VoiceCloneStepMonitor monitor = this.monitor;
        // Any value outside 0 to 3, negative ones included, falls to the default case and calls
        // createCostMonitor. For example, stepIndex 7 creates a cost monitor rather than failing.
        switch (this.stepIndex) {
            case 0: {
                result = VoiceCloneStepMonitor.endApplyCost(monitor);
                break;
            }
            case 1: {
                result = VoiceCloneStepMonitor.startEntryCost(monitor);
                break;
            }
            case 2: {
                result = VoiceCloneStepMonitor.reportFailCost(monitor);
                break;
            }
            case 3: {
                result = VoiceCloneStepMonitor.endExitCost(monitor);
                break;
            }
            default: {
                result = VoiceCloneStepMonitor.createCostMonitor(monitor);
            }
        }

        return result;
    }

    public VoiceCloneStepFunction(VoiceCloneStepMonitor monitor, int stepIndex) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the redirected path slot 0 of the ConstructorCode supplies stepIndex and slot 1
            // supplies the monitor, mirroring the direct assignments below.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{monitor, Integer.valueOf(stepIndex)});
            if (code != null) {
                this.stepIndex = (Integer) code.getFieldValue(0);
                this.monitor = (VoiceCloneStepMonitor) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.stepIndex = stepIndex;
        this.monitor = monitor;
    }
}
