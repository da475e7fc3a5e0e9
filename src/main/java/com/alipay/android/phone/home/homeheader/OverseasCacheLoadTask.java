/*
 * Feeds the overseas grid adapter with cached grid items together with the given app list. Items
 * already held by the HomeGridOverseasCacheUtil singleton are preferred. When those are empty, a
 * JSON cache keyed by user id and product version is parsed from local storage and, if non-empty,
 * stored back into the singleton. Whatever the singleton then holds goes to adapter.setAppList.
 * Because the singleton's gridItems is shared, one successful load here lets later runs take the
 * in-memory path.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.cache.HomeGridAppCache;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapterOverseas;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.widget.scrollview.HomeGridOverseasCacheUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.List;

/**
 * 读取海外宫格缓存（内存优先，其次本地存储）后刷新适配器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class OverseasCacheLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the single setAppList call at the end of the body; it is not null-checked.
     */
    public final HomeGridRecyclerAdapterOverseas adapter;
    /**
     * Passed unchanged as the first argument of setAppList.
     */
    public final List appList;

    /**
     * Redirect slots map to adapter first and appList second.
     */
    public OverseasCacheLoadTask(HomeHeadV2View homeHeadView, HomeGridRecyclerAdapterOverseas adapter, List appList) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView, adapter, appList});
            if (code != null) {
                this.adapter = (HomeGridRecyclerAdapterOverseas) code.getFieldValue(0);
                this.appList = (List) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.appList = appList;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        List<HomeGridAppItem> cacheData = null;
        HomeGridOverseasCacheUtil homeGridOverseasCacheUtil = HomeGridOverseasCacheUtil.getInstance();
        // Memory first: a non-empty singleton list is used directly, and storage is not read.
        if (!CollectionUtils.isEmpty(homeGridOverseasCacheUtil.gridItems)) {
            cacheData = homeGridOverseasCacheUtil.gridItems;
        } else {
            // The storage key needs both values non-empty; if either is missing, the singleton's
            // current list is passed on unchanged.
            String productVersion = AppInfo.getInstance().getmProductVersion();
            String resolveUserId = UserIdProcessor.getInstance().resolveUserId("HomeGridOverseasCacheUtil");
            if (!TextUtils.isEmpty(productVersion) && !TextUtils.isEmpty(resolveUserId)) {
                try {
                    // Key is userId + "GRID_OVERSEAS_CACHE_SUFFIX" + productVersion, e.g. user u1
                    // and version v2 give u1GRID_OVERSEAS_CACHE_SUFFIXv2.
                    HomeGridAppCache parseObject = JSON.parseObject(HomeLogReplayHelper.getString(resolveUserId + "GRID_OVERSEAS_CACHE_SUFFIX" + productVersion, ""), HomeGridAppCache.class);
                    // Only a parsed cache with a non-empty appItemCacheList overwrites the
                    // singleton, so an empty stored cache never clears items already held.
                    if (!(parseObject == null || CollectionUtils.isEmpty(parseObject.appItemCacheList))) {
                        homeGridOverseasCacheUtil.gridItems = parseObject.appItemCacheList;
                    }
                    HomeLoggerUtils.debug("OverseasDataHelper", "getCache:" + homeGridOverseasCacheUtil.gridItems.size());
                } catch (Exception e) {
                    HomeLoggerUtils.error("OverseasDataHelper", e);
                }
                // Read after the try block, so a failed parse still hands over whatever the
                // singleton held before.
                cacheData = homeGridOverseasCacheUtil.gridItems;
            } else {
                cacheData = homeGridOverseasCacheUtil.gridItems;
            }
        }
        // Every path past the redirect check reaches this call, so the adapter is updated once per
        // run, even when no cache was found.
        adapter.setAppList(appList, cacheData);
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
            // Bit 2 of DexAOPCenter.sFlag routes an exact OverseasCacheLoadTask to the AOP run
            // proxy; subclasses run the body inline.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == OverseasCacheLoadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OverseasCacheLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrows the original Throwable without wrapping, so parse errors outside the inner
            // try still propagate.
            throw rethrow$(undeclared$);
        }
    }

    /** 不声明受检异常而原样抛出 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Works because the cast to T is erased; nothing is actually converted to
        // RuntimeException.
        throw (T) thrown;
    }
}
