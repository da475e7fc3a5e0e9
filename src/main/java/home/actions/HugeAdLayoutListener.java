/*
 * Drives the header's HugeAdManager on each layout change of the grid RecyclerView. Nothing
 * happens while the container has zero width or height. On the first usable layout, it maps the
 * contact's update type to a launch label and calls onCptUpdate. On later layouts, it compares the
 * ad slot's anchor point with the last recorded one: if the anchor moved, the ad is hidden and
 * reloaded; otherwise the ad view's top margin is reset to the slot's offset. All state it reads
 * and changes lives on the manager, so the listener holds only the two references.
 */
package home.actions;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.homeheader.hugead.GirdItemWrapper;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 广告栏位大刷信息流 栏位布局完成监听
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HugeAdLayoutListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View headView;
    public final RecyclerView recyclerView;

    public HugeAdLayoutListener(HomeHeadV2View headView, RecyclerView recyclerView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView, recyclerView});
            if (code != null) {
                // Patched construction reads recyclerView from index 0 and headView from index 1,
                // which is the reverse of the parameter order.
                this.recyclerView = (RecyclerView) code.getFieldValue(0);
                this.headView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] objArr = {v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom),
                    View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, this, redirect, "1").isSupported) {
                return;
            }
        }
        HugeAdManager manager = this.headView.hugeAdManager;
        ViewGroup itemContainer = this.recyclerView;
        HomeLoggerUtils.debug("HugeAdManager", "onItemLayoutFinished");
        // Only a container with non-zero width and height continues.
        if (itemContainer.getWidth() != 0 && itemContainer.getHeight() != 0 && itemContainer.getChildCount() >= 0) {
            // waitingFirstLayout gates a one-time launch report. It is cleared below, so later
            // layouts fall through to the anchor check instead.
            if (manager.waitingFirstLayout) {
                IHeadViewContact contact = manager.headViewContact;
                // During a pull refresh the flag is left set, so the first-layout report is tried
                // again on a later layout.
                if (contact != null && contact.isPullRefresh()) {
                    HomeLoggerUtils.debug("HugeAdManager", "isPullRefresh intercept");
                    return;
                }
                manager.waitingFirstLayout = false;
                IHeadViewContact currentContact = manager.headViewContact;
                String updateType;
                if (currentContact != null) {
                    updateType = currentContact.getUpdateType();
                } else {
                    // With no contact, the empty type falls into the default branch below.
                    updateType = "";
                }
                String cptUpdateType;
                // Mapping: foreGroundToHome gives hot_launcher and backToHome gives back_to_home.
                // isFirstToHome, or any other value including the empty string, gives
                // cold_launcher.
                if (!"isFirstToHome".equals(updateType)) {
                    if ("foreGroundToHome".equals(updateType)) {
                        cptUpdateType = "hot_launcher";
                    } else if ("backToHome".equals(updateType)) {
                        cptUpdateType = "back_to_home";
                    } else {
                        cptUpdateType = "cold_launcher";
                    }
                } else {
                    cptUpdateType = "cold_launcher";
                }
                HomeLoggerUtils.info("HugeAdManager", "getCptUpdateType:" + cptUpdateType);
                manager.onCptUpdate(cptUpdateType);
                return;
            }
            SpaceInfo spaceInfo = manager.spaceInfo;
            // The relayout check needs both the current space info and a previously recorded item
            // wrapper to compare against.
            if (spaceInfo != null && manager.lastItemWrapper != null) {
                GirdItemWrapper wrapper = manager.findItemWrapper(spaceInfo);
                if (wrapper != null) {
                    Point startPoint = wrapper.anchorPoint;
                    // If the slot's anchor moved, for example from (0,300) to (0,420), the ad is
                    // hidden with reason layoutChanged and reloaded with 1 instead of being
                    // adjusted in place. A null new anchor skips this branch.
                    if (startPoint != null && !startPoint.equals(manager.lastItemWrapper.anchorPoint)) {
                        HomeLoggerUtils.debugKV("HugeAdManager", "point change", "morePoint", startPoint,
                                "girdItemWrapper.getStartPoint()", manager.lastItemWrapper.anchorPoint);
                        manager.hide("layoutChanged", true);
                        manager.reload(1);
                        return;
                    }
                    // Otherwise, unless the rollback config is on, the top margin of an ad that is
                    // showing and attached is set to the wrapper's offset when the two differ. For
                    // example, topMargin 120 against offset 150 becomes 150. The cast requires the
                    // layout params to be MarginLayoutParams.
                    if (!HomeConfig.hugeAdFeedsReLayoutRollback() && manager.showing && manager.adView.getParent() != null
                            && manager.adView.getLayoutParams() != null
                            && ((ViewGroup.MarginLayoutParams) manager.adView.getLayoutParams()).topMargin != wrapper.getOffset()) {
                        HomeLoggerUtils.debug("HugeAdManager", "layout resize");
                        ((ViewGroup.MarginLayoutParams) manager.adView.getLayoutParams()).setMargins(0, wrapper.getOffset(), 0, 0);
                    }
                }
            }
        }
    }
}
