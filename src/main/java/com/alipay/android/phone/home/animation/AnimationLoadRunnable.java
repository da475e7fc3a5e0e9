/*
 * Loads item animation, corner and selling-point data for a set of home app ids and reports it
 * through IDynamicItemCallbackV2.onGetItemAnimationSuccess. On the network path the request is
 * instead handed an ItemAnimationRpcCallback built around this runnable. Both run and __run_stub
 * end in runInternal unless the static patch hook claims the call, and run may go through the
 * DexAOP run proxy first. runInternal reads and replaces state on the owning ItemAnimationManager
 * through its access$ methods, including the shared animation map, the stored item list and the
 * display corner. Three early exits come first: a pending light preinstall, a new-arrival install,
 * and having no app ids at all.
 */
package com.alipay.android.phone.home.animation;

import android.os.Handler;
import android.os.Looper;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.blueDot.DynamicMonitorFlagB;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AnimationLoadRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook; when non-null, the constructor and each method first offer the call to
     * PatchProxy, and a supported result replaces the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every result this runnable reports itself; on the network path this runnable is
     * passed to ItemAnimationRpcCallback, which can reach it there.
     */
    public final IDynamicItemCallbackV2 callback;
    public final List items;
    public final List withScenes;
    public final List withHomeApps;
    /**
     * Passed to the manager together with the scene lists; when null or empty it also causes the
     * fixed id to be appended to the valid id list.
     */
    public final List fallbackList;
    public final String scene;
    /**
     * Combined with isServiceTime for the scene-card lookup: getSceneCard receives fromCache &&
     * !isServiceTime, so fromCache true with isServiceTime true passes false.
     */
    public final boolean fromCache;
    public final boolean isServiceTime;
    /**
     * Key passed both to the RPC-side lookup (access$700) and to the cached animation lookup
     * (access$1800).
     */
    public final String cacheKey;
    public final ItemAnimationManager this$0;

    /**
     * Lists are stored by reference, not copied, so the addAll calls in runInternal grow the
     * caller's own withHomeApps list.
     */
    public AnimationLoadRunnable(ItemAnimationManager itemAnimationManager, IDynamicItemCallbackV2 callback, List items, List withScenes, List withHomeApps, List fallbackList, String scene, boolean fromCache, boolean isServiceTime, String cacheKey) {
        if (changeQuickRedirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{itemAnimationManager, callback, items, withScenes, withHomeApps, fallbackList, scene, Boolean.valueOf(fromCache), Boolean.valueOf(isServiceTime), cacheKey});
            // A null ConstructorCode means the patch does not cover construction, so the plain
            // assignments below run instead.
            if (code != null) {
                this.callback = (IDynamicItemCallbackV2) code.getFieldValue(0);
                this.items = (List) code.getFieldValue(1);
                this.withScenes = (List) code.getFieldValue(2);
                this.withHomeApps = (List) code.getFieldValue(3);
                this.fallbackList = (List) code.getFieldValue(4);
                this.scene = (String) code.getFieldValue(5);
                this.fromCache = (Boolean) code.getFieldValue(6);
                this.isServiceTime = (Boolean) code.getFieldValue(7);
                this.cacheKey = (String) code.getFieldValue(8);
                this.this$0 = (ItemAnimationManager) code.getFieldValue(9);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = itemAnimationManager;
        this.callback = callback;
        this.items = items;
        this.withScenes = withScenes;
        this.withHomeApps = withHomeApps;
        this.fallbackList = fallbackList;
        this.scene = scene;
        this.fromCache = fromCache;
        this.isServiceTime = isServiceTime;
        this.cacheKey = cacheKey;
    }

    private void runInternal() {
        try {
            AnimationLoadRunnable animationLoadRunnable;
            Map map;
            // The body runs only when no patch hook is set or the hook reports call "2" as
            // unsupported.
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
                // With a light preinstall pending, the manager's current animation map is sent
                // back unchanged, with no lookup and no request.
                if (HomeLogReplayHelper.isLightPreinstallPending(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext())) {
                    LoggerFactory.getTraceLogger().info("ItemAnimationManager", "预装缩减版本");
                    animationLoadRunnable = this;
                    map = ItemAnimationManager.access$000(animationLoadRunnable.this$0);
                } else if (WalletVersionUtil.isNewArrival()) {
                    LoggerFactory.getTraceLogger().info("ItemAnimationManager", "ItemAnimation newArrival return");
                    animationLoadRunnable = this;
                    map = new HashMap<>();
                } else {
                    // items is stored on the manager before the scene lists are applied and before
                    // the valid id list is derived.
                    ItemAnimationManager.access$102(this.this$0, this.items);
                    ItemAnimationManager.access$200(this.this$0, this.withScenes, this.withHomeApps, this.fallbackList, this.scene);
                    List<String> validAppIdList = ItemAnimationManager.access$300(this.this$0, this.scene, this.withHomeApps);
                    // Both lists null or empty means nothing can animate; for example
                    // validAppIdList [] with items null takes this exit.
                    if ((validAppIdList == null || validAppIdList.isEmpty()) && (this.items == null || this.items.isEmpty())) {
                        // The callback fires only when animations were present: the map is cleared
                        // and the now empty map is sent, so an already empty map produces no
                        // callback at all.
                        if (ItemAnimationManager.access$000(this.this$0) != null && !ItemAnimationManager.access$000(this.this$0).isEmpty()) {
                            ItemAnimationManager.access$000(this.this$0).clear();
                            this.callback.onGetItemAnimationSuccess(false, ItemAnimationManager.access$000(this.this$0), null, null, null, null, SceneCardManager.InstanceHolder.instance.getSceneCard(this.withScenes, this.fromCache && !this.isServiceTime));
                        }
                        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "无可展示微动效的appId");
                        return;
                    }
                    // The fixed id is appended when the config switch is on or there is no
                    // fallback list; with a non-empty fallback list and the switch off it is left
                    // out.
                    if (HomeConfig.homeDynamicRpcAppListRb() || this.fallbackList == null || this.fallbackList.isEmpty()) {
                        validAppIdList.add("20000081");
                    }
                    LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "validAppIds = " + validAppIdList);
                    boolean hasRecommend = this.this$0.isHasRecommend();
                    // Network path, taken when either manager flag is set; if the second flag is
                    // set, setImmediatelyReqRpc(false) is called before the request, and this
                    // method returns without calling callback itself.
                    if (ItemAnimationManager.access$400(this.this$0) || ItemAnimationManager.access$500(this.this$0)) {
                        if (ItemAnimationManager.access$500(this.this$0)) {
                            this.this$0.setImmediatelyReqRpc(false);
                        }
                        // The start time and the final id list go into the RPC callback created
                        // here.
                        long currentTimeMillis = System.currentTimeMillis();
                        ItemAnimationManager itemAnimationManager = this.this$0;
                        ItemAnimationManager.access$3400(itemAnimationManager, this.withScenes, this.items, validAppIdList, this.scene, ItemAnimationManager.access$600(itemAnimationManager), ItemAnimationManager.access$700(this.this$0, this.withScenes, validAppIdList, this.cacheKey, this.scene), hasRecommend, new ItemAnimationRpcCallback(this, currentTimeMillis, validAppIdList));
                        // After the request is issued, a DynamicMonitorFlagB(true) is reported to
                        // DexAOP as a new Runnable and then posted to the main thread's Looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        DynamicMonitorFlagB retryAction = new DynamicMonitorFlagB(true);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(retryAction);
                        DexAOPEntry.hanlerPostProxy(handler, retryAction);
                        return;
                    }
                    // Cache path: items, then the manager's access$800 list, are appended to both
                    // withHomeApps and validAppIdList; for example withHomeApps [A], items [B] and
                    // access$800 [C] end as [A, B, C].
                    if (this.withHomeApps != null && this.items != null && !this.items.isEmpty()) {
                        this.withHomeApps.addAll(this.items);
                    }
                    if (!(validAppIdList == null || this.items == null || this.items.isEmpty())) {
                        validAppIdList.addAll(this.items);
                    }
                    if (!(this.withHomeApps == null || ItemAnimationManager.access$800(this.this$0).isEmpty())) {
                        this.withHomeApps.addAll(ItemAnimationManager.access$800(this.this$0));
                    }
                    if (!(validAppIdList == null || ItemAnimationManager.access$800(this.this$0).isEmpty())) {
                        validAppIdList.addAll(ItemAnimationManager.access$800(this.this$0));
                    }
                    // homeAppList is derived from the merged withHomeApps; animation ids come from
                    // matching it against validAppIdList, and selling-point ids below from
                    // matching it against withHomeApps.
                    List homeAppList = ItemAnimationManager.access$1600(this.this$0, this.withHomeApps);
                    List animationAppIds = ItemAnimationManager.access$1700(this.this$0, homeAppList, validAppIdList);
                    // Corner candidates are read from AdCornerManager's cache, and the corner
                    // chosen for display is stored on the manager.
                    List<SpaceInfo> filterFormCache = AdCornerManager.getInstance().getSpaceInfoListFormCache(this.scene, this.this$0.getCornerFilterAppIds(this.items, this.scene), ItemAnimationManager.access$800(this.this$0));
                    ItemAnimationManager.access$1402(this.this$0, AdCornerManager.getInstance().getDisplayCorner(filterFormCache, this.items));
                    // The manager's animation map is replaced by the cache lookup for cacheKey, so
                    // a later preinstall exit reports this map.
                    ItemAnimationManager.access$002(this.this$0, ItemAnimationManager.access$1800(this.this$0, this.cacheKey, animationAppIds, this.scene));
                    LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getItemAnimationAsync from cache，" + String.valueOf(ItemAnimationManager.access$000(this.this$0)));
                    List sellingPointAppIds = ItemAnimationManager.access$1700(this.this$0, homeAppList, this.withHomeApps);
                    ItemAnimationManager itemAnimationManager2 = this.this$0;
                    SellingPoint sellingPoint = ItemAnimationManager.access$3300(itemAnimationManager2, ItemAnimationManager.access$3100(itemAnimationManager2, DynamicOptimizationManager.getSellingPointCache(itemAnimationManager2)), sellingPointAppIds, this.scene);
                    // When dynamic functions are unavailable, an empty map is used for display
                    // while the manager keeps the cached map.
                    Map animationMap = DynamicResUtil.isDynamicFuncAvailable() ? ItemAnimationManager.access$000(this.this$0) : new HashMap<>();
                    Map displayAnimationMap = ItemAnimationManager.access$2600(this.this$0, animationMap);
                    ItemAnimationManager itemAnimationManager3 = this.this$0;
                    // Two selling points come from the same selling-point cache: this one is
                    // merged with the AdCornerManager corners, and the one passed below with the
                    // corner list derived from the displayed animations.
                    SellingPoint cornerSellingPoint = ItemAnimationManager.access$2800(itemAnimationManager3, ItemAnimationManager.access$3200(itemAnimationManager3, ItemAnimationManager.access$3100(itemAnimationManager3, DynamicOptimizationManager.getSellingPointCache(itemAnimationManager3)), sellingPointAppIds, this.scene), filterFormCache, this.scene);
                    List cornerList = ItemAnimationManager.access$2900(this.this$0, displayAnimationMap, filterFormCache, this.scene);
                    // Every callback call in this method passes false as its first argument.
                    this.callback.onGetItemAnimationSuccess(false, displayAnimationMap, cornerSellingPoint, ItemAnimationManager.access$2800(this.this$0, sellingPoint, cornerList, this.scene), homeAppList, cornerList, SceneCardManager.InstanceHolder.instance.getSceneCard(this.withScenes, this.fromCache && !this.isServiceTime));
                    return;
                }
                // Shared reply for the preinstall and new-arrival exits; all other payloads are
                // null.
                animationLoadRunnable.callback.onGetItemAnimationSuccess(false, map, null, null, null, null, null);
            }
        } catch (Throwable throwable) {
            // Rethrown as-is through rethrow, so checked throwables leave the method without
            // wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        // Unlike run, this entry skips the DexAOP flag check and calls runInternal directly when
        // no patch claims call "1".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            runInternal();
        }
    }

    @Override
    public void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Route through the DexAOP run proxy when run hooks are enabled
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AnimationLoadRunnable.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AnimationLoadRunnable.class, this);
                    return;
                }
                runInternal();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown without a throws clause and keeps its
     * original type; the RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
