/*
 * Reports a failed query to an EmeraldEyesVideoViewModel when the Runnable runs, but only if that
 * query is still the view model's current one. The constructor captures the view model, the query
 * id, two flags, an error code and a message. The private body logs both ids and drops the report
 * when the ids differ or the stopped flag is set. Otherwise it records the id in failedQueryIds
 * and moves the view model to its failure generate state. run, __run_stub and the body share the
 * static changeQuickRedirect check, and run defers to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class EmeraldQueryFailureRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesVideoViewModel viewModel;
    public String queryId;
    /**
     * When true, the report is discarded even for the current query.
     */
    public boolean stopped;
    /**
     * Passed unchanged to changeAmaGenerateState.
     */
    public boolean silent;
    public int code;
    public String message;

    public EmeraldQueryFailureRunnable(EmeraldEyesVideoViewModel viewModel, String queryId,
                                       boolean stopped, boolean silent, int code, String message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, queryId, Boolean.valueOf(stopped), Boolean.valueOf(silent), Integer.valueOf(code), message});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.queryId = queryId;
        this.stopped = stopped;
        this.silent = silent;
        this.code = code;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        String finalChatQueryId = this.queryId;
        boolean shouldStopProcessing = this.stopped;
        boolean silent = this.silent;
        int code = this.code;
        String message = this.message;

        LogCatLog.d("EmeraldEyesVideoViewModel",
                "onReceivedRTCDataChannelInternal, submit, finalChatQueryId=" + finalChatQueryId + ", mCurrentQueryId=" + viewModel.currentQueryId);
        // TextUtils.equals is null-safe: two null ids count as equal, while one null against a
        // non-null does not. Example: queryId "q1" against currentQueryId "q2" returns here
        // without touching the view model.
        if (!TextUtils.equals(finalChatQueryId, viewModel.currentQueryId) || shouldStopProcessing) {
            return;
        }
        // The id is added before changeAmaGenerateState runs, so it is already in failedQueryIds
        // during that call.
        viewModel.failedQueryIds.add(finalChatQueryId);
        viewModel.changeAmaGenerateState(code, finalChatQueryId, "failure", message, silent, false);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EmeraldQueryFailureRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
