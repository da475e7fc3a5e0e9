/*
 * Handles taps on a collection grid item held by a UsualItemViewHolder. Unless a redirect handles
 * it, onClick routes through DexAOPEntry; __onClick_stub calls the private body. That body drops
 * fast repeat taps, lets the owning GridUsualView react and reports dynamic-icon replays. It then
 * records clicks either on the revisit tool or on the capsule, ad corner and corner badge, chosen
 * by HomeConfig.hrtUpgradeEnable.
 */
package home.usual;

import android.view.View;

import com.alipay.android.phone.home.ads.AdCacheUtil;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.FatigueManagerV2;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.outanim.OutFrameworkHomeAnimOperator;
import com.alipay.android.phone.home.usual.GridUsualView;
import home.usualview.AdapterItemListener;
import com.alipay.android.phone.home.usual.UsualItem;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeItemAdUtil;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 *
 * 收藏夹项点击监听器
 * @ClassName UsualItemClickListener
 */
public final class UsualItemClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction. Its item, listener, views and ad data are read on every click, so
     * rebinding the holder changes what a click acts on.
     */
    public UsualItemViewHolder holder;

    public UsualItemClickListener(UsualItemViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A tap that isFastClick rejects returns before any logging, grid call or click report.
        if (ToolUtils.isFastClick()) {
            return;
        }
        // Logs the state that decides the report branches below, read before any of them run.
        HomeLoggerUtils.debug("UsualItemViewHolder", "doAppClick isShowedDynamic:" + holder.hasShowedDynamic() + " isShowCapsule:" + holder.isCapsuleVisible() + " isShowCorner:" + holder.hasAdCorner() + " appId:" + holder.getAppId());
        if (this.holder.itemClickListener != null) {
            UsualItem usualItem = this.holder.usualItem;
            // The listener must be a AdapterItemListener, or this cast throws. Its
            // this$0 is the GridUsualView that the calls below act on.
            AdapterItemListener clickCallback = (AdapterItemListener) this.holder.itemClickListener;
            // The grid reacts only when access$800 returns false. The dynamic, capsule and corner
            // reporting below runs either way, including when the holder has no listener.
            if (!GridUsualView.access$800(clickCallback.gridView)) {
                GridUsualView._access$900(clickCallback.gridView, this.holder, usualItem);
                // access$200 must return non-null here, because its operator is fetched without a
                // check.
                OutFrameworkHomeAnimOperator animOperator = GridUsualView.access$200(clickCallback.gridView)
                        .getOutFrameworkHomeAnimOperator();
                // The operator is tagged only when it exists and the holder has an item. Otherwise
                // its animTag and currentAppId keep their earlier values.
                if (animOperator != null && usualItem != null) {
                    String appId = usualItem.appId;
                    animOperator.animTag = "usual";
                    animOperator.currentAppId = appId;
                }
            }
        }

        // 小动态打开时上报日志
        if (holder.lottieView != null && holder.hasShowedDynamic()) {
            // The replay is recorded before clickReport, and only when a lottie view exists and
            // its dynamic content has been shown.
            HomeAnimReplayUtil.recordDynamicReplay(holder.dynamicInfo);
            holder.lottieView.clickReport(null, false);
        }

        // Exactly one of two reporting paths runs: the revisit tool when hrtUpgradeEnable is on,
        // otherwise the capsule, ad corner and UEP corner reporting.
        if (HomeConfig.hrtUpgradeEnable()) {
            // 管家点击
            if (null != holder.revisitTool) {
                holder.revisitTool.click();
                // 管家行为上报
                if (HomeItemAdUtil.haveScript(holder.cornerBadge)) {
                    // The ad click is reported only when the corner badge carries a script, while
                    // the tool click above happens regardless.
                    ToolUtils.reportAdExposeOrClick(holder.revisitTool.getSpaceInfo(), holder.revisitTool.getCreativeId(), "CLICK");
                }
            }
        } else {
            // 记录卖点点击，同时告知动画管理器
            if (holder.isCapsuleVisible()) {
                // appId is kept for the animation manager, while recordClick fetches it again;
                // both read the same holder.
                String appId = holder.getAppId();
                FatigueManagerV2.getInstance().recordClick(FatigueManagerV2.NewFatigueControlType.SELL_POINT, holder.getAppId());
                ItemAnimationManager.getInstance().clickSellingPoint(appId);
            }

            // 记录广告角标点击
            if (holder.hasAdCorner()) {
                // This path reads holder.adSpaceInfo directly, so hasAdCorner returning true
                // requires adSpaceInfo to be set.
                FatigueManagerV2.getInstance().recordClick(FatigueManagerV2.NewFatigueControlType.AD_CORNER, holder.getAppId());
                ToolUtils.reportAdExposeOrClick(holder.adSpaceInfo.getOriginalSpaceInfo(), holder.adSpaceInfo.getObjectId(), "CLICK");
                //删除广告缓存的数据
                if(HomeConfig.homeCacheSpaceInfoEnable()){
                    // The cached APPICON space data is cleared only when homeCacheSpaceInfoEnable
                    // is on; the corner click count below is raised either way.
                    AdCacheUtil.removeBySpaceCode(AdSpaceCodeEnum.APPICON.getSpaceCode());
                }

                // AdCornerManager 管理数据修改
                AdCornerManager.getInstance().addCornerClickTimes(holder.adSpaceInfo.getAppId());
            }

            // UEP角标自动上报点击spm
            if(!HomeConfig.homeUEPCornerLottieErrorRb()){
                // Runs only when homeUEPCornerLottieErrorRb is false and the badge is VISIBLE; an
                // INVISIBLE or GONE badge sends no spm event.
                if (holder.cornerBadge != null && holder.cornerBadge.getVisibility() == View.VISIBLE) {
                    SpaceInfo spaceInfo = null;
                    SpaceObjectInfo objectInfo = null;
                    // Without adSpaceInfo both infos stay null, and the event is still sent with
                    // the badge view alone.
                    if (holder.adSpaceInfo != null) {
                        spaceInfo = holder.adSpaceInfo.getOriginalSpaceInfo();
                        objectInfo = holder.adSpaceInfo.getOriginalSpaceObjectInfo();
                    }
                    HomeLoggerUtils.debug("UsualItemViewHolder", "autoCornerClickSpm torchClickEvent");
                    SpmLogUtil.torchClickEvent(holder.cornerBadge, spaceInfo, objectInfo, null);
                }
            }

        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Unlike the Runnables in this package, there is no sFlag check: every click the
            // redirect does not handle is handed to DexAOPEntry.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UsualItemClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows any Throwable without declaring it.
        throw (T) thrown;
    }
}
