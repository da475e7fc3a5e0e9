/*
 * Hides the shortcut layout of an EmeraldEyesFilterListView2 when a message with what == 11
 * reaches a Handler bound to the given Looper. The Looper calls handleMessage, and
 * __handleMessage_stub can also be called directly. Both reach __handleMessage_stub_private unless
 * a non-null redirectTarget reports the call as supported, or, for handleMessage only, bit 2 of
 * DexAOPCenter.sFlag sends the message to DexAOPEntry. Any other message code only gets the base
 * Handler behaviour.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.filter2.EmeraldEyesFilterListView2;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.os.Handler_handleMessage_androidosMessage_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FilterListMessageHandler extends Handler implements Handler_handleMessage_androidosMessage_stub {
    public static ChangeQuickRedirect redirectTarget;
    public final EmeraldEyesFilterListView2 filterListView;

    /**
     * The Looper fixes the thread that handleMessage runs on. If the redirect returns a
     * ConstructorCode, filterListView comes from its slot 0 instead of the argument, and
     * afterSuper runs only after that field is set.
     */
    public FilterListMessageHandler(EmeraldEyesFilterListView2 filterListView, Looper looper) {
        super(looper);
        ChangeQuickRedirect redirect = redirectTarget;
        Object[] os = {filterListView, looper};
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0", os) : null;
        if (code != null) {
            this.filterListView = (EmeraldEyesFilterListView2) code.getFieldValue(0);
        } else {
            this.filterListView = filterListView;
        }
        if (code != null) {
            code.afterSuper(this);
        }
    }

    /**
     * Shared body for both entry paths. The base Handler runs first, then only code 11 is acted
     * on.
     */
    private final void __handleMessage_stub_private(Message msg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "2", Message.class, void.class).isSupported) {
            return;
        }
        super.handleMessage(msg);
        if (msg.what == 11) {
            EmeraldEyesFilterListView2 listView = this.filterListView;
            RelativeLayout shortcutLayout = listView.shortcutLayout;
            // With no shortcut layout, message 11 does nothing further, so the hide call never
            // gets a null layout.
            if (shortcutLayout != null) {
                listView.hideShortcutLayout(shortcutLayout);
            }
        }
    }

    @Override
    public final void __handleMessage_stub(Message msg) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "1", Message.class, void.class).isSupported) {
            return;
        }
        __handleMessage_stub_private(msg);
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null
                    && PatchProxy.proxy(msg, this, redirect, "3", Message.class, void.class).isSupported) {
                return;
            }
            // When bit 2 of sFlag is set, this method passes the message to DexAOPEntry and
            // returns without calling the private body itself.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.android_os_Handler_handleMessage_proxy(FilterListMessageHandler.class, this, msg);
                return;
            }
            __handleMessage_stub_private(msg);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves this method unchanged rather than wrapped in a
            // RuntimeException.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the type variable T lets a checked Throwable be thrown without a throws clause
     * on the caller. The RuntimeException return type only lets callers write throw rethrow(...),
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
