/*
 * Drops the sellingPoint value held by the header's grid adapter once ItemAnimationManager reports
 * a recommendation. Only the view is captured, and the adapter is looked up at run time, so the
 * task acts on whatever adapter the view holds at that point.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 已有推荐时清除适配器上的卖点数据
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecommendCleanupTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up for its adapter when the task runs, not when it is built.
     */
    public final HomeHeadV2View homeHeadView;

    /**
     * A ConstructorCode from the redirect supplies the view from slot 0 in place of the argument.
     */
    public RecommendCleanupTask(HomeHeadV2View homeHeadView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView});
            if (code != null) {
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // All three must hold (an adapter exists, its sellingPoint is set, a recommendation is
        // present), or nothing changes. The adapter is fetched anew for each check and again for
        // the write.
        if (homeHeadView.getHomeRecyclerViewAdapter() != null && homeHeadView.getHomeRecyclerViewAdapter().sellingPoint != null
                && ItemAnimationManager.getInstance().isHasRecommend()) {
            homeHeadView.getHomeRecyclerViewAdapter().sellingPoint = null;
        }
    }

    @Override
    public void __run_stub() {
        // Entry guarded only by redirect slot "1"; it skips the AOP check made in run.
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
            // With bit 2 of DexAOPCenter.sFlag set, an exact RecommendCleanupTask is handed to the
            // AOP run proxy instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RecommendCleanupTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecommendCleanupTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrows exactly what was caught, checked exceptions included.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets any Throwable leave without being declared.
        throw (T) thrown;
    }
}
