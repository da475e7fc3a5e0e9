/*
 * Adapts the home grid's "more" cell to the GirdItemWrapper contract used by HugeAdManager. It
 * finds the cell's view holder through the manager's home grid adapter and loads the manager's
 * icon into the cell's badge. It also reports the icon centre as an anchor point and hides or
 * restores the icon, badge and title. Each method fetches the view holder again and does nothing,
 * or returns null, when the grid or adapter is not available. Every method first offers the call
 * to PatchProxy, and a handled result replaces the local logic.
 */
package home.hugead.tasks;

import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.homeheader.hugead.GirdItemWrapper;
import com.alipay.android.phone.home.homeheader.hugead.HugeAdManager;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeMoreGirdItem extends GirdItemWrapper<HomeMoreViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeMoreGirdItem(HugeAdManager hugeAdManager) {
        super(hugeAdManager, 0);
    }

    @Override
    public void bindData() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            if (getViewHolder() == null) {
                return;
            }
            // The URL is read from the manager on each bind, so binding again uses whatever icon
            // the manager holds at that moment.
            String iconUrl = this.manager.getIconUrl();
            HomeLoggerUtils.debug("HugeAdManager", "iconUrl：" + iconUrl);
            ServiceHelper.imageService().loadImage(iconUrl, getViewHolder().badgeIcon, null, "home");
        }
    }

    @Override
    public Point computeAnchor() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", Point.class);
            if (proxy.isSupported) {
                return (Point) proxy.result;
            }
        }
        if (getViewHolder() == null) {
            return null;
        }
        Point point = new Point();
        // x adds the item view's left to the icon's left inside it, plus half the icon width: item
        // left 300, icon left 20 and width 48 give 344.
        point.x = getViewHolder().itemView.getLeft() + getViewHolder().getAppIcon().getLeft() + (getViewHolder().getAppIcon().getWidth() / 2);
        // y uses only the icon's top within the item view, not the item's own top: icon top 10 and
        // height 48 give 34.
        point.y = getViewHolder().getAppIcon().getTop() + (getViewHolder().getAppIcon().getHeight() / 2);
        return point;
    }

    @Override
    public void clearAd() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "4", Void.TYPE).isSupported) {
            if (getViewHolder() == null) {
                return;
            }
            HomeLoggerUtils.debug("HugeAdManager", "hide leftTopIcon");
            // The icon keeps its layout space.
            getViewHolder().badgeIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getOffset() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "6", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Without a handled redirect the offset is always 0.
        return 0;
    }

    @Override
    public void onDetach() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "5", Void.TYPE).isSupported) {
            if (getViewHolder() == null) {
                return;
            }
            // Title and app icon are hidden along with the badge, whereas clearAd hides only the
            // badge.
            HomeMoreViewHolder viewHolder = getViewHolder();
            viewHolder.getAppIcon().setVisibility(View.INVISIBLE);
            viewHolder.badgeIcon.setVisibility(View.INVISIBLE);
            viewHolder.titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRecycle() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "7", Void.TYPE).isSupported) {
            if (getViewHolder() == null) {
                return;
            }
            // The badge comes back only while the manager still holds a leftTopIcon; the icon and
            // title are shown either way.
            if (this.manager.leftTopIcon != null) {
                HomeLoggerUtils.debug("HugeAdManager", "showView show leftTopIcon");
                getViewHolder().badgeIcon.setVisibility(View.VISIBLE);
            }
            HomeLoggerUtils.debug("HugeAdManager", "showMoreCollapseAnim show getAppIcon");
            // The icon goes through the holder's setIconVisibility here, while onDetach sets the
            // app icon view directly.
            getViewHolder().setIconVisibility(View.VISIBLE);
            getViewHolder().titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Nullable
    public HomeMoreViewHolder getViewHolder() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "8", HomeMoreViewHolder.class);
            if (proxy.isSupported) {
                return (HomeMoreViewHolder) proxy.result;
            }
        }
        // Returns null when the grid view is missing or its adapter is not a
        // HomeGridRecyclerAdapter, and the methods above treat that as nothing to do.
        RecyclerView homeGridView = this.manager.homeView.getHomeGridView();
        if (homeGridView != null) {
            RecyclerView.Adapter adapter = homeGridView.getAdapter();
            if (adapter instanceof HomeGridRecyclerAdapter) {
                return ((HomeGridRecyclerAdapter) adapter).moreViewHolder;
            }
        }
        return null;
    }
}
