/*
 * No-argument Kotlin function that holds a token, an Activity and a RewardPasswordPanelUiModel,
 * and on invoke() returns ClipboardShareLinkRecognizer.showRewardPanel called with those three. A
 * patch can run in place of the constructor under id "0" and in place of invoke() under id "1".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelUiModel;

import kotlin.jvm.functions.Function0;

public final class RewardPanelSupplier implements Function0 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String token;
    public Activity activity;
    public RewardPasswordPanelUiModel panelModel;

    public RewardPanelSupplier(String token, Activity activity, RewardPasswordPanelUiModel panelModel) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When this patch path is taken the three fields are left unset, so invoke() would
            // pass nulls unless the patch assigns them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{token, activity, panelModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.token = token;
        this.activity = activity;
        this.panelModel = panelModel;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // The patch result, of any type, replaces the recognizer's return value.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ClipboardShareLinkRecognizer.showRewardPanel(this.token, this.activity, this.panelModel);
    }
}
