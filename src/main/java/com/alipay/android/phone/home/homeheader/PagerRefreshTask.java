/*
 * Defers one call to HomeHeadV2View.access$3500, passing the view, item list, key and pager model
 * that were captured at construction. run passes through the redirect and AOP checks before
 * __run_stub_private makes that call.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PagerRefreshTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list, key and model are all held by reference and handed on unchanged at run time.
     */
    public final List items;
    public final String key;
    public final PagerModel pagerModel;
    public final HomeHeadV2View homeHeadView;

    /**
     * A redirect ConstructorCode fills slots 0 to 3 as items, key, pagerModel, homeHeadView, while
     * the argument order puts the view first.
     */
    public PagerRefreshTask(HomeHeadV2View homeHeadView, List items, String key, PagerModel pagerModel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView, items, key, pagerModel});
            if (code != null) {
                this.items = (List) code.getFieldValue(0);
                this.key = (String) code.getFieldValue(1);
                this.pagerModel = (PagerModel) code.getFieldValue(2);
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
        this.key = key;
        this.pagerModel = pagerModel;
        this.homeHeadView = homeHeadView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No null checks are made here; whatever was captured, nulls included, reaches access$3500
        // as is.
        HomeHeadV2View.access$3500(homeHeadView, items, key, pagerModel);
    }

    @Override
    public void __run_stub() {
        // Honours redirect slot "1" and otherwise runs the body without the AOP handoff.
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
            // An exact PagerRefreshTask goes to the AOP run proxy when bit 2 of DexAOPCenter.sFlag
            // is set; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PagerRefreshTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PagerRefreshTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The original Throwable propagates unchanged to the code running this task.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so checked exceptions pass through undeclared.
        throw (T) thrown;
    }
}
