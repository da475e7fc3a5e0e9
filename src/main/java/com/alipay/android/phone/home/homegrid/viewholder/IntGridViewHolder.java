/*
 * Holds one home-grid app cell: it finds the icon and title views inside its
 * AppItemRelativeLayout, answers that layout's cache-helper queries (action type, JSON snapshot,
 * scheme) and handles taps and long presses on the cell. A tap enters through onClick and ends in
 * __onClick_stub_private, which logs SPM data and either starts the app id "20000081" directly or
 * launches the item through LauncherAppUtils. A long press may open the quick menu from
 * HomeGridQuickMenuHelper. The public fields itemModel, position, itemClickListener and
 * eventCallback are set from outside and read on each event. When the static redirectTarget is set
 * and PatchProxy reports a call as supported, the proxied result replaces the method body.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.cache.GridAppJumpModel;
import com.alipay.android.phone.home.data.ItemEventCallback;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.AppItemRelativeLayout;
import com.alipay.android.phone.home.homegrid.HomeGridQuickMenuHelper;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homeheader.HomeHeadV2ItemClickListener;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.compositeview.ImageCombinationView;
import com.alipay.android.phone.wallet.spmtracker.SpmTracker;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class IntGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, AppItemRelativeLayout.HomeGridCacheHelper,
        View$OnClickListener_onClick_androidviewView_stub, View$OnLongClickListener_onLongClick_androidviewView_stub {
    /**
     * Shared by every instance. Each method passes its own string key ("0" through "12") to
     * PatchProxy, and a supported result short-circuits the normal body.
     */
    public static ChangeQuickRedirect redirectTarget;
    public LauncherAppUtils appUtils;
    public ImageView iconImage;
    public AppItemRelativeLayout itemLayout;
    public BaseGridItemModel itemModel;
    public HomeGridRecylerViewHolder.OnItemClickListener itemClickListener;
    /**
     * Created with the holder, so it is bound to the Looper of the constructing thread. It is
     * handed to launchHomeAppsWithLocation on every launch.
     */
    public Handler handler = new Handler();
    public HomeGridRecyclerAdapter adapter;
    public Context context;
    public ItemEventCallback eventCallback;
    public float scale = 1.0f;
    public ImageCombinationView combinationIconView;
    /**
     * Zero-based cell index set from outside. Click logging appends position + 1 to the SPM, so
     * index 2 logs as "a14.b62.c588.3".
     */
    public int position;
    public TextView titleView;

    /**
     * If the proxy returns a ConstructorCode, afterSuper runs instead of the body, and adapter,
     * context and both views stay unset.
     */
    public IntGridViewHolder(AppItemRelativeLayout itemView, Context context, HomeGridRecyclerAdapter adapter) {
        super(itemView);
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{itemView, context, adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.itemLayout = itemView;
        this.context = context;
        // Both views are looked up once here. The click and long-press paths never touch them.
        iconImage = (ImageView) itemLayout.findViewById(R.id.home_item_icon);
        titleView = (TextView) itemLayout.findViewById(R.id.home_item_title);
    }

    public String getAppId() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Casting null succeeds, so a missing model returns "" instead of throwing.
        HomeGridAppItem homeGridInfo = (HomeGridAppItem) itemModel;
        if (homeGridInfo == null) {
            return "";
        } else {
            return homeGridInfo.appId;
        }
    }

    /**
     * Each call builds a new mutable map, so the click path can add "haveLottie" and "page"
     * without affecting later calls. The three "N" flags are put after the common ext info, so
     * they overwrite any same-named keys in it.
     */
    public final Map<String, String> buildSpmParams() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "6", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        Map<String, String> spmMap = new HashMap<>();
        spmMap.putAll(SpmLogUtil.getCommonSpmExtInfo());
        spmMap.put("haveScript", "N");
        spmMap.put("haveBluePoint", "N");
        spmMap.put("haveRecommend", "N");
        return spmMap;
    }

    /**
     * An item is invalid when it has no model or its appId is null or empty. This gates launching
     * on click, the whole long-press action and getScheme.
     */
    public final boolean isInvalidItem() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "7", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        HomeGridAppItem model = (HomeGridAppItem) itemModel;
        return model == null || TextUtils.isEmpty(model.appId);
    }

    /**
     * Returns 1 for every item.
     */
    @Override // com.alipay.android.phone.home.homegrid.AppItemRelativeLayout.HomeGridCacheHelper
    public int getActionType() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "8", int.class);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
        }
        return 1;
    }

    @Override // com.alipay.android.phone.home.homegrid.AppItemRelativeLayout.HomeGridCacheHelper
    public String getJsonStr() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "9", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Wraps the current model and getLayoutPosition() in a GridAppJumpModel and serializes it
        // with fastjson. A serialization failure is logged and returns null instead of throwing,
        // so callers must handle a null string.
        GridAppJumpModel model = new GridAppJumpModel();
        model.appItem = itemModel;
        model.jumpType = getLayoutPosition();
        try {
            return JSON.toJSONString(model);
        } catch (Exception e) {
            HomeLoggerUtils.error("IntGridViewHolder", e);
            return null;
        }
    }

    @Override // com.alipay.android.phone.home.homegrid.AppItemRelativeLayout.HomeGridCacheHelper
    public String getScheme() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "10", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The validity check comes first so itemModel.appId is never read from a null model.
        if (isInvalidItem()) {
            return "";
        }
        return itemModel.appId;
    }

    private void __onClick_stub_private(View v) {
        // The body runs only if the proxy does not take key "2", ToolUtils.isFastClick() reports
        // no rapid repeat, and the clicked view is this holder's itemView itself.
        if (!(redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "2", View.class, void.class).isSupported) && !ToolUtils.isFastClick() && v == this.itemView) {
            HomeLoggerUtils.debug("IntGridViewHolder", "onClick home item view");
            if (!isInvalidItem()) {
                // The app id is written to shared storage before any logging or launch, so it is
                // recorded even if the launch fails.
                DynamicOptimizationManager.writeGridClickAppidToSp(getAppId());
                Map<String, String> clickParams = new HashMap<>();
                Map<String, String> spmParams = buildSpmParams();
                spmParams.put("haveLottie", "N");
                SpmLogUtil.spmHomeGridClick("a14.b62.c588." + (this.position + 1), getAppId(), this.position, spmParams);
                // For items HomeRevisionUtils treats as unmovable mini apps, a second click log
                // may be sent under a config switch. The cached tip tag is added as "page" only
                // after both log calls, so only the launch parameters carry it.
                if (HomeRevisionUtils.isUnMovableMiniApp(this.itemModel)) {
                    if (HomeConfig.homeGridMiniMoreUepRb()) {
                        SpmLogUtil.spmHomeGridClick("a14.b62.c588.d152507", this.itemModel.appId, this.position, spmParams);
                    }
                    String tag = TipFatigueManager.getInstance().tipTagCache;
                    if (!TextUtils.isEmpty(tag)) {
                        spmParams.put("page", tag);
                    }
                }
                // App id "20000081" skips LauncherAppUtils. It logs an all-app click, starts the
                // app through the micro-application context with source "20000002" and counts the
                // click without a scheme.
                if (TextUtils.equals(this.itemModel.appId, "20000081")) {
                    SpmLogUtil.homeGridAllAppClick(this.context, spmParams);
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp("20000002", "20000081", null);
                    HomeMonitor.homeClickCount("grid", "20000081", null);
                } else {
                    // Created on the first launch and then reused for this holder's lifetime.
                    if (this.appUtils == null) {
                        this.appUtils = new LauncherAppUtils(this.context);
                    }
                    this.appUtils.launchHomeAppsWithLocation(this.itemModel, this.handler, "", spmParams, clickParams);
                    HomeGridAppItem itemModelTemp = (HomeGridAppItem) this.itemModel;
                    if (itemModelTemp != null) {
                        // The grid click count records the app id together with its jumpScheme.
                        HomeMonitor.homeClickCount("grid", itemModelTemp.appId, itemModelTemp.jumpScheme);
                    }
                }
            }
            // This runs for invalid items too, after any launch, so the listener hears every
            // accepted tap on the cell.
            if (this.itemClickListener != null) {
                ((HomeHeadV2ItemClickListener) this.itemClickListener).onItemClick(this, this.itemModel);
            }
        }
    }

    private boolean __onLongClick_stub_private(View view) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirectTarget, "4", View.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // Nothing happens for invalid items, while a light preinstall is pending, or for "20000081". Returning true
        // still consumes the press, so no click follows it.
        if (!isInvalidItem() && !HomeLogReplayHelper.isLightPreinstallPending(this.context) && !TextUtils.equals(this.itemModel.appId, "20000081")) {
            HomeLoggerUtils.debug("IntGridViewHolder", "onLongClick");
            // The popup opens only when isAppEditable accepts the model's moveable value. The
            // long-press SPM click below is sent either way.
            if (HomeRevisionUtils.isAppEditable(this.itemModel.moveable)) {
                HomeGridQuickMenuHelper.getInstance().showPopup(this, this.itemModel, this.eventCallback, false);
            }
            if (this.itemModel != null) {
                Map<String, String> properties = new HashMap<>();
                if (StringUtils.isNotEmpty(this.itemModel.appId)) {
                    // "appid" is included only when it is non-empty, so the tracker may receive an
                    // empty properties map.
                    properties.put("appid", this.itemModel.appId);
                }
                SpmTracker.click(this.itemLayout.getContext(), "a14.b62.c588.d42907", "ALIPAYHOME", properties);
            }
        }
        return true;
    }

    /**
     * Entry used by the DexAOP stub interface. It checks proxy key "1" and then delegates to the
     * private body, which checks key "2" itself.
     */
    @Override
    public void __onClick_stub(View v) {
        if (!(redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "1", View.class, void.class).isSupported)) {
            __onClick_stub_private(v);
        }
    }

    @Override
    public boolean __onLongClick_stub(View view) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirectTarget, "3", View.class, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override
    public void onClick(View v) {
        try {
            if (!(redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "11", View.class, void.class).isSupported)) {
                if (getClass() != IntGridViewHolder.class) {
                    __onClick_stub_private(v);
                } else {
                    DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(IntGridViewHolder.class, this, v);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult result = PatchProxy.proxy(v, this, redirectTarget, "12", View.class, boolean.class);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
            }
            if (getClass() != IntGridViewHolder.class) {
                return __onLongClick_stub_private(v);
            }
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(IntGridViewHolder.class, this, v);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the given throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
