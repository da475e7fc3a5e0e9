/*
 * Captures the ten values of an HTML entry for a chat and writes them through QueryDBHelper's
 * insert-or-update call when the Runnable runs. The constructor copies every argument into a
 * public field, and __run_stub_private passes them back out in the same order. So the field values
 * at run time, not at construction, are what get written. run() checks the redirect first and then
 * the DexAOP flag bit.
 */
package com.pelrilia.leopard.chat.history.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.history.db.QueryDBHelper;

public final class InsertOrUpdateHtmlTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public String chatId;
    public String extra;
    public String icon;
    public String itemId;
    public String itemType;
    public String source;
    public String summary;
    /**
     * The only non-String value; it is boxed with Long.valueOf for the redirect's Object array and
     * passed unboxed to the helper.
     */
    public long time;
    public String title;
    public String url;

    public InsertOrUpdateHtmlTask(String chatId, String itemType, String itemId, long time, String title, String url, String icon, String summary, String source, String extra) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The array lists the arguments in constructor order, which the redirect receives
            // as-is.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{chatId, itemType, itemId, Long.valueOf(time), title, url, icon, summary, source, extra});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatId = chatId;
        this.itemType = itemType;
        this.itemId = itemId;
        this.time = time;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.summary = summary;
        this.source = source;
        this.extra = extra;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nine of the ten arguments are Strings, so reordering either this call or the constructor
        // parameters still compiles. Keep both orders identical: chatId, itemType, itemId, time,
        // title, url, icon, summary, source, extra.
        QueryDBHelper.insertOrUpdateHtmlStatic(this.chatId, this.itemType, this.itemId, this.time, this.title, this.url, this.icon, this.summary, this.source, this.extra);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InsertOrUpdateHtmlTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
