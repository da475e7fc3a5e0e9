/*
 * Reloads the home app list for the captured HomeHeadV2View and applies the cached grid to it.
 * __run_stub_private fetches the apps and lets HomeGridCacheUtil check them against its cache. It
 * reports val$source to the optional callback and reads the grid cache. When the special page
 * config is on, it builds a pager model and stops early if that model matches the view's current
 * one. Otherwise it passes the grid cache, the source and the model to access$3400. run() wraps
 * this body in patch and AOP routing, and any Exception inside the body is only logged.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RefreshAppListTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * May be null. When set, it receives val$source once per run, before the grid is applied.
     */
    public final Callback val$callback;
    public final String val$source;
    public final HomeHeadV2View this$0;

    public static ChangeQuickRedirect $redirectTarget;

    public RefreshAppListTask(HomeHeadV2View homeHeadV2View, Callback callback, String str) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Patch field order differs from the parameter order: field 0 is the callback, field 1
            // the source and field 2 the view.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, callback, str});
            if (code != null) {
                val$callback = (Callback) code.getFieldValue(0);
                val$source = (String) code.getFieldValue(1);
                this$0 = (HomeHeadV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = homeHeadV2View;
        val$callback = callback;
        val$source = str;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PagerModel pagerModel = null;
        try {
            // The result of getHomeApps(0) is given to access$3102. access$3100's value is then
            // passed to checkCacheChanged with false as its second argument.
            HomeHeadV2View.access$3102(this.this$0, DynamicResUtil.getHomeApps(0));
            HomeGridCacheUtil.getInstance().checkCacheChanged(HomeHeadV2View.access$3100(this.this$0), false);
            // The callback fires before the grid is applied. Because the catch below covers the
            // whole body, it may already have run when a later step throws.
            if (this.val$callback != null) {
                this.val$callback.onResult(this.val$source);
            }
            List gridCache = HomeGridCacheUtil.getInstance().getGridCache();
            // The mini app model is set only when the adapter exists and MiniAppCollapseHelper is
            // enabled. In any other case the adapter keeps whatever value it had.
            if (this.this$0.getHomeRecyclerViewAdapter() != null && MiniAppCollapseHelper.isEnable()) {
                this.this$0.getHomeRecyclerViewAdapter().miniAppItemModel = HomeGridCacheUtil.getMiniAppModel();
            }
            IntSpecialPageManager instance = IntSpecialPageManager.InstanceHolder.instance;
            if (instance.isConfigEnabled() && this.this$0.getHomeRecyclerViewAdapter() != null) {
                // The model is built from the adapter's item list for gridCache, the width from
                // access$2300's getmGridWidth() and the value of access$1700.
                pagerModel = instance.buildPagerModel(this.this$0.getHomeRecyclerViewAdapter().buildItemList(gridCache, true), HomeHeadV2View.access$2300(this.this$0).getmGridWidth(), HomeHeadV2View.access$1700(this.this$0));
                // When _access$3200 is true for this source, _access$3300 runs before the
                // comparison, so it still runs even if the refresh then returns early.
                if (HomeHeadV2View._access$3200(this.this$0, this.val$source)) {
                    HomeHeadV2View._access$3300(this.this$0);
                }
                boolean isSameModel = IntSpecialPageManager.isSameModel(this.this$0.getPagerModel(), pagerModel);
                if (!isSameModel) {
                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "refreshAppListData pagerModel is equal false continue");
                } else {
                    HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "refreshAppListData pagerModel is equal return");
                    // An equal model ends the run here, skipping access$3400 and the
                    // duplicate-item log. The cache check and the callback have already happened.
                    return;
                }
            }
            // pagerModel is still null here whenever the config is off or the adapter is absent,
            // because it is assigned only in the block above.
            HomeHeadV2View.access$3400(this.this$0, gridCache, this.val$source, pagerModel);
            HomeLogReplayHelper.logDuplicateAppItems(gridCache);
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so run() returns normally after them.
            // Throwables that are not Exceptions still propagate through run().
            HomeLoggerUtils.error(HomeHeadV2View.access$600(), e);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshAppListTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RefreshAppListTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
