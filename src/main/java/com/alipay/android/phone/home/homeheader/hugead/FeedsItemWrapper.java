/*
 * Describes the feeds-stream ad slot in terms of the whole home grid view rather than a single
 * cell. Height, top, visibility and anchor all come from manager.homeGridHost.getHomeGridView().
 * Each returns 0, false or null when that view is absent. No view holder backs the slot, so
 * getViewHolder returns null and the bind, clear, detach and recycle hooks do nothing beyond
 * offering a patch point. The base constructor calls computeAnchor, so the anchor is taken from
 * the grid's geometry at construction time.
 */
package com.alipay.android.phone.home.homeheader.hugead;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 抽象出[Feeds] 流的ad视图描述(没有具体view)
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FeedsItemWrapper extends GirdItemWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Within these classes, position is read only as the key for the visible-rate threshold
     * lookup.
     */
    public FeedsItemWrapper(HugeAdManager hugeAdManager, int position) {
        super(hugeAdManager, position);
        
    }

    @Override
    public int getItemHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Replaces the holder-based height from the base class: the grid view itself stands in for
        // the ad item.
        ViewGroup view = manager.homeGridHost.getHomeGridView();
        if (view == null) {
            return 0;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        //从顶部起算可见区域的高度
        rect.top = 0;
        // With top zeroed, the height equals the visible bottom edge in screen coordinates. For
        // example, a grid visible from y=200 to y=900 gives 900, not 700.
        return rect.height();
    }

    /**
     * 获取广告距离顶部的距离 占位不显示数值 设置0 展示则明确距离顶部高度
     */
    @Override
    public int getItemTop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        ViewGroup view = manager.homeGridHost.getHomeGridView();
        if (view == null) {
            return 0;
        }
        // getBottom is relative to the grid's parent, so the slot starts where the grid ends.
        // Unlike the base version, no getOffset is added.
        return view.getBottom();
    }

    @Override
    public boolean isSufficientlyVisible() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        ViewGroup view = manager.homeGridHost.getHomeGridView();
        if (view != null) {
            Rect visibleRect = new Rect();
            view.getGlobalVisibleRect(visibleRect);
            // The visible area comes from the on-screen clipped rect and is compared with the full
            // laid-out area. For example, 1080x600 visible out of 1080x1200 gives a ratio of 0.5.
            int visibleArea = (visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top);
            int totalArea = view.getWidth() * view.getHeight();
            // totalArea > 0 keeps an unlaid-out view from being divided by zero. The config value
            // is scaled by 1/10000, so a returned 300 means more than 0.03 of the grid must show.
            if (totalArea > 0 && (visibleArea / (float) (totalArea))
                    > HomeConfig.hugeAdCanShowGridVisibleRate(position, 300) / 10000f) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 使用设置的数据绑定到view
     */
    @Override
    public void bindData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder getViewHolder() {
        // Always null, so no holder-based logic applies here. Each base method that reads the
        // holder is overridden above to use the grid view instead.
        return null;
    }

    /**
     * 移除广告
     */
    @Override
    public void clearAd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "6", void.class);
        }
    }

    @Override
    public void onDetach() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "7", void.class);
        }
    }

    @Override
    public void onRecycle() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "9", void.class);
        }
    }

    @Nullable
    @Override
    public Point computeAnchor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", Point.class);
            if (result.isSupported) {
                return (Point) result.result;
            }
        }
        ViewGroup view = manager.homeGridHost.getHomeGridView();
        if (view == null) {
            return null;
        }
        Point point = new Point();
        // x is the horizontal centre of the grid in its parent's coordinates, and y is 0 at the
        // grid's top. For example, left 0 and width 1080 give (540, 0).
        point.x = view.getLeft() + view.getWidth() / 2;
        point.y = 0;
        return point;
    }
}
