/*
 * Shows a placeholder CacheImageView holding a cached bitmap of the home grid until the real
 * content is ready, and turns clicks on that placeholder into app launches. setCacheInfo stores a
 * BitmapResultHolder and shows its bitmap through setFakeGridImage at the cached width and height.
 * It also attaches a SchemeJumpListener, which calls back into doFakeAppClickEvent. That method
 * parses the click's JSON into a GridAppJumpModel, logs spm clicks with extras from
 * buildSpmExtras, reports ad clicks through feedbackAdClick and launches the app through the
 * lazily created LauncherAppUtils. Later, onContentReady posts a CacheClearTask that hides and
 * releases the placeholder.
 */
package com.alipay.android.phone.home.homeheader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.cache.GridAppJumpModel;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewInfo;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.personalbase.view.CacheImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * grid组件图片复写的容器。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridContainerView extends FrameLayout {
    /**
     * When this is non-null, each method first offers its call to PatchProxy, and a supported
     * result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created on the first non-null bitmap passed to setFakeGridImage and reused after that. It
     * stays null until then, which is why the methods here check it before use.
     */
    @Nullable
    public CacheImageView fakeImageView;

    /**
     * The last holder passed to setCacheInfo; a null holder sets this field back to null.
     */
    @Nullable
    public GeneralBitmapCacheUtil.BitmapResultHolder cacheResultHolder;

    /**
     * Created on first use by getLauncherAppUtils, which is how doFakeAppClickEvent reaches it.
     */
    public LauncherAppUtils launcherAppUtils;

    /**
     * Bound to the looper of the thread that constructs the view, and passed to
     * launchHomeAppsWithLocation when a click launches an app.
     */
    public Handler handler = new Handler();

    public GridContainerView(@NonNull Context context) {
        this(context, null);
    }

    public GridContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        if (patchRedirect != null
                && PatchProxy.proxy(this, patchRedirect, "8", void.class).isSupported) {
            return;
        }
        super.onFinishInflate();
        int childCount = getChildCount();
        // A child count other than one is only logged; the layout is left unchanged.
        if (childCount != 1) {
            LoggerFactory.getTraceLogger().debug("GridContainerView", "onFinishInflate");
        }

    }

    /**
     * 解析json相关字段数据做点击事件
     * */
    public static void doFakeAppClickEvent(GridContainerView view, LoadingViewInfo loadingViewInfo) {
        if (patchRedirect != null
                && PatchProxy.proxy(new Object[]{view, loadingViewInfo, GridContainerView.class, LoadingViewInfo.class, void.class}, null, patchRedirect, "4").isSupported) {
            return;
        }
        // A null info is logged and ignored, so SchemeJumpListener can forward whatever the image
        // view hands it.
        if (loadingViewInfo == null) {
            LogCatUtil.error("GridContainerView", "doFakeAppClickEvent param loadingViewInfo is null.");
            return;
        }
        try {

            String jsonStr = loadingViewInfo.jsonStr;
            HomeLoggerUtils.debug("GridContainerView", "grid onSchemeJump doFakeAppClickEvent-jsonStr：" + jsonStr);
            // fastjson maps the stored JSON onto GridAppJumpModel. A malformed string ends in the
            // JSONException handler, and any other failure below, including a null model, ends in
            // the generic handler.
            GridAppJumpModel gridAppJumpModel = JSON.parseObject(jsonStr, GridAppJumpModel.class);
            HomeGridAppItem appItem = gridAppJumpModel.appItem;
            boolean jumpEnabled = gridAppJumpModel.jumpEnabled;
            int jumpType = gridAppJumpModel.jumpType;
            // Only an item with a non-empty appId leads to click logging and a launch.
            if (appItem !=null && ! TextUtils.isEmpty(appItem.appId)) {
                Map<String, String> spmMap = view.buildSpmExtras(gridAppJumpModel);
                // App id 20000081 gets an extra homeGridAllAppClick log, and below it is started
                // directly.
                if (TextUtils.equals(appItem.appId, "20000081")) {
                    SpmLogUtil.homeGridAllAppClick(jumpEnabled, false, "");
                }

                //打点 注意：指针向后移动1位
                SpmLogUtil.spmHomeGridClick("a14.b62.c588." + (jumpType + 1), appItem.appId, jumpType, spmMap);
                // The spm id ends in jumpType plus one, so jumpType 0 gives a14.b62.c588.1 and
                // jumpType 2 gives a14.b62.c588.3. The same id goes to both the spm log above and
                // this auto-tracking log on the view.
                SpmLogUtil.autoAppGridClick(view, "a14.b62.c588." + (jumpType + 1), appItem.appId, jumpType, spmMap);

                //打点添加【d152507】
                if (HomeRevisionUtils.isUnMovableMiniApp(appItem) && HomeConfig.homeGridMiniMoreUepRb()) {
                    // A second pair of click logs under the fixed d152507 id is added only when
                    // the item passes isUnMovableMiniApp and the homeGridMiniMoreUepRb switch is
                    // on.
                    SpmLogUtil.spmHomeGridClick("a14.b62.c588.d152507", appItem.appId, jumpType, spmMap);
                    SpmLogUtil.autoAppGridClick(view, "a14.b62.c588.d152507", appItem.appId, jumpType, spmMap);
                }

                if (TextUtils.equals(appItem.appId, "20000081")) {
                    // This app is started through the micro application context with no source app
                    // or params, and the return skips ad feedback and the jump target.
                    AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20000081", null);
                    return;
                }
                //【点击行为埋点
                view.feedbackAdClick(appItem, jumpEnabled, gridAppJumpModel.spaceInfo);
                //【启动app
                HomeLoggerUtils.debug("GridContainerView", "clickApp:" + appItem.appId + "," + appItem.appName);
                // The model's jumpTarget is passed only when jumpEnabled is true; otherwise an
                // empty string goes in its place, together with this view's handler.
                view.getLauncherAppUtils().launchHomeAppsWithLocation(
                        appItem,
                        view.handler,
                        jumpEnabled ? gridAppJumpModel.jumpTarget : "",
                        null,
                        null);
            }else {
                // An item without an appId is reported as an event with an empty source_appid and
                // the whole JSON string as errorMessage, and the click goes no further.
                AntEvent.Builder builder = new AntEvent.Builder();
                builder.setEventID("1020253");
                builder.setBizType("ALIPAYHOME");
                builder.setLoggerLevel(2);
                builder.addExtParam("source_appid", "");
                builder.addExtParam("errorMessage", jsonStr);
                AntEvent antEvent = builder.build();
                antEvent.send();
            }
        } catch (JSONException e) {
            // Parse failures and any other Exception are logged and swallowed, so none escapes the
            // click callback.
            LogCatUtil.error("GridContainerView", "got json exeption", e);
        } catch (Exception e) {
            LogCatUtil.error("GridContainerView", "got unknown exeption", e);
        }
    }


    /**
     * @param gridAppJumpModel  the parsed grid jump data
     * @return Map the params need to be add to spm
     */
    public final Map<String, String> buildSpmExtras(GridAppJumpModel gridAppJumpModel) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(gridAppJumpModel, this, patchRedirect, "3", GridAppJumpModel.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // A new map is built on every call. It holds haveScript set to Y or N according to
        // jumpEnabled, plus the blue-dot key set to N. When appItem is null the map comes back
        // empty.
        Map<String, String> spmMap = new HashMap<>();

        HomeGridAppItem appItem = gridAppJumpModel.appItem;
        boolean jumpEnabled = gridAppJumpModel.jumpEnabled;
        if (appItem != null) {
            //根据是否有script配置，增加字段
            if (jumpEnabled) {
                spmMap.put("haveScript", "Y");
            } else {
                spmMap.put("haveScript", "N");
            }

            spmMap.put(SpmLogUtil.getBluedotSpmExtKey(), "N");
        }
        return spmMap;
    }


    public final void feedbackAdClick(HomeGridAppItem homeAppItem, boolean hasJumpTarget, SimpleSpaceObjectInfo spaceObjectInfo) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{homeAppItem, hasJumpTarget, spaceObjectInfo, HomeGridAppItem.class, boolean.class, SimpleSpaceObjectInfo.class, void.class}, this, patchRedirect, "5").isSupported) {
            // Ad feedback is sent only when a jump is enabled and the space info belongs to the
            // same appId as the clicked item; otherwise the method returns, after at most a debug
            // log.
            if (!hasJumpTarget) {
                return;
            }
            if (spaceObjectInfo == null || !TextUtils.equals(spaceObjectInfo.getAppId(), homeAppItem.appId)) {
                LoggerFactory.getTraceLogger().debug("AdCorner", "home responseToAd error click app:" + homeAppItem.appId);
                return;
            }
            LoggerFactory.getTraceLogger().debug("AdCorner", "home responseToAd normal click app:" + homeAppItem.appId);
            AdvertisementService mAdService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().getExtServiceByInterface(AdvertisementService.class.getName());
            // There are three feedback paths. With the corner switch on, server feedback uses the
            // original space info and the app's corner click count is increased. Otherwise the
            // APPICON space code is used when the rollback switch is on or there is no original
            // space info, and server feedback with the original space info covers the remaining
            // case.
            if (AdCornerManager.getInstance().isCornerSwitchEnable()) {
                mAdService.userFeedbackForServer(spaceObjectInfo.getOriginalSpaceInfo(), spaceObjectInfo.getObjectId(), "CLICK");
                AdCornerManager.getInstance().addCornerClickTimes(spaceObjectInfo.getAppId());
            } else if (HomeConfig.homeFeedbackUseSpaceInfoRollback() || spaceObjectInfo.getOriginalSpaceInfo() == null) {
                mAdService.userFeedback(AdSpaceCodeEnum.APPICON.getSpaceCode(), spaceObjectInfo.getObjectId(), "CLICK");
            } else {
                mAdService.userFeedbackForServer(spaceObjectInfo.getOriginalSpaceInfo(), spaceObjectInfo.getObjectId(), "CLICK");
            }
        }
    }


    public final LauncherAppUtils getLauncherAppUtils() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "6", LauncherAppUtils.class);
            if (proxyResult.isSupported) {
                return (LauncherAppUtils) proxyResult.result;
            }
        }
        // Created once, on the first call, with the view's context, then reused.
        if (null == launcherAppUtils) {
            launcherAppUtils = new LauncherAppUtils(getContext());
        }
        return launcherAppUtils;
    }

    /**
     * 隐藏缓存图片
     */
    public void onContentReady(@Nullable final Handler handler) {
        if (patchRedirect != null && PatchProxy.proxy(handler, this, patchRedirect, "7", Handler.class, void.class).isSupported) {
            return;
        }
        // Release is scheduled only while the placeholder exists and is VISIBLE; a GONE or
        // INVISIBLE placeholder is left as it is.
        if (fakeImageView != null && fakeImageView.getVisibility() != GONE && fakeImageView.getVisibility() != INVISIBLE) {
            // 内容控件已遮盖占位图，可以释放掉占位图
            Handler thisHandler = handler;
            // With no caller handler, a main-looper handler is used, so the task changes the view
            // on the UI thread.
            if (handler == null) {
                thisHandler = new Handler(Looper.getMainLooper());
            }
            CacheClearTask cacheClearTask = new CacheClearTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(cacheClearTask);
            // The task is first registered with DexAOP as a new Runnable, then posted through its
            // postDelayed proxy. The placeholder stays on screen for
            // HomeConfig.getHomeGridHideDelayTime after the content is ready.
            DexAOPEntry.hanlerPostDelayedProxy(thisHandler, cacheClearTask, HomeConfig.getHomeGridHideDelayTime());
        }
    }

    public void setCacheInfo(GeneralBitmapCacheUtil.BitmapResultHolder resultHolder) {
        if (patchRedirect != null && PatchProxy.proxy(resultHolder, this, patchRedirect, "9", GeneralBitmapCacheUtil.BitmapResultHolder.class, void.class).isSupported) {
            return;
        }
        // The holder is stored before the null check, so a null call also clears this field.
        cacheResultHolder = resultHolder;
        // A null holder hides an existing placeholder and removes its click data and interceptor,
        // but never creates the image view.
        if (resultHolder == null) {
            if (fakeImageView != null) {
                setFakeGridImage(null, 0, 0);
                fakeImageView.setDataAndJumpInterceptor(null, null);
            }
            return;
        }

        // The layout size is taken from the cached view info, so a 1080 by 360 bitmap gets a 1080
        // by 360 layout. A null cached bitmap takes the hide path in setFakeGridImage instead.
        setFakeGridImage(cacheResultHolder.cacheBitmap, cacheResultHolder.loadingViewCacheInfo.bitmapWidth, cacheResultHolder.loadingViewCacheInfo.bitmapHeigh);
        if (fakeImageView != null) {
            // The new listener routes placeholder clicks back to doFakeAppClickEvent with this
            // container.
            fakeImageView.setDataAndJumpInterceptor(cacheResultHolder.loadingViewCacheInfo, new SchemeJumpListener(this));
        }
    }

    public void setFakeGridImage(@Nullable Bitmap bitmap, int width, int height) {
        if (patchRedirect != null &&
                PatchProxy.proxy(new Object[]{bitmap, width, height, Bitmap.class, int.class, int.class, void.class}, this, patchRedirect, "10").isSupported) {
            return;
        }
        // A null bitmap only hides an existing view; it never creates one.
        if (bitmap == null) {
            if (fakeImageView != null) {
                fakeImageView.setVisibility(GONE);
            }
            return;
        }

        if (fakeImageView == null) {
            fakeImageView = new CacheImageView(getContext());
            // FIT_XY stretches the bitmap to exactly the width and height set in the layout params
            // below.
            fakeImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        fakeImageView.setVisibility(VISIBLE);
        // Width and height are used as pixel sizes, so the placeholder matches the cached bitmap's
        // recorded dimensions rather than the container's size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        fakeImageView.setLayoutParams(layoutParams);
        fakeImageView.setImageBitmap(bitmap);
        // the image view is reused, so it is only attached once
        if (fakeImageView.getParent() == null) {
            // addView places it after any existing children, and FrameLayout draws later children
            // on top, so the placeholder covers the grid content.
            addView(fakeImageView);
        }
    }
}
