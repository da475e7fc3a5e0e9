/*
 * Passes popup dialog callbacks back to one EmeraldEyesUiController. handleActionButton keeps a
 * single cached pending action on the controller, requests a new one until a successful result is
 * stored, and returns that cached pair. onStateChanged logs the progress outcome and, on success,
 * posts a bus event and a popup notification through the same controller. Each method first offers
 * the call to the hot-patch redirect and skips its own body when the proxy reports the call as
 * supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.util.Pair;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldEyesPopupDialogCallback;
import com.alipay.android.phone.lens.emerald.widgets.popup.EmeraldPopupInfo;
import com.alipay.android.phone.scancode.apibundle.event.BaseEvent;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;

public final class SenlinProgressCallback extends EmeraldEyesPopupDialogCallback {
    public static ChangeQuickRedirect redirect;
    /**
     * The shared controller; its pendingAction field holds the state that handleActionButton reads
     * and writes.
     */
    public final EmeraldEyesUiController controller;

    public SenlinProgressCallback(EmeraldEyesUiController emeraldEyesUiController) {
        // When a patch supplies constructor code, the controller comes from its first value and
        // afterSuper completes initialisation.
        if (redirect != null) {
            ConstructorCode patch = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesUiController});
            if (patch != null) {
                this.controller = (EmeraldEyesUiController) patch.getFieldValue(0);
                patch.afterSuper(this);
                return;
            }
        }
        this.controller = emeraldEyesUiController;
    }

    @Override
    public final Pair handleActionButton(EmeraldPopupInfo.ActionButtonParams actionButtonParams, Map map) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // The array holds the argument values followed by the parameter and return types; a
        // supported proxy result is returned as the pair.
        if (changeQuickRedirect != null) {
            Object[] objArr = {actionButtonParams, map, EmeraldPopupInfo.ActionButtonParams.class, Map.class, Pair.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (Pair) proxy.result;
            }
        }
        EmeraldEyesUiController emeraldEyesUiController = this.controller;
        // The first element of pendingAction is a Boolean success flag. A new popup request is
        // made when nothing is cached or the cached result failed, so a failure is retried on
        // every call and a success is reused.
        if (emeraldEyesUiController.pendingAction == null) {
            LogCatLog.d("EmeraldEyesUiController", "onProgressRunCalled, mRecordGetSenLinEnergyBallResult is null");
            emeraldEyesUiController.pendingAction = EmeraldEyesUiController.requestActionPopup(emeraldEyesUiController, actionButtonParams, map);
        } else if (!((Boolean) emeraldEyesUiController.pendingAction.first).booleanValue()) {
            LogCatLog.d("EmeraldEyesUiController", "onProgressRunCalled, mRecordGetSenLinEnergyBallResult is not success");
            emeraldEyesUiController.pendingAction = EmeraldEyesUiController.requestActionPopup(emeraldEyesUiController, actionButtonParams, map);
        } else {
            LogCatLog.d("EmeraldEyesUiController", "onProgressRunCalled, mRecordGetSenLinEnergyBallResult is not null");
        }
        // The value is read from the controller after any assignment, so the caller gets either
        // the new request or the cached success.
        return this.controller.pendingAction;
    }

    @Override
    public final void onStateChanged(String str, boolean z) {
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {str, z, String.class, boolean.class, void.class};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesUiController", "senlin_log onProgressResult end, success=" + z + ",param=" + str);
        // Failure is only logged. On success, a BaseEvent built from the controller's activity
        // hash and this callback's hash is posted on the bus, and then the popup event is sent
        // with the same param string.
        if (z) {
            EmeraldEyesUiController emeraldEyesUiController = this.controller;
            BaseEvent baseEvent = new BaseEvent(emeraldEyesUiController.activityHashCode, hashCode());
            EmeraldBus.instance.post("onProgressResult", "EVENT_SENLIN_ENERGY_HAS_RECORDED", baseEvent);
            emeraldEyesUiController.postNotifyLensActionPopupEvent(str);
        }
    }
}
