/*
 * Background task that sends one feedback record to the server through the
 * KabaoStandardUnitManager RPC proxy. FeedBackUtils creates it with the feedback data and business
 * identifiers held in final fields, then submits it to an executor. run either hands itself to
 * DexAOPEntry or calls __run_stub_private directly, and __run_stub is a second entry into that
 * same private body. Any exception while building or sending the request is logged and dropped, so
 * the caller never learns whether the feedback reached the server.
 */
package com.alipay.mobile.alipassapp.alkb.flex.utils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.manager.KabaoStandardUnitManager;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.FeedbackRecRequest;
import com.alipay.mobile.alipassapp.alkb.flex.widget.FeedBackData;
import com.alipay.mobile.alipassapp.alkb.rpc.RpcServiceLocator;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class FeedBackUtils$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only its reason field is read. A null data object throws inside the try and is only logged.
     */
    final FeedBackData val$data;
    final String val$contentDetail;
    final String val$bizName;
    final String val$businessId;
    final String val$businessType;
    final String val$bizCode;

    /**
     * Parameter order differs from FeedBackUtils.sendFeedBack, where bizCode comes before
     * businessId and businessType, so the call site and this constructor must stay aligned.
     */
    public FeedBackUtils$1(FeedBackData data, String contentDetail, String bizName, String businessId, String businessType, String bizCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When patched, the six fields are taken by index from the returned code object, in
            // the same order as the constructor parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{data, contentDetail, bizName, businessId, businessType, bizCode});
            if (code != null) {
                this.val$data = (FeedBackData) code.getFieldValue(0);
                this.val$contentDetail = (String) code.getFieldValue(1);
                this.val$bizName = (String) code.getFieldValue(2);
                this.val$businessId = (String) code.getFieldValue(3);
                this.val$businessType = (String) code.getFieldValue(4);
                this.val$bizCode = (String) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.val$data = data;
        this.val$contentDetail = contentDetail;
        this.val$bizName = bizName;
        this.val$businessId = businessId;
        this.val$businessType = businessType;
        this.val$bizCode = bizCode;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null) || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            try {
                // The RPC proxy is fetched on every run rather than cached.
                KabaoStandardUnitManager kabaoStandardUnitManager = RpcServiceLocator.getRpcProxy(KabaoStandardUnitManager.class);
                FeedbackRecRequest feedbackRecRequest = new FeedbackRecRequest();
                feedbackRecRequest.delReason = this.val$data.reason;
                feedbackRecRequest.contentDetail = this.val$contentDetail;
                feedbackRecRequest.bizName = this.val$bizName;
                feedbackRecRequest.businessId = this.val$businessId;
                feedbackRecRequest.businessType = this.val$businessType;
                feedbackRecRequest.bizCode = this.val$bizCode;
                // The response from feedbackRec is discarded; only a thrown exception is noticed,
                // and only in the log.
                kabaoStandardUnitManager.feedbackRec(feedbackRecRequest);
            } catch (Exception exception) {
                AlipassLogger.exception("FeedBackUtils", exception);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null) || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if ((redirect == null) || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // When bit 0x2 of DexAOPCenter.sFlag is set, execution goes through DexAOPEntry, which
            // is given this class and instance. Otherwise the body runs directly on the calling
            // thread.
            if ((DexAOPCenter.sFlag & 0x2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedBackUtils$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
