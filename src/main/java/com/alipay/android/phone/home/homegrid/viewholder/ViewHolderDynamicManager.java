/*
 * Manages a lottie animation layered over a HomeMoreViewHolder's icon. It stores the dynamic info,
 * creates the lottie view lazily inside the holder's container, switches between icon and lottie
 * visibility, and binds Torch logging to the lottie view. Callers store info through
 * setDynamicInfo and then call loadIconLottieAnimation, which checks the info against the holder's
 * current app id, creates or releases the lottie view and rebinds the log trace. The expanded flag
 * mirrors the icon visibility last requested. As in the grid holder, a set redirectTarget lets
 * PatchProxy replace any method's result.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.animation.ItemAnimationUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.widget.HomeItemLottieViewV2;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.android.phone.torchlog.core.treecontext.TreeContext;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.collapse.LottieStateLogListener;
import home.collapse.DynamicLottieListener;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class ViewHolderDynamicManager {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * True after construction and after every load. changeIconAndLottieStatus then sets it to its
     * showIcon argument.
     */
    public boolean expanded;
    /** The lottie stays visible while the cell is drawn into a snapshot. */
    public boolean keepLottieOnSave;
    public DynamicInfoWrapper dynamicInfo;
    /**
     * Null until the first load with usable info. Once created, it is kept and reused; a load
     * without usable info only releases it.
     */
    public HomeItemLottieViewV2 lottieView;
    @NonNull
    public HomeMoreViewHolder moreViewHolder;

    public ViewHolderDynamicManager(@NonNull HomeMoreViewHolder moreViewHolder) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{moreViewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.expanded = true;
        this.moreViewHolder = moreViewHolder;
    }

    /**
     * Copies five ad keys from the map. Keys missing from the input are stored with null values,
     * and a null input yields an empty map.
     */
    public static Map<String, String> pickAdKeys(Map<String, String> paramsMap) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(paramsMap, null, redirectTarget, "5", Map.class, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        Map<String, String> logInfo = new HashMap<>();
        if (paramsMap == null) {
            return logInfo;
        }
        logInfo.put("_ad_sys", paramsMap.get("_ad_sys"));
        logInfo.put("_act_src", paramsMap.get("_act_src"));
        logInfo.put("_act_id", paramsMap.get("_act_id"));
        logInfo.put("_item_src", paramsMap.get("_item_src"));
        logInfo.put("_item_id", paramsMap.get("_item_id"));
        return logInfo;
    }

    /**
     * Chooses the SPM from the biz id. For example, "GGHF0003" gives "a14.b62.c588.d207865", and
     * any unmatched or null biz id falls through to "a14.b62.c41035.d83064". The argument itself
     * must be non-null because getBizId is called on it directly.
     */
    public static String getSpmByBizId(DynamicInfoWrapper dynamicInfo) {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(dynamicInfo, null, redirectTarget, "6", DynamicInfoWrapper.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        if ("GGHF0001".equals(dynamicInfo.getBizId())) {
            return "a14.b62.c588.d207864";
        }
        if ("GGHF0002".equals(dynamicInfo.getBizId()) || "GGHF0003".equals(dynamicInfo.getBizId())) {
            return "a14.b62.c588.d207865";
        }
        if ("XCX-PTHFZH".equals(dynamicInfo.getBizId())) {
            return "a14.b62.c69782.d228666";
        }
        return "a14.b62.c41035.d83064";
    }

    /**
     * The icon uses INVISIBLE, so it keeps its layout space, while the lottie uses GONE. The
     * lottie part is skipped if no lottie view exists yet.
     */
    public final void changeIconAndLottieStatus(boolean showLottie, boolean showIcon) {
        if (!(redirectTarget != null && PatchProxy.proxy(new Object[]{showLottie, showIcon, boolean.class, boolean.class, void.class}, this, redirectTarget, "1").isSupported)) {
            this.expanded = showIcon;
            HomeLoggerUtils.debug("HugeAdManager", "showMoreCollapseAnim  changeIconAndLottieStatus");
            this.moreViewHolder.setIconVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);
            if (this.lottieView != null) {
                HomeLoggerUtils.debug("ItemViewDynamicManager", "showLottieView:" + showLottie);
                this.lottieView.setVisibility(showLottie ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void bindLogTrace() {
        if (!(redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported)) {
            // Without both info and a view, the method unbinds whatever lottieView currently
            // holds, possibly null, and does nothing else.
            if (this.dynamicInfo == null || this.lottieView == null) {
                Torch.unBind(this.lottieView);
                return;
            }
            String spmId = getSpmByBizId(this.dynamicInfo);
            // The "param" ext map is logged twice: whole, serialized as "paramExt", and split into
            // its five ad keys through pickAdKeys.
            Map<String, String> extMap = ItemAnimationUtil.getExtInfoByKey(this.dynamicInfo.getExtInfo(), "param");
            TreeContext torchUtils = Torch.forView(this.lottieView).setSpm(spmId);
            // Config switches shape the params. memoText is added only for sell-point dynamics and
            // scmExtInfo only while the tools-log switch is off. isShowStatic is added when the
            // state switch is on; otherwise overwriteParam(true) is set.
            if (ItemAnimationManager.isWithSellPointDynamic(this.dynamicInfo)) {
                torchUtils.addExtParam("memoText", this.dynamicInfo.getMemoText());
            }
            if (!HomeConfig.homeGridAppToolsLogRb()) {
                torchUtils.addExtParam("scmExtInfo", this.dynamicInfo.getScmExtInfo());
            }
            if (HomeConfig.homeLottieUepAddStateRb()) {
                torchUtils.addExtParam("isShowStatic", String.valueOf(this.dynamicInfo.getShowStatic()));
            } else {
                torchUtils.overwriteParam(true);
            }
            // The LottieStateLogListener receives this manager, so it can read the current info
            // and view when events fire.
            torchUtils.setBizCode("ALIPAYHOME").addExtParam("lottieID", this.dynamicInfo.getDynamicId()).addExtParam("lottieType", this.dynamicInfo.getBizId()).addExtParam("paramExt", JSON.toJSONString(extMap)).addExtParam(pickAdKeys(extMap)).addExtParam("appid", getMoreAppId()).setLogEventListener(new LottieStateLogListener(this)).bind();
        }
    }

    public final String getMoreAppId() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "3", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.moreViewHolder.getAppId();
    }

    public Context getContext() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "4", Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
        }
        return this.moreViewHolder.itemView.getContext();
    }

    /**
     * With no lottie view, this returns false even if the info is valid. With a view, it is true
     * when the view is already showing, or when the info is valid and not marked to show a static
     * picture.
     */
    public boolean hasLottieAnimation() {
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirectTarget, "7", boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (this.lottieView == null) {
            return false;
        }
        if (this.lottieView.isShow()) {
            return true;
        }
        return ItemAnimationUtil.isDynamicInfoValid(this.dynamicInfo) && this.dynamicInfo != null && !this.dynamicInfo.isShowStaticPic();
    }

    public void loadIconLottieAnimation() {
        DynamicInfoWrapper tempDynamicInfo;
        if (!(redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "8", void.class).isSupported)) {
            HomeLoggerUtils.debug("ItemViewDynamicManager", "loadIconLottieAnimation, appId: " + getMoreAppId() + ", mDynamicInfoWrapper: " + this.dynamicInfo);
            // The info is used only when it is valid and its app id equals the holder's current
            // app id. Info left over for another app falls back to the plain icon.
            if (ItemAnimationUtil.isDynamicInfoValid(this.dynamicInfo) && TextUtils.equals(this.dynamicInfo.getAppId(), getMoreAppId())) {
                tempDynamicInfo = this.dynamicInfo;
            } else {
                tempDynamicInfo = null;
            }
            HomeLoggerUtils.debug("ItemViewDynamicManager", "loadIconLottieAnimation, mDynamicInfoWrapper: " + tempDynamicInfo);
            this.expanded = true;
            // With no usable info, the icon is shown, the lottie is hidden and the existing lottie
            // view is released.
            if (tempDynamicInfo == null) {
                changeIconAndLottieStatus(false, true);
                if (this.lottieView != null) {
                    this.lottieView.release();
                }
            } else {
                String tag = tempDynamicInfo.getAppId();
                HomeLoggerUtils.debug("ItemViewDynamicManager", "updateLottieAndIcon, tag = " + tag);
                if (this.lottieView == null) {
                    // The new view starts GONE. Its size and top margin depend on whether the grid
                    // uses the old V2 display.
                    HomeItemLottieViewV2 newLottieView = new HomeItemLottieViewV2(this.moreViewHolder.itemView.getContext());
                    newLottieView.setOnLottieReadyListener(new DynamicLottieListener(this));
                    newLottieView.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams;
                    if (HomeRevisionUtils.isHomeGridOldV2(this.moreViewHolder.gridDisplayModel)) {
                        layoutParams = new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelOffset(R.dimen.home_appiconV2_wh), getContext().getResources().getDimensionPixelOffset(R.dimen.home_appiconV2_height_wh));
                        layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.v2_lottie_margin) - getContext().getResources().getDimensionPixelOffset(R.dimen.v2_icon_margin);
                    } else {
                        // The non-V2 size scales the icon dimensions by itemScale and truncates to
                        // int. For example, a 100 px icon width with itemScale 0.9 gives 90 px;
                        // the top margin is the lottie margin minus the icon margin, scaled the
                        // same way.
                        layoutParams = new RelativeLayout.LayoutParams((int) (((float) getContext().getResources().getDimensionPixelOffset(R.dimen.home_appicon_wh)) * this.moreViewHolder.itemScale), (int) (((float) getContext().getResources().getDimensionPixelOffset(R.dimen.home_appicon_height_wh)) * this.moreViewHolder.itemScale));
                        layoutParams.topMargin = (int) (((float) (getContext().getResources().getDimensionPixelOffset(R.dimen.lottie_margin) - getContext().getResources().getDimensionPixelOffset(R.dimen.icon_margin))) * this.moreViewHolder.itemScale);
                    }
                    // Rules 10 and 14 are RelativeLayout.ALIGN_PARENT_TOP and CENTER_HORIZONTAL,
                    // which pin the lottie to the top centre over the icon.
                    layoutParams.addRule(10);
                    layoutParams.addRule(14);
                    newLottieView.setLayoutParams(layoutParams);
                    // Inserting at index 1 puts the lottie above the container's first child and
                    // below any later children in drawing order.
                    this.moreViewHolder.containerView.addView(newLottieView, 1);
                    this.lottieView = newLottieView;
                    // A new view is bound right after it is created, and bound again after
                    // updateLottie by the call that follows this branch.
                    bindLogTrace();
                }
                this.lottieView.updateLottie(tempDynamicInfo, tag, ItemAnimationSceneEnum.HOME.getScene());
            }
            bindLogTrace();
        }
    }

    /**
     * This only stores the info. Nothing on screen changes until loadIconLottieAnimation runs.
     */
    public void setDynamicInfo(DynamicInfoWrapper dynamicInfo) {
        if (!(redirectTarget != null && PatchProxy.proxy(dynamicInfo, this, redirectTarget, "9", DynamicInfoWrapper.class, void.class).isSupported)) {
            HomeLoggerUtils.debug("ItemViewDynamicManager", "viewholder, setmDynamicInfoWrapper, appId: " + getMoreAppId() + ",  mDynamicInfoWrapper: " + dynamicInfo);
            this.dynamicInfo = dynamicInfo;
        }
    }
}
