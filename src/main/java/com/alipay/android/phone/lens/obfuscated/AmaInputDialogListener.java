/*
 * Relays events from an EmeraldEyesAmaInputDialog back into an EmeraldEyesResultViewV2. The
 * constructor stores a result view, a fun-fact item, an entity, a scene result and a mode string.
 * On the first send in "AMA" mode, onQuerySent forwards that stored scene data, with the chat
 * identifiers, to resultView.notifySceneRequestResult; otherwise it only checks H5 readiness or
 * logs. Back presses go straight to resultView.handleBackPressed. Each callback first offers the
 * call to PatchProxy and skips its own body when the proxy result reports it as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesResultViewV2;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.ui.imagesearch.util.H5DataProcessor;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

public final class AmaInputDialogListener implements EmeraldEyesAmaInputDialog.Listener {
    /**
     * Static redirect hook: when non-null, the constructor and each callback hand their arguments
     * to PatchProxy under a fixed key, "0" to "3", before running their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * entity, funFactItem and sceneResult are read only when passed unchanged to
     * notifySceneRequestResult on a first AMA send.
     */
    public EntityPB entity;
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * Compared with "AMA" through TextUtils.equals, which accepts null, so a null mode takes the
     * non-forwarding branches.
     */
    public String mode;
    public SceneResultPB sceneResult;
    /**
     * Target of every callback; it must be non-null, because each callback dereferences it without
     * a check.
     */
    public EmeraldEyesResultViewV2 resultView;

    public AmaInputDialogListener(EmeraldEyesResultViewV2 emeraldEyesResultViewV2, EmeraldEyesFunFactItem emeraldEyesFunFactItem, EntityPB entityPB, SceneResultPB sceneResultPB, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, only afterSuper runs and this constructor
            // assigns none of the fields itself.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesResultViewV2, emeraldEyesFunFactItem, entityPB, sceneResultPB, str});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.resultView = emeraldEyesResultViewV2;
        this.mode = str;
        this.sceneResult = sceneResultPB;
        this.entity = entityPB;
        this.funFactItem = emeraldEyesFunFactItem;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog.Listener
    public void onQuerySent(String chatSessionId, String chatQueryId, String queryContent, String queryIcon, String questionId, boolean isFirstSend) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array packs the six argument values, then their six parameter classes, then
            // void.class as the return type.
            Object[] args = new Object[]{chatSessionId, chatQueryId, queryContent, queryIcon, questionId, isFirstSend,
                    String.class, String.class, String.class, String.class, String.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesResultViewV2", "mAmaInputDialog.onClickSend, chatSessionId=" + chatSessionId + ", chatQueryId=" + chatQueryId + ", queryContent=" + queryContent + ", queryIcon=" + queryIcon + ", questionId=" + questionId + ", isFirstSend=" + isFirstSend);
        // The dialog's open page is set to "details" before any branch, so it is set even when the
        // query is not forwarded.
        if (this.resultView.amaInputDialog != null) {
            this.resultView.amaInputDialog.setOpenPage("details");
        }
        // For example, mode "AMA" with isFirstSend true forwards the query. Mode "AMA" with
        // isFirstSend false, or any other mode, falls through to the h5DataProcessor branches.
        if (TextUtils.equals(this.mode, "AMA") && isFirstSend) {
            synchronized (this.resultView.operationValidCheck) {
                String sessionId = this.resultView.operationValidCheck.sign;
            }
            // Passes "details" as the page, the same value just set on the dialog.
            this.resultView.notifySceneRequestResult(this.sceneResult, this.entity, this.funFactItem, "details", chatSessionId, chatQueryId, queryContent, queryIcon, questionId);
        } else if (this.resultView.h5DataProcessor != null) {
            H5DataProcessor.checkH5Ready();
            LogCatLog.w("H5DataProcessor", "notifyLensAmaKeyboardMessage, isH5Ready is false");
        } else {
            LogCatLog.w("EmeraldEyesResultViewV2", "mAmaInputDialog.onClickSend, mH5DataProcessor is null");
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog.Listener
    public void onSuggestClick(String chatSessionId, String chatQueryId, String questionId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{chatSessionId, chatQueryId, questionId, String.class, String.class, String.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesResultViewV2", "mAmaInputDialog.onClickStop, chatSessionId=" + chatSessionId + ", chatQueryId=" + chatQueryId + ", questionId=" + questionId);
        if (this.resultView.h5DataProcessor != null) {
            H5DataProcessor.checkH5Ready();
            LogCatLog.w("H5DataProcessor", "notifyLensAmaKeyboardMessage, isH5Ready is false");
        } else {
            LogCatLog.w("EmeraldEyesResultViewV2", "mAmaInputDialog.onClickStop, mH5DataProcessor is null");
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog.Listener
    public void onBackPressed() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesResultViewV2", "mAmaInputDialog.onBackPressed");
        this.resultView.handleBackPressed();
    }
}
