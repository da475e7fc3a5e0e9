/*
 * Supplies the KingKong area's behaviour to SnapShotLayout. isCacheAvailable and
 * shouldInitWithCache judge a cached BitmapResultHolder by its size, extParams, expiry and a skin
 * or common-info match, and needsRefresh decides whether to capture again. initView builds the
 * real content and may schedule HideSnapshotTask. bindCacheView routes taps on the snapshot, and
 * onCacheViewAttached pushes decoration parameters back to the container and callback. The
 * container passed in is shared state: cache key, save callback, handler and decoration flags are
 * all read from it through its access$ methods. Every method first offers itself to PatchProxy via
 * $_classChange.
 */
package home.kingkong;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homeTopFour.KingKongJumpModel;
import com.alipay.android.phone.home.homeTopFour.KingKongJumpUtil;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.homecontainer.HomeRootRecyclerView;
import com.alipay.android.phone.home.homeheader.DecorationCallBackV2;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.Monitor$SnapshotEnum;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongSnapShotAdapter extends SnapShotLayout.SnapShotAdapter {
    public static ChangeQuickRedirect $_classChange;
    public final KingKongContainerView containerView;
    public final DecorationCallBackV2 decorationCallback;
    /**
     * contentLayout, parentView, recyclerView and decorationCallback are kept only to be handed to
     * the container's _access$000 in initView; decorationCallback also receives snapshot params in
     * onCacheViewAttached.
     */
    public final RelativeLayout contentLayout;
    public final ViewGroup parentView;
    public final HomeRootRecyclerView recyclerView;

    public KingKongSnapShotAdapter(KingKongContainerView kingKongContainerView, RelativeLayout relativeLayout, ViewGroup viewGroup, HomeRootRecyclerView homeRootRecyclerView, DecorationCallBackV2 decorationCallBackV2) {
        ChangeQuickRedirect redirect = $_classChange;
        if (redirect != null) {
            // ConstructorCode supplies fields by index: 0 contentLayout, 1 parentView, 2
            // recyclerView, 3 decorationCallback, 4 containerView. This order differs from the
            // parameter order, so it must be kept in step with the redirect.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView, relativeLayout, viewGroup, homeRootRecyclerView, decorationCallBackV2});
            if (code != null) {
                this.contentLayout = (RelativeLayout) code.getFieldValue(0);
                this.parentView = (ViewGroup) code.getFieldValue(1);
                this.recyclerView = (HomeRootRecyclerView) code.getFieldValue(2);
                this.decorationCallback = (DecorationCallBackV2) code.getFieldValue(3);
                this.containerView = (KingKongContainerView) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
        this.contentLayout = relativeLayout;
        this.parentView = viewGroup;
        this.recyclerView = homeRootRecyclerView;
        this.decorationCallback = decorationCallBackV2;
    }

    @Override
    public boolean isCacheAvailable(@Nullable GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bitmapResultHolder, this, $_classChange, "12", GeneralBitmapCacheUtil.BitmapResultHolder.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null holder or null cache info counts as available and reaches the final return true;
        // only a present info block is checked further.
        if (!(bitmapResultHolder == null || bitmapResultHolder.loadingViewCacheInfo == null)) {
            int bitmapWidth = bitmapResultHolder.loadingViewCacheInfo.bitmapWidth;
            int bitmapHeight = bitmapResultHolder.loadingViewCacheInfo.bitmapHeigh;
            int screenWidth = ViewUtils.getScreenWidth(this.containerView.getContext());
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldUseBitmapCache, bitmapWidth: " + bitmapWidth + ", bitmapHeight: " + bitmapHeight + ", viewWidth: " + screenWidth + " ,viewHeight: 0");
            // The bitmap must be exactly the screen width and have a positive height. For example,
            // a 1080-wide bitmap on a 1080-wide screen passes, while a 1440-wide one on that
            // screen returns false.
            if (bitmapWidth != screenWidth || bitmapHeight <= 0) {
                return false;
            }
            SnapShotCacheUtil.SnapShotParams snapShotParams = SnapShotCacheUtil.parseJsonExtString(bitmapResultHolder.loadingViewCacheInfo.extParams);
            if (SnapShotCacheUtil.isSnapShotHasDecoration(bitmapResultHolder)) {
                try {
                    // gmtEnd is compared with currentTimeMillis as epoch milliseconds. An empty
                    // value gives expiry 0, so a decorated snapshot without gmtEnd is treated as
                    // expired. Any exception here, such as a non-numeric gmtEnd, is logged and the
                    // expiry check is skipped rather than failing the snapshot.
                    String gmtEnd = snapShotParams.gmtEnd;
                    long expireTime = TextUtils.isEmpty(gmtEnd) ? 0L : Long.parseLong(gmtEnd);
                    long currentTimeMillis = System.currentTimeMillis();
                    HomeLoggerUtils.debug("KingKongContainerViewTag", "currentTime: " + currentTimeMillis + " , expired Time: " + gmtEnd);
                    if (currentTimeMillis > expireTime) {
                        return false;
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("KingKongContainerViewTag", e);
                }
            }
            // The parsed params are passed to the container tagged "useSnap" before the match
            // test, so this happens even when the method then returns false.
            KingKongContainerView.access$300(this.containerView, snapShotParams, "useSnap");
            SnapshotManager snapshotManager = SnapshotManager.SingletonHolder.instance;
            boolean matched;
            // The final key depends on config. With the upgrade flag, the snapshot's commonInfo
            // must equal SnapshotManager's current value; otherwise its skinId must equal the skin
            // now shown. TextUtils.equals treats two nulls as equal.
            if (HomeConfig.homeSnapShotUpgradeEnable()) {
                matched = TextUtils.equals(snapShotParams.commonInfo, snapshotManager.getCommonInfo(this.containerView.getContext()));
            } else {
                matched = TextUtils.equals(snapShotParams.skinId, HomeSkinManager.getHomeShowingSkinID());
            }
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldUseBitmapCache result: " + matched);
            return matched;
        }
        return true;
    }

    @Override
    public boolean needsRefresh() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "10", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // z never changes, so every path returns true; the branches differ only in the debug log
        // and the monitor failure reported. A failure is reported only when access$500 is true,
        // coded _NULL, _H0 or _GONE by the first failing test on the access$400 object. A zero
        // width with positive height and visibility matches none of the report branches.
        boolean z = true;
        if (KingKongContainerView.access$400(this.containerView) != null && KingKongContainerView.access$400(this.containerView).getWidth() > 0 && KingKongContainerView.access$400(this.containerView).getHeight() > 0 && KingKongContainerView.access$400(this.containerView).getVisibility() == 0 && KingKongContainerView.access$500(this.containerView)) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldDoCacheToBitmap, width: " + KingKongContainerView.access$400(this.containerView).getWidth() + ", height: " + KingKongContainerView.access$400(this.containerView).getHeight() + ", mIsDecorationShow: " + KingKongContainerView.access$500(this.containerView));
            return z;
        } else if (KingKongContainerView.access$400(this.containerView) == null) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldDoCacheToBitmap, advertisementview is null,   mIsDecorationShow: " + KingKongContainerView.access$500(this.containerView));
            if (KingKongContainerView.access$500(this.containerView)) {
                HomeLogReplayHelper.reportMonitorFailure("HOME_KING_KONG_", "decorationView_NULL", "doSnap");
            }
            return z;
        } else if (KingKongContainerView.access$400(this.containerView).getHeight() <= 0) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldDoCacheToBitmap, mDecorationView ,width or height < 0");
            if (KingKongContainerView.access$500(this.containerView)) {
                HomeLogReplayHelper.reportMonitorFailure("HOME_KING_KONG_", "decorationView_H0", "doSnap");
            }
            return z;
        } else if (KingKongContainerView.access$400(this.containerView) != null && KingKongContainerView.access$400(this.containerView).getVisibility() != 0) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldDoCacheToBitmap, mDecorationView , not visible");
            if (KingKongContainerView.access$500(this.containerView)) {
                HomeLogReplayHelper.reportMonitorFailure("HOME_KING_KONG_", "decorationView_GONE", "doSnap");
            }
        }
        return z;
    }

    @Override
    @NonNull
    public String getSceneId() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Same scene string that needsRefresh uses as the monitor scene for its failure reports.
        return "HOME_KING_KONG_";
    }

    @Override
    public String getCacheKey() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The key is read from the container through access$600; this adapter keeps no key of its
        // own.
        return KingKongContainerView.access$600(this.containerView);
    }

    @Override
    public SaveBitmapCallback getSaveCallback() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "2", SaveBitmapCallback.class);
            if (proxy.isSupported) {
                return (SaveBitmapCallback) proxy.result;
            }
        }
        // The save callback likewise belongs to the container and is returned as is.
        return KingKongContainerView.access$900(this.containerView);
    }

    @Override
    public boolean shouldInitWithCache(GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        boolean z;
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bitmapResultHolder, this, $_classChange, "11", GeneralBitmapCacheUtil.BitmapResultHolder.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returns false only when cache info is present with non-empty extParams; a null holder,
        // null info or empty extParams gives true. The log labels the result as
        // shouldHideSnapshotBitmap.
        if (bitmapResultHolder == null || bitmapResultHolder.loadingViewCacheInfo == null) {
            z = true;
        } else {
            z = true;
            if (!TextUtils.isEmpty(bitmapResultHolder.loadingViewCacheInfo.extParams)) {
                z = false;
            }
        }
        HomeLoggerUtils.debug("KingKongContainerViewTag", "shouldHideSnapshotBitmap, resultHolder: " + bitmapResultHolder + ", result: " + z);
        return z;
    }

    @Override
    public void initView(SnapShotLayout snapShotLayout, boolean hasRenderCache, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if ($_classChange != null) {
            if (PatchProxy.proxy(new Object[]{snapShotLayout, hasRenderCache, bitmapResultHolder, SnapShotLayout.class, boolean.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class}, this, $_classChange, "5").isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("KingKongContainerViewTag", "kingkong snapshot, initContentView, parent: " + snapShotLayout + ", hasRenderCache:" + hasRenderCache);
        // The real content is built on every call, whether or not a cached snapshot was drawn.
        KingKongContainerView._access$000(this.containerView, this.contentLayout, this.parentView, this.recyclerView, this.decorationCallback);
        // Only a snapshot without decoration is scheduled for hiding, 100 ms later on the
        // container's handler, and only when access$100 is non-null; decorated snapshots are not
        // scheduled here.
        if (hasRenderCache && !SnapShotCacheUtil.isSnapShotHasDecoration(bitmapResultHolder) && KingKongContainerView.access$100(this.containerView) != null) {
            Handler handler = KingKongContainerView.access$200(this.containerView);
            HideSnapshotTask hideSnapshotTask = new HideSnapshotTask(this);
            // The task is registered with DexAOPEntry on creation and posted through its handler
            // proxy rather than through handler.postDelayed directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(hideSnapshotTask);
            DexAOPEntry.hanlerPostDelayedProxy(handler, hideSnapshotTask, 100L);
        }
        // An event is sent on every initView call. useSnapShotSuccess carries hasRenderCache as
        // "true" or "false", and the page preview monitor records the same flag for
        // BLOCK_KINGKONG.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("101220");
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        builder.addExtParam("source_appid", "20000002");
        builder.addExtParam("fail_code", "102");
        builder.addExtParam("fail_reason", "氛围和四大金刚区域在冷启动的时候使用了贴图");
        builder.addExtParam("useSnapShotSuccess", "" + hasRenderCache);
        builder.build().send();
        HomeLogReplayHelper.updateHomePagePreview(Monitor$SnapshotEnum.BLOCK_KINGKONG, hasRenderCache);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "6", ViewGroup.LayoutParams.class);
            if (proxy.isSupported) {
                return (ViewGroup.LayoutParams) proxy.result;
            }
        }
        // The snapshot view fills its parent in both directions (-1 is MATCH_PARENT).
        return new LinearLayout.LayoutParams(-1, -1);
    }

    @Override
    public ViewGroup.LayoutParams getExtraLayoutParams() {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $_classChange, "7", ViewGroup.LayoutParams.class);
            if (proxy.isSupported) {
                return (ViewGroup.LayoutParams) proxy.result;
            }
        }
        // The extra view wraps its width (-2 is WRAP_CONTENT) and matches the parent's height.
        return new LinearLayout.LayoutParams(-2, -1);
    }

    @Override
    public boolean checkLoadingView(LoadingViewInfo loadingViewInfo) {
        if ($_classChange != null) {
            PatchProxyResult proxy = PatchProxy.proxy(loadingViewInfo, this, $_classChange, "4", LoadingViewInfo.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A loading view is accepted only with a non-empty url; null info or an empty url rejects
        // it.
        if (loadingViewInfo == null || TextUtils.isEmpty(loadingViewInfo.url)) {
            return false;
        }
        return true;
    }

    @Override
    public void bindCacheView(LoadingViewInfo loadingViewInfo, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if ($_classChange != null) {
            if (PatchProxy.proxy(new Object[]{loadingViewInfo, bitmapResultHolder, LoadingViewInfo.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class}, this, $_classChange, "8").isSupported) {
                return;
            }
        }
        // jumped records whether a direct app jump was made. The url is processed only while it
        // stays false, so one tap never triggers both.
        boolean jumped = false;
        if (loadingViewInfo != null) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "kingkong onSchemeJump, loadingViewInfo: " + loadingViewInfo);
            // Scheme type 3 carries a jump model in jsonStr; a matched app is opened directly instead of the url
            if (!HomeConfig.rollbackSnapshotScanJump() && loadingViewInfo.schemeType == 3) {
                if (!TextUtils.isEmpty(loadingViewInfo.jsonStr)) {
                    try {
                        KingKongJumpModel jumpModel = JSON.parseObject(loadingViewInfo.jsonStr, KingKongJumpModel.class);
                        if (jumpModel != null) {
                            HomeLoggerUtils.debug("KingKongContainerViewTag", "onSchemeJump, jumpToSaoYiSao, kingKongModel: " + jumpModel);
                            KingKongModel kingKongModel = new KingKongModel();
                            kingKongModel.setAppId(jumpModel.getAppId());
                            // App id "10000007" jumps whatever the rollback flag says; the other
                            // three ids jump directly only when kingKongJumpOptimizeRollback is
                            // false. Otherwise they, like any other id or a parse failure, fall
                            // back to the url below. jumped is set before each jump call, so an
                            // exception thrown by the jump itself still suppresses the url.
                            boolean kingKongJumpOptimizeRollback = HomeConfig.kingKongJumpOptimizeRollback();
                            if (TextUtils.equals(jumpModel.getAppId(), "10000007")) {
                                jumped = true;
                                KingKongJumpUtil.jumpToSaoYiSao(kingKongModel, this.containerView, true, true);
                            } else if (!kingKongJumpOptimizeRollback && TextUtils.equals(jumpModel.getAppId(), "20000056")) {
                                jumped = true;
                                KingKongJumpUtil.jumpToApp20000056(kingKongModel, this.containerView.getContext());
                            } else if (!kingKongJumpOptimizeRollback && TextUtils.equals(jumpModel.getAppId(), "20002047")) {
                                jumped = true;
                                KingKongJumpUtil.jumpToApp20002047(kingKongModel);
                            } else if (!kingKongJumpOptimizeRollback && TextUtils.equals(jumpModel.getAppId(), "20000021")) {
                                jumped = true;
                                KingKongJumpUtil.jumpToApp20000021(kingKongModel);
                            }
                        }
                    } catch (Exception e) {
                        HomeLoggerUtils.error("KingKongContainerViewTag", e);
                    }
                } else {
                    HomeLoggerUtils.debug("KingKongContainerViewTag", "loadingViewInfo.jsonStr is empty");
                }
            }
            if (!jumped && !TextUtils.isEmpty(loadingViewInfo.url)) {
                // The url goes to SchemeService. When its chinfo query parameter equals the home
                // decoration space code, the container is told through _access$800 with true, the
                // same call onCacheViewAttached makes with false.
                SchemeService schemeService = (SchemeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(SchemeService.class.getName());
                Uri uri = Uri.parse(loadingViewInfo.url);
                schemeService.process(uri);
                if (uri != null && AdSpaceCodeEnum.getHomeDecorationCode().equals(uri.getQueryParameter("chinfo"))) {
                    KingKongContainerView._access$800(this.containerView, bitmapResultHolder, true);
                }
            }
        }
    }

    @Override
    public void onCacheViewAttached(ImageView imageView, GeneralBitmapCacheUtil.BitmapResultHolder bitmapResultHolder) {
        if ($_classChange != null) {
            if (PatchProxy.proxy(new Object[]{imageView, bitmapResultHolder, ImageView.class, GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class}, this, $_classChange, "9").isSupported) {
                return;
            }
        }
        // Only snapshots carrying decoration are handled: the parsed params are stored on the
        // container through access$702, handed to decorationCallback, then _access$800 is called
        // with false. An exception at any step is logged and skips the steps after it.
        if (SnapShotCacheUtil.isSnapShotHasDecoration(bitmapResultHolder)) {
            try {
                SnapShotCacheUtil.SnapShotParams snapShotParams = SnapShotCacheUtil.parseJsonExtString(bitmapResultHolder.loadingViewCacheInfo.extParams);
                KingKongContainerView.access$702(this.containerView, snapShotParams);
                this.decorationCallback.onSnapShotSet(snapShotParams);
                KingKongContainerView._access$800(this.containerView, bitmapResultHolder, false);
            } catch (Exception e) {
                HomeLoggerUtils.error("KingKongContainerViewTag", e);
            }
        }
    }
}
