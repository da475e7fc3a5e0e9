/*
 * Main-thread task that fills the home search button text from a cached SearchBarModel. It does so
 * only when the holder returned by TitleBar.access$500 has no model yet. TitleBar$11 builds this
 * task with the cache it read and posts it. run either hands control to DexAOPEntry or calls
 * __run_stub_private directly, while __run_stub calls it directly after the patch check.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$11$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar$11 this$1;
    /**
     * Cached model captured at construction. It stays null when TitleBar$11 skipped the cache
     * read, and it is passed on unchanged.
     */
    public final SearchBarModel val$finalSearchBarModel;

    public TitleBar$11$1(TitleBar$11 outerTask, SearchBarModel searchBarModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outerTask, searchBarModel});
            if (code != null) {
                this$1 = (TitleBar$11) code.getFieldValue(0);
                val$finalSearchBarModel = (SearchBarModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outerTask;
        val$finalSearchBarModel = searchBarModel;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Only fall back to the cached words when no model has been set yet
        if (TitleBar.access$500(this$1.this$0).getSearchBarModel() == null) {
            TitleBar.access$500(this$1.this$0).setHomeSearchButtonTextFromCache(val$finalSearchBarModel, true);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The AOP proxy is used only when bit value 2 of sFlag is set and this object is not a
            // subclass. For example, sFlag 3 gives 3 & 2 = 2 and takes the proxy, while sFlag 1
            // gives 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$11$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$11$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
