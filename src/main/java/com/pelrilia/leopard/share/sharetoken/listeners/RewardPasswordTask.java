/*
 * Zero-argument Kotlin function that carries a password string, a PlayTriggerResult and a share
 * code. On invoke it passes all three to RewardPasswordTriggerService.dispatchPanel and returns
 * whatever that returns. The values are read when invoke runs, not when the object is built, so
 * changes to the public fields in between are seen.
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordTriggerService;

import kotlin.jvm.functions.Function0;

public final class RewardPasswordTask implements Function0 {
    // Hot-patch hook; when set, patched code may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String password;
    public PlayTriggerResult triggerResult;
    public String shareCode;

    public RewardPasswordTask(String password, PlayTriggerResult triggerResult, String shareCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{password, triggerResult, shareCode});
            if (code != null) {
                code.afterSuper(this);
                // With a constructor patch the field assignments below are skipped, so the three
                // fields stay null unless the patch sets them.
                return;
            }
        }
        this.password = password;
        this.triggerResult = triggerResult;
        this.shareCode = shareCode;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned in place of dispatchPanel's.
            if (result.isSupported) {
                return result.result;
            }
        }
        return RewardPasswordTriggerService.dispatchPanel(this.password, this.triggerResult, this.shareCode);
    }
}
