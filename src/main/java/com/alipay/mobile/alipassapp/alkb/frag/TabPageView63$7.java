/*
 * Runnable that refreshes the tab page's float data from a captured data source and expanded flag.
 * It then sets the floating bar's progress by where the float view position lies relative to the
 * last visible item of the float feed layout. A position more than one past the last visible item
 * gives 1, exactly one past gives 0.5, and at or before it gives 0; a negative position leaves
 * progress unchanged. run() checks the patch hook, then either runs the body or routes through
 * DexAOP's run proxy.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    final CSCardDataSource dataSource;
    final boolean expanded;
    final TabPageView63 this$0;

    public TabPageView63$7(TabPageView63 page, CSCardDataSource source, boolean isExpanded) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed for the patch arguments, and a returned ConstructorCode supplies
            // it back unboxed from slot 1.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page, source, Boolean.valueOf(isExpanded)});
            if (code != null) {
                this.dataSource = (CSCardDataSource) code.getFieldValue(0);
                this.expanded = (Boolean) code.getFieldValue(1);
                this.this$0 = (TabPageView63) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
        this.dataSource = source;
        this.expanded = isExpanded;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        try {
            // Float data is updated first, before the position checks below read
            // getFloatViewPosition.
            TabPageView63.updateFloatData(this.this$0, this.dataSource, this.expanded);

            int lastVisibleItemPosition = TabPageView63.getFloatFeedLayout(this.this$0).findLastVisibleItem();
            // Example: with the last visible item at 5, position 7 sets progress 1, position 6
            // sets 0.5, and positions 0 to 5 set 0. The three ranges do not overlap, so at most
            // one setter runs.
            if (TabPageView63.getFloatViewPosition(this.this$0) >= 0 && TabPageView63.getFloatViewPosition(this.this$0) > lastVisibleItemPosition + 1) {
                TabPageView63.setFloatViewProgress(this.this$0, 1);
            }

            if (TabPageView63.getFloatViewPosition(this.this$0) >= 0 && TabPageView63.getFloatViewPosition(this.this$0) == lastVisibleItemPosition + 1) {
                TabPageView63.setFloatViewProgress(this.this$0, 0.5f);
            }

            if (TabPageView63.getFloatViewPosition(this.this$0) >= 0 && TabPageView63.getFloatViewPosition(this.this$0) <= lastVisibleItemPosition) {
                TabPageView63.setFloatViewProgress(this.this$0, 0);
            }

        }
        catch (Exception e) {
            // Exceptions are logged and not rethrown, so run() completes normally after a failed
            // update.
            AlipassLogger.logException("TabPageView63", "handlerFloatView", e);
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
            // When the bit with value 2 is set in DexAOPCenter.sFlag and this is an exact
            // TabPageView63$7, the run goes through DexAOPEntry's run proxy instead of calling the
            // body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TabPageView63$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the throwable unchanged through an unchecked generic cast, so checked throwables pass
     * without wrapping; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
