/*
 * A Runnable that asks the filter list view to refresh by sending message 11 to its main handler.
 * run first lets an installed patch redirect take over. It then routes through DexAOPEntry when
 * bit value 2 of DexAOPCenter.sFlag is set, and otherwise runs the body directly. __run_stub gives
 * the same body a second entry point.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FilterListRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both zero and non-zero values send the same message, so taskType does not change the
     * outcome.
     */
    public final int taskType;
    public final EmeraldEyesFilterListView2 filterListView;

    public FilterListRefreshTask(EmeraldEyesFilterListView2 filterListView, int taskType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{filterListView, Integer.valueOf(taskType)});
            if (code != null) {
                this.taskType = (Integer) code.getFieldValue(0);
                this.filterListView = (EmeraldEyesFilterListView2) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.taskType = taskType;
        this.filterListView = filterListView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.taskType != 0) {
            // sendEmptyMessage only queues the message; the handler processes it later on its
            // looper's thread.
            this.filterListView.mainHandler.sendEmptyMessage(11);
        } else {
            this.filterListView.mainHandler.sendEmptyMessage(11);
        }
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
            // Bit value 2 of sFlag decides whether the call goes through the DexAOPEntry proxy
            // instead of the direct body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FilterListRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, so checked exceptions leave run
            // without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
