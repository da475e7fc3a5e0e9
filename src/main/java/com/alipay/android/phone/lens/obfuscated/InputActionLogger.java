/*
 * Logs the start and the end of a panel show or hide action. The tag and message are chosen from
 * an action type fixed at construction. beginAction and finishAction share the same mapping and
 * differ only in the suffix they log; neither changes any state.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.api.callback.InputActionCallback;

public final class InputActionLogger implements InputActionCallback {
    /**
     * Selects the message. Under the EmeraldEyesUiController tag, 0 logs show input panel, 1 hide
     * input panel, 2 show title panel and 3 hide title panel. Under EmeraldEyesVideoContainer4, 4
     * logs hide input panel, and any other value falls through to show input panel.
     */
    public final int actionType;

    public static ChangeQuickRedirect changeQuickRedirect;

    public InputActionLogger(int actionType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(actionType)});
            if (code != null) {
                // On the patch path the stored type comes from the patch's field value 0, not from
                // the argument.
                this.actionType = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.actionType = actionType;
    }

    @Override
    public final void beginAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        // Example: actionType 3 passes the first three checks and logs "hideTitlePanel,
        // beginAction". A value of 7 fails every check and logs "showInputPanel" under the
        // container tag.
        int actionType = this.actionType;
        if (actionType != 0) {
            if (actionType != 1) {
                if (actionType != 2) {
                    if (actionType != 3) {
                        if (actionType != 4) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "showInputPanel, beginAction");
                        } else {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "hideInputPanel, beginAction");
                        }
                    } else {
                        LogCatLog.d("EmeraldEyesUiController", "hideTitlePanel, beginAction");
                    }
                } else {
                    LogCatLog.d("EmeraldEyesUiController", "showTitlePanel, beginAction");
                }
            } else {
                LogCatLog.d("EmeraldEyesUiController", "hideInputPanel, beginAction");
            }
        } else {
            LogCatLog.d("EmeraldEyesUiController", "showInputPanel, beginAction");
        }
    }

    @Override
    public final void finishAction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean supported = PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported;
            if (supported) {
                return;
            }
        }
        // Same branch order as beginAction, so a given actionType logs the same panel action in
        // both callbacks.
        int actionType = this.actionType;
        if (actionType != 0) {
            if (actionType != 1) {
                if (actionType != 2) {
                    if (actionType != 3) {
                        if (actionType != 4) {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "showInputPanel, finishAction");
                        } else {
                            LogCatLog.d("EmeraldEyesVideoContainer4", "hideInputPanel, finishAction");
                        }
                    } else {
                        LogCatLog.d("EmeraldEyesUiController", "hideTitlePanel, finishAction");
                    }
                } else {
                    LogCatLog.d("EmeraldEyesUiController", "showTitlePanel, finishAction");
                }
            } else {
                LogCatLog.d("EmeraldEyesUiController", "hideInputPanel, finishAction");
            }
        } else {
            LogCatLog.d("EmeraldEyesUiController", "showInputPanel, finishAction");
        }
    }
}
