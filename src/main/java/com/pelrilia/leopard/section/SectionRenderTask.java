/*
 * Defers SectionHelper.applyFlashAppHtml until the task runs, carrying the HTML item, title, app
 * info, section, list and list component captured at construction. The run method picks the path.
 * A supported result from the static redirect ends it. If bit 2 of DexAOPCenter.sFlag is set, the
 * task goes to DexAOPEntry. Otherwise __run_stub_private makes the call. The fields are public and
 * read only at run time, so changing them between construction and execution changes what is
 * applied.
 */
package com.pelrilia.leopard.section;

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;
import com.pelrilia.leopard.chat.conversation.service.middle.SectionHelper;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.chat.lui.api.LuiList;

public final class SectionRenderTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Null by default; the proxy checks at the top of each method run only when this is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HtmlItem htmlItem;
    public String title;
    public FlashAppInfoVOPB appInfo;
    public MiddleSection section;
    public LuiList list;
    public ListComponent listComponent;

    public SectionRenderTask(HtmlItem htmlItem, String title,
                             FlashAppInfoVOPB appInfo,
                             MiddleSection section, LuiList list, ListComponent listComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments go to the proxy in constructor order. If it supplies a
            // ConstructorCode, afterSuper completes construction and all six fields keep their
            // defaults: null references and no title.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{htmlItem, title, appInfo, section, list, listComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.htmlItem = htmlItem;
        this.title = title;
        this.appInfo = appInfo;
        this.section = section;
        this.list = list;
        this.listComponent = listComponent;
    }

    /**
     * The only place that calls applyFlashAppHtml; both __run_stub and the direct path in run end
     * up here, each after its own key check.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        SectionHelper.applyFlashAppHtml(htmlItem, title, appInfo, section, list, listComponent);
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
            // route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 6 gives 6 & 2 = 2, so the task is handed over here and run
                // returns. sFlag 4 gives 4 & 2 = 0, so control falls through to the direct call.
                DexAOPEntry.java_lang_Runnable_run_proxy(SectionRenderTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Through the erased cast in rethrow$, the original throwable propagates with its type
            // and stack intact, even when it is a checked exception.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
