/*
 * Runnable that either reopens or only closes a DatabaseHelper's database, chosen by the action
 * code fixed at construction. run() first checks the patch redirect. When bit 2 of
 * DexAOPCenter.sFlag is set, it then hands itself to the DexAOPEntry proxy; otherwise it calls the
 * private body directly. __run_stub() is a second entry into that same body. Action 0 closes the
 * helper, opens a writable database and stores it on the helper; any other action only closes.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.favorite.DatabaseHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DatabaseHelperOpenTask2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;

    /**
     * 0 means close and reopen; every other value means close only.
     */
    public final int action;
    public final DatabaseHelper databaseHelper;

    public DatabaseHelperOpenTask2(DatabaseHelper databaseHelper, int action) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{databaseHelper, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.databaseHelper = (DatabaseHelper) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.databaseHelper = databaseHelper;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // A patch redirect that reports the call as supported replaces the body, so nothing below
        // runs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.action != 0) {
            this.databaseHelper.close();
            return;
        }
        DatabaseHelper databaseHelper = this.databaseHelper;
        databaseHelper.close();
        LogCatLog.i("favorite.DatabaseHelper", "open");
        try {
            // The handle from getWritableDatabase is stored on the helper itself; the task keeps
            // no reference of its own.
            databaseHelper.database = databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            LogCatLog.e("favorite.DatabaseHelper", "open", e);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DatabaseHelperOpenTask2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without wrapping. The cast to T is
     * erased, and the RuntimeException return type only lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
