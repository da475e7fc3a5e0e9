/*
 * Wraps a later call to ShareHelper.renderShareChatSection with the middle section, items and list
 * component captured at construction. The constructor and each run method first read the static
 * changeQuickRedirect and let an installed patch take the call by its own id. run() then either
 * hands itself to DexAOPEntry, when DexAOPCenter.sFlag has bit value 2 set, or calls
 * __run_stub_private, the body __run_stub also reaches.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.util.ShareHelper;

import java.util.ArrayList;

public final class MiddleSectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Set by the hot-patch runtime; when present, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are public and read at run time, so a change to any of them after construction
     * changes what is rendered.
     */
    public MiddleSection middleSection;
    public ArrayList items;
    public ListComponent listComponent;

    public MiddleSectionRunnable(MiddleSection middleSection, ArrayList items, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{middleSection, items, listComponent});
            // A non-null ConstructorCode ends construction after afterSuper, and the three field
            // assignments are skipped on that path.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.middleSection = middleSection;
        this.items = items;
        this.listComponent = listComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ShareHelper.renderShareChatSection(middleSection, items, listComponent);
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
            // Any sFlag with bit value 2 set, such as 2 or 3, routes the call to DexAOPEntry; 0 or
            // 1 falls through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MiddleSectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never returns, so the caught Throwable leaves run() unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
