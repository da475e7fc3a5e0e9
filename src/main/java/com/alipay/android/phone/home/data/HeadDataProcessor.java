/*
 * Holds the home head's state (top four list, title model, travel params, badge helper,
 * second-screen task) and passes each update to one HomeDataUpdateListener, the home page.
 * Loading, king kong updates and feed broadcasts go to one single-thread executor, so they run one
 * at a time in the order they were submitted. The public static helpers that take a processor let
 * task and callback classes in other packages read its fields and call its steps. refreshAds and
 * the related entry points only set topFourHasUpdate; onHeadKingKongUpdated and resetAppData clear
 * it.
 */
package com.alipay.android.phone.home.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.data.model.AdCornerData;
import com.alipay.android.phone.home.data.model.ENUM_TARGET;
import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.android.phone.home.data.model.HeadTitleModel;
import com.alipay.android.phone.home.homeTopFour.HomeTopFourManager;
import com.alipay.android.phone.home.homeTopFour.KingKongBadgeHelperV2;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.homecontainer.HomeDataUpdateListener;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.revisit.RevisitManager;
import com.alipay.android.phone.home.usual.UsualRevisit;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.wallet.apbgservice.model.APBGServiceBaseModelProtocol;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.badgesdk.api.model.BadgeSpaceInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.rome.longlinkservice.ILongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.nxsearch.common.service.facade.bgword.BgWordResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import home.headdata.HeadDataLoadTask;

/**
 * Loads the data of the home head (top four, title, ad spaces, dynamic icons, revisit tools) off the main
 * thread and hands each result to the home page through its HomeDataUpdateListener.
 */
public class HeadDataProcessor {
    private static final String TAG = "HeadDataProcessor";
    /**
     * With one thread, a slow load delays every task queued after it, but two loads never overlap.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /** Badge changes of the top four (ad badges). */
    public interface BadgeListener extends KingKongBadgeHelperV2.BadgeUpdateListener {
        /**
         * Carries the badge space together with the source of the change.
         */
        void onBadgeUpdate(BadgeSpaceInfo info, String source);
    }

    /** Revisit tool updates; carries whether dynamic diffs are checked. */
    public static class RevisitToolInfoCallback implements RevisitManager.IRevisitToolInfoCallback {
        public final HeadDataProcessor headDataProcessor;
        /**
         * Set once when the callback is built, so each callback keeps the mode it was created
         * with.
         */
        public final boolean needCheckDynamicDiff;

        public RevisitToolInfoCallback(HeadDataProcessor processor, boolean needCheckDynamicDiff) {
            this.headDataProcessor = processor;
            this.needCheckDynamicDiff = needCheckDynamicDiff;
        }
    }

    /** Feeds broadcasts, handled on the loader thread. */
    public static class FeedsBroadcastReceiver extends BroadcastReceiver {
        public final HeadDataProcessor processor;

        public FeedsBroadcastReceiver(HeadDataProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread; handing the intent to LOADER keeps the work off
            // it and queues it behind pending loads.
            LOADER.execute(new FeedsIntentRunnable(this, intent));
        }
    }

    /** The home page; the pieces name it mHomeController, refToActivity, head data callback or listener. */
    public final HomeDataUpdateListener mHomeController;
    /**
     * The same listener as mHomeController; both are set from the constructor argument.
     */
    public final HomeDataUpdateListener refToActivity;
    /**
     * Set to null on an account change; buildKingKongModel wraps whatever it holds, null included.
     */
    public List<KingKongModel> kingKongList;
    public KingKongBadgeHelperV2 kingKongBadgeHelper;
    public APBGServiceBaseModelProtocol secondScreenTaskInfo;
    public List<KingKongModel> topFourData;
    public boolean topFourHasUpdate;
    /**
     * Replaced by a fresh model by refreshSearchWordCache and clearSearchBarIcon rather than
     * cleared field by field.
     */
    public HeadTitleModel titleModel = new HeadTitleModel();
    public String travelParam1;
    public String travelParam2;
    public boolean networkNoticeShow;
    public final AdSpaceInfoCallback adSpaceInfoCallback;

    public HeadDataProcessor(HomeDataUpdateListener listener) {
        this.mHomeController = listener;
        this.refToActivity = listener;
        // Built once here, so getAdGetSpaceInfoCallBack returns the same instance every time.
        this.adSpaceInfoCallback = new AdSpaceInfoCallback(this);
    }

    // ---- synthetic accessors used by the pieces ----
    public static HomeDataUpdateListener access$000(HeadDataProcessor p) { return p.mHomeController; }
    public static void access$400(HeadDataProcessor p) { p.refreshHeader(); }
    public static void access$1100(HeadDataProcessor p) { p.queryBackgroundTask(); }
    /**
     * Account change: the old top four list is dropped before the page is told, and a forced
     * reload follows in the caller's thread.
     */
    public static void access$2900(HeadDataProcessor p, String source) {
        p.kingKongList = null;
        p.mHomeController.onAccountChange();
        p.loadHeadData(true, source);
    }
    public static void access$3200(HeadDataProcessor p) { p.mHomeController.onConfigRpcFailed(); }
    /**
     * Flattens the objects of all spaces in order and keeps the first two; null spaces and null
     * lists are skipped. Example: spaces [A:[o1], B:null, C:[o2, o3]] give spaceObjectInfo o1 and
     * alternateSpaceObjectInfo o2, and o3 is dropped. With no objects both stay null.
     */
    public static AdCornerData access$3300(HeadDataProcessor p, boolean fromRpc, List<SpaceInfo> spaceInfos, Map<String, DynamicInfoWrapper> dynamicInfos) {
        AdCornerData data = new AdCornerData();
        List<SpaceObjectInfo> objects = new ArrayList<>();
        if (spaceInfos != null) {
            for (SpaceInfo info : spaceInfos) {
                if (info != null && info.spaceObjectList != null) {
                    objects.addAll(info.spaceObjectList);
                }
            }
        }
        data.spaceObjectInfo = objects.isEmpty() ? null : objects.get(0);
        data.alternateSpaceObjectInfo = objects.size() > 1 ? objects.get(1) : null;
        return data;
    }
    public static UsualRevisit access$3400(HeadDataProcessor p, Map<String, DynamicInfoWrapper> dynamicInfos, SellingPoint point, SimpleSpaceObjectInfo cornerInfo, SceneCard sceneCard) {
        // The map and the other values are stored as given, without copies.
        UsualRevisit revisit = new UsualRevisit();
        revisit.dynamicInfoWrapperMap = dynamicInfos;
        revisit.sellingPoint = point;
        revisit.simpleSpaceObjectInfo = cornerInfo;
        revisit.sceneCard = sceneCard;
        return revisit;
    }
    public static void access$3500(HeadDataProcessor p, Map<String, DynamicInfoWrapper> dynamicInfos) {
        p.mHomeController.onGetItemAnimationSuccess(dynamicInfos);
    }
    public static void access$3600(HeadDataProcessor p, SyncMessage message) {
        // The message may be null; only its biz is logged before the ad flag is set.
        HomeLoggerUtils.debug(TAG, "sync message " + (message == null ? null : message.biz));
        p.refreshAds();
    }
    public static ILongLinkSyncService access$3700(HeadDataProcessor p) {
        // The service is looked up on each call and may be null.
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ILongLinkSyncService.class.getName());
    }

    // ---- statics named by the pieces ----
    public static HomeDataUpdateListener getSpaceInfoListener(HeadDataProcessor p) { return p.mHomeController; }
    public static HomeDataUpdateListener getRevisitToolListener(HeadDataProcessor p) { return p.mHomeController; }
    public static String getTravelParam1(HeadDataProcessor p) { return p.travelParam1; }
    public static String getTravelParam2(HeadDataProcessor p) { return p.travelParam2; }
    /**
     * Always a forced refresh, queued on LOADER.
     */
    public static void refreshHeadData(HeadDataProcessor p) { p.refreshHeadData(true); }
    public static void refreshSearchWordCache(HeadDataProcessor p) { p.titleModel = new HeadTitleModel(); }
    public static void resetAppData(HeadDataProcessor p) { p.topFourHasUpdate = false; }
    public static void resetSearchHitData(HeadDataProcessor p) { p.refreshHeader(); }
    /**
     * Any config change is reported to the page as a successful config answer.
     */
    public static void onHomeConfigChanged(HeadDataProcessor p, String key, String value) { p.updateConfigData(true); }
    public static void syncHomeConfig(HeadDataProcessor p, String key, String value) { p.updateConfigData(true); }
    /** A successful background-word answer (BgWordRpcSubscriber): the title shows the words anew. */
    public static void processBgWordResponse(HeadDataProcessor p, BgWordResponse response) { p.refreshHeader(); }

    public static void applySpaceInfo(HeadDataProcessor p, SpaceInfo spaceInfo, String spaceCode) {
        // The space info always goes to the HEAD target with false.
        p.mHomeController.onSpaceInfoUpdate(ENUM_TARGET.HEAD, spaceInfo, false);
    }

    public static void applySearchWord(HeadDataProcessor p, SpaceInfo spaceInfo) {
        p.mHomeController.onSpaceInfoUpdate(ENUM_TARGET.TITLE, spaceInfo, false);
    }

    public static HeadKingKongModel buildKingKongModel(HeadDataProcessor p, BadgeSpaceInfo spaceInfo, String spaceCode, boolean forceRefresh) {
        // Wraps the current kingKongList with the space code and flag.
        return new HeadKingKongModel(p.kingKongList, spaceCode, forceRefresh);
    }

    // ---- loading ----
    public void refreshHeadData(boolean force) {
        // Queued, so it runs after any load already waiting on LOADER.
        LOADER.execute(new HeadDataLoadTask(this, force, "refresh"));
    }

    /** Runs on the loader thread: top four, then the head's ad spaces. */
    public void loadHeadData(boolean force, String source) {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        HomeLoggerUtils.debug(TAG, "loadHeadData force=" + force + " from " + source);
        // refreshAds runs as soon as updateTopFour returns, not after KingKongDataCallback is
        // called.
        HomeTopFourManager.getInstance().updateTopFour(context, new KingKongDataCallback(this));
        refreshAds();
    }

    public void loadHeadSpace(String first, String second) {
        // Both params are stored before refreshAds, so anything that reads them after the flag is
        // set sees the new values.
        travelParam1 = first;
        travelParam2 = second;
        refreshAds();
    }

    public void refreshAds() {
        topFourHasUpdate = true;
    }

    public void refreshHeader() {
        // A null space info with the TITLE target makes the page show its title anew.
        mHomeController.onSpaceInfoUpdate(ENUM_TARGET.TITLE, null, false);
    }

    public void updateConfigData(boolean success) {
        // A failed config answer reaches nothing here.
        if (success) {
            mHomeController.onConfigRpcSuccess();
        }
    }

    public void queryBackgroundTask() {
        HomeLoggerUtils.debug(TAG, "queryBackgroundTask " + secondScreenTaskInfo);
    }

    public void registerSyncCallback() {
        HomeLoggerUtils.debug(TAG, "registerSyncCallback");
    }

    public void handleFeedsIntent(Intent intent) {
        HomeLoggerUtils.debug(TAG, "feeds intent " + (intent == null ? null : intent.getAction()));
    }

    public void handleAdvertisementData(String key, String status) {
        HomeLoggerUtils.debug(TAG, "advertisement " + key + "=" + status);
        refreshAds();
    }

    public void updateFrontPageData(String from, Map map) {
        HomeLoggerUtils.debug(TAG, "front page data from " + from);
        // from and map are only logged; the page is told to show its loading view.
        mHomeController.onLoadingViewShow();
    }

    public void afterBadgeDealAnimation(SpaceInfo spaceInfo) {
        // A null space info is ignored.
        if (spaceInfo != null) {
            mHomeController.onSpaceInfoUpdate(ENUM_TARGET.HEAD, spaceInfo);
        }
    }

    public void filterSuperDynamic(Map<String, DynamicInfoWrapper> dynamicInfos, SpaceObjectInfo superCorner, SpaceObjectInfo gridCorner, SimpleSpaceObjectInfo usualCorner) {
        if (dynamicInfos != null && superCorner != null && superCorner.objectId != null) {
            // Only the super corner's objectId is removed from the map; for example objectId "X"
            // removes the entry keyed "X". The map must accept removal.
            dynamicInfos.remove(superCorner.objectId);
        }
    }

    public void clearDynamicNoti(String notiId, Object extra) {
        HomeLoggerUtils.debug(TAG, "clearDynamicNoti " + notiId);
    }

    public void clearSearchBarIcon() { titleModel = new HeadTitleModel(); }

    public void clearSearchSkin() { refreshHeader(); }

    public void initKingKongCornerAdInfo() { refreshAds(); }

    public void initAppCenterCornerAdInfo() { refreshAds(); }

    public void setNetworkNoticeShow() { networkNoticeShow = true; }

    public void onHeadKingKongUpdated() { topFourHasUpdate = false; }

    public void updateHeadKingKongData(BadgeSpaceInfo spaceInfo, String spaceCode, HeadKingKongUpdateCallback callback, Object config) {
        // The load is queued on LOADER with force false and the callback gets the result there.
        LOADER.execute(new KingKongLoadTask(this, spaceInfo, spaceCode, false, callback));
    }

    // ---- getters ----
    public HomeDataUpdateListener getHeadDataCallback() { return mHomeController; }
    public AdSpaceInfoCallback getAdGetSpaceInfoCallBack() { return adSpaceInfoCallback; }
    public KingKongBadgeHelperV2 getKingKongBadgeHelper() { return kingKongBadgeHelper; }
    public Object getHeadKingKongConfig() { return null; }
    public HeadTitleModel getTitleModel() { return titleModel; }
    public List<KingKongModel> getKingKongList() { return kingKongList; }
    public void setKingKongList(List<KingKongModel> list) { kingKongList = list; }

    /** A second-screen task animation is running while the task still reports itself. */
    public boolean isAnimWorking(APBGServiceBaseModelProtocol taskInfo) {
        // An identity check: only the very object held in secondScreenTaskInfo counts, an equal
        // copy does not, and null is always false.
        return taskInfo != null && taskInfo == secondScreenTaskInfo;
    }
}
