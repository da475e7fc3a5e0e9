/*
 * Base for the ad slots on the home grid, giving them one interface for height, top, visibility,
 * eligibility and anchor. Default geometry is read from the subclass's view holder's itemView and
 * falls back to 0 or false when getViewHolder yields null. Subclasses supply the holder, the
 * anchor and the bind, clear, detach and recycle hooks. The constructor stores position and
 * manager, then calls computeAnchor. A subclass's computeAnchor therefore runs before that
 * subclass's own constructor body and can rely only on these two fields.
 */
package com.alipay.android.phone.home.homeheader.hugead;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.hugead.tasks.HomeMoreGirdItem;

/**
 * 抽象出 feeds流,mini应用的ad数据 统一访问接口
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public abstract class GirdItemWrapper<T extends RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 相对第多少个item
     */
    public int position;

    /**
     * 当前流的锚点 feeds流时为宫格视图顶部中点 (x, 0)
     * mini流时为mini-item的icon view的中心点
     */
    @Nullable
    public Point anchorPoint;

    /**
     * Set once by the constructor. Subclasses dereference it to reach homeGridHost without a null
     * check, so it must not be null.
     */
    public HugeAdManager manager;

    public GirdItemWrapper(HugeAdManager hugeAdManager, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, none of the three fields is assigned here;
            // they are left to the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{hugeAdManager, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.position = position;
        this.manager = hugeAdManager;
        // This virtual call runs during construction, and its result is computed only once; no
        // other method of this class reassigns anchorPoint.
        this.anchorPoint = computeAnchor();
    }

    /**
     * 获取广告高度 feeds流则为显示区的高度
     */
    public int getItemHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        T viewHolder = getViewHolder();
        if (viewHolder == null) {
            return 0;
        }
        // The holder's root view height, which is 0 before the view has been laid out.
        return viewHolder.itemView.getHeight();
    }

    /**
     * 获取广告距离顶部的距离 占位不显示数值 设置0 展示则明确距离顶部高度
     */
    public int getItemTop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        T viewHolder = getViewHolder();
        if (viewHolder == null) {
            return 0;
        }
        // Top relative to the item view's parent, plus the subclass offset, which is 0 by default.
        // For example, an item at top 240 with offset 12 reports 252.
        return viewHolder.itemView.getTop() + getOffset();
    }

    /**
     * 是否可以显示广告
     */
    public boolean canShowAd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Every slot is eligible except HomeMoreGirdItem instances; subclasses can narrow this
        // further, as the mini-app slot does.
        return !(this instanceof HomeMoreGirdItem);
    }

    /**
     * 检验位置是否足够显示，可见面积占比是否超过配置的阈值
     */
    public boolean isSufficientlyVisible() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        T viewHolder = getViewHolder();
        if (viewHolder != null) {
            Rect rect = new Rect();
            viewHolder.itemView.getGlobalVisibleRect(rect);
            // A fully clipped item gives a visible area of 0 and fails the test. An item that is
            // not yet laid out has a total area of 0 and also returns false without dividing.
            int visibleArea = (rect.right - rect.left) * (rect.bottom - rect.top);
            int totalArea = viewHolder.itemView.getWidth() * viewHolder.itemView.getHeight();
            // The configured rate is scaled by 1/10000, so a returned 300 means the visible share
            // must exceed 0.03.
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
    public abstract void bindData();

    /**
     * May return null; each default method in this class treats null as nothing to measure.
     */
    @Nullable
    public abstract T getViewHolder();

    /**
     * 移除广告
     */
    public abstract void clearAd();

    public abstract void onDetach();

    public abstract void onRecycle();

    /**
     * Called from the base constructor, so implementations must not depend on subclass instance
     * fields.
     */
    @Nullable
    public abstract Point computeAnchor();

    /**
     * 子类可重写，用于修正 getItemTop 的偏移量
     */
    public int getOffset() {
        // Added only in getItemTop, so an override shifts the reported top without changing the
        // height.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "10", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return 0;
    }
}
