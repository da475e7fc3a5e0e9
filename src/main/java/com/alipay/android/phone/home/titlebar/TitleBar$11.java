/*
 * Task that reads the cached search bar words and hands them to the UI. It first opens a
 * HintWordsMonitor data-request trace tagged clientCache. It then reads a SearchBarModel from
 * SearchBarCacheManager unless the downgrade or old-version check applies. Finally it wraps the
 * result in a TitleBar$11$1 and posts that with ThreadUtils.runOnMainThread, so the read happens
 * in this run and the text update happens on the main thread. run and __run_stub both end in
 * __run_stub_private, run possibly by way of DexAOPEntry.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.titlebar.monitor.HintWordsMonitor;
import com.alipay.android.phone.home.util.DownGradeHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$11 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar this$0;

    public TitleBar$11(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // The trace starts before any cache check, so it is recorded even when the read below
            // is skipped.
            HintWordsMonitor.getInstance().onDataRequestStart(HintWordsMonitor.SpecialTrace.optEnable.getDesc(), "clientCache", true, false);
            // Stays null when the NORMAL_ADS downgrade is active or the old V2 version check is
            // true. The follow-up task is still posted in that case and receives null as its
            // cached model.
            SearchBarModel searchBarModel = null;
            if (!DownGradeHelper.shouldDownGrade("NORMAL_ADS") && !HomeRevisionUtils.isOldVersionV2(null)) {
                HomeLoggerUtils.debug("HomeSearchWordCacheV2WithSpaceInfo", "getDefaultTitleModel");
                // HomeConfig picks which cache format to read: getSearchBarCacheV2 when the V2
                // policy is on, otherwise getSearchBarCache. The timeDebug logs bracket each read.
                if (HomeConfig.isSearchWordCachePolicyV2()) {
                    HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicyV2 start");
                    searchBarModel = SearchBarCacheManager.getSearchBarCacheV2();
                    HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicyV2 end:" + searchBarModel);
                } else {
                    HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicy start");
                    searchBarModel = SearchBarCacheManager.getSearchBarCache();
                    HomeLoggerUtils.debug("timeDebug", "isSearchWordCachePolicy end:" + searchBarModel);
                }
            }
            TitleBar$11$1 updateTask = new TitleBar$11$1(this, searchBarModel);
            // The new Runnable is reported to DexAOPEntry as created before it is posted.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(updateTask);
            ThreadUtils.runOnMainThread(updateTask);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
            // Routed through DexAOPEntry only when bit value 2 of DexAOPCenter.sFlag is set and
            // the object is exactly TitleBar$11; otherwise the body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$11.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$11.class, this);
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
