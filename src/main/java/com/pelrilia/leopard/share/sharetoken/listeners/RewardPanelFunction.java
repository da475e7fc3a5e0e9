/*
 * One-argument Kotlin function that receives a RewardPasswordPanelUiModel and returns
 * ClipboardShareLinkRecognizer.applyRewardPanelModel, called with the captured token, activity and
 * password followed by that model. The constructor sets the three captured values unless a patch
 * under id "0" takes over. invoke() has its own patch check under id "1".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import android.app.Activity;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;
import com.pelrilia.leopard.share.sharetoken.RewardPasswordPanelUiModel;

import kotlin.jvm.functions.Function1;

public final class RewardPanelFunction implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String token;
    public Activity activity;
    public String password;

    public RewardPanelFunction(String token, Activity activity, String password) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{token, activity, password});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.token = token;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch sees the raw argument before any cast, so it can handle values that are
            // not panel models.
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast last in the call: an argument that is not a panel model throws
        // ClassCastException, while null passes through to the recognizer.
        return ClipboardShareLinkRecognizer.applyRewardPanelModel(this.token, this.activity, this.password, (RewardPasswordPanelUiModel) p1);
    }
}
