/*
 * Runs a deferred open or close of a DatabaseHelper as a Runnable. The constructor stores the
 * helper and a kind code. run() first checks PatchProxy, then passes the call to DexAOPEntry when
 * its flag bit is set, and otherwise calls __run_stub_private, which does the actual work. With
 * kind 0 it closes the helper and stores getWritableDatabase() in helper.database. Any exception
 * from that call is logged, not thrown.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.history.DatabaseHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DatabaseHelperOpenTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * When this is non-null, each entry point asks PatchProxy first and returns early if the
     * result isSupported.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public final int kind;
    public final DatabaseHelper helper;

    public DatabaseHelperOpenTask(DatabaseHelper helper, int kind) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, the fields come from it in order (kind at
            // index 0, helper at 1) instead of from the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.helper = (DatabaseHelper) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.helper = helper;
    }

    // Kind 0 reopens the database, any other kind only closes it.
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (kind != 0) {
            this.helper.close();
            return;
        }
        DatabaseHelper helper = this.helper;
        // Closing before reopening means kind 0 always starts from a closed helper. If
        // getWritableDatabase then throws, the assignment is skipped and database keeps its
        // earlier value.
        helper.close();
        LogCatLog.i("history.DatabaseHelper", "open");
        try {
            helper.database = helper.getWritableDatabase();
            return;
        } catch (Exception e) {
            LogCatLog.e("history.DatabaseHelper", "open", e);
            return;
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When the 2 bit of sFlag is set, the call goes to DexAOPEntry with this instance and
            // the body here is not run directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DatabaseHelperOpenTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to the inferred type parameter lets checked Throwables leave run() unwrapped. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
